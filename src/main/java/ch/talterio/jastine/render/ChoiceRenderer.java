package ch.talterio.jastine.render;

import ch.talterio.jfw.gui.SelectionField;

/** Zeigt in einer Ja/Nein-Auswahl den Wert ihres gebundenen Felds. */
public class ChoiceRenderer {

  public void render(SelectionField field) {
    field.refresh();
  }
}
