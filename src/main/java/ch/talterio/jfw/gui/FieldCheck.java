package ch.talterio.jfw.gui;

import ch.talterio.jastine.model.Field;

/** Die Pruefung eines Felds des Modells auf einen Wert, ohne ihn zu setzen. */
public class FieldCheck {

  private final Field field;

  public FieldCheck(Field field) {
    this.field = field;
  }

  public boolean isValid(Object value) {
    return field.isAcceptable(value);
  }

  /** Der Wert liegt ausserhalb dessen, was das Feld nimmt. */
  public boolean isOutside(Object value) {
    return !isValid(value);
  }
}
