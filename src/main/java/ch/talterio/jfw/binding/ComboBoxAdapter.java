package ch.talterio.jfw.binding;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import ch.talterio.jfw.list.ListEntry;

/**
 * Uebersetzt zwischen dem Wert eines Felds (dem Schluessel als Zahl) und dem Eintrag einer
 * Auswahlbox mit diesem Schluessel.
 */
public class ComboBoxAdapter {

  private final JComboBox<?> combo;

  public ComboBoxAdapter(JComboBox<?> combo) {
    this.combo = combo;
  }

  /** Der Eintrag mit dem Schluessel des Werts, null ohne Wert oder ohne passenden Eintrag. */
  public Object toItem(Object value) {
    if (!(value instanceof Number)) {
      return null;
    }
    ComboBoxModel<?> model = combo.getModel();
    for (int i = 0; i < model.getSize(); i++) {
      Object item = model.getElementAt(i);
      if (item instanceof ListEntry && ((ListEntry) item).getKey() == ((Number) value).intValue()) {
        return item;
      }
    }
    return null;
  }
}
