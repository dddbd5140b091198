package ch.talterio.jfw.gui;

import ch.talterio.jastine.messages.Message;
import ch.talterio.jastine.model.Component;
import ch.talterio.jastine.model.Field;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.table.RowValues;

/**
 * Die Verbindung eines Elements der Maske mit einem Feld des Modells: der Knoten (die Zeilenwerte der
 * Sitzung oder eine Zeile) und der Pfad "child(NAME)". Das Feld wird bei jedem Zugriff neu
 * aufgeloest, so folgt das Element dem Wechsel der Position. Aenderungen des Felds melden sich beim
 * Element (refresh).
 */
public class FieldBinding implements FieldListener {

  private final Object node;
  private final String path;
  private final Runnable refresh;
  private Field listened;

  public FieldBinding(Object node, String path, Runnable refresh) {
    this.node = node;
    this.path = path;
    this.refresh = refresh;
  }

  public Object getNode() {
    return node;
  }

  public String getPath() {
    return path;
  }

  /** Das gebundene Feld (null, wenn der Knoten es nicht hat); meldet das Element als Zuhoerer an. */
  public Field getField() {
    Field field = node instanceof RowValues ? ((RowValues) node).getField(path)
        : node instanceof Component ? ((Component) node).getField(RowValues.fieldName(path)) : null;
    if (field != listened) {
      if (listened != null) {
        listened.removeListener(this);
      }
      listened = field;
      if (field != null) {
        field.addListener(this);
      }
    }
    return field;
  }

  public Object getValue() {
    Field field = getField();
    return field == null ? null : field.getObjectValue();
  }

  /** Anzeige des Werts, wie das Feld ihn formatiert. */
  public String getText() {
    Field field = getField();
    return field == null || !field.hasValue() ? "" : field.getFormattedValue();
  }

  /**
   * Uebergibt die Eingabe dem Feld. Gibt null zurueck, wenn das Feld sie nimmt, sonst die Meldung
   * des Felds.
   */
  public String input(Object value) {
    Field field = getField();
    if (field == null) {
      return null;
    }
    if (field.setInputValue(value instanceof String && ((String) value).trim().isEmpty() ? null : value)) {
      return null;
    }
    Message message = field.getValidationMessage();
    return message == null ? "_Validierung.UngueltigeEingabe" : message.getText();
  }

  @Override
  public void fieldChanged(Component source) {
    refresh.run();
  }
}
