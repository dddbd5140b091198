/*
 * Renders combo box entries by their name only: a ListEntry is replaced by its getName before the
 * default list renderer draws it, and any other value is drawn as it is.
 */
package ch.talterio.jfw.convert;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ch.talterio.jfw.list.ListEntry;
import ch.talterio.securities.controls.CodeComboBox;

/** Zeigt die Eintraege einer Auswahl mit ihrem Text (ohne Code). */
@SuppressWarnings("serial")
public class ChoiceConverter extends DefaultListCellRenderer {

  public ChoiceConverter(CodeComboBox box) {
  }

  @Override
  public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
      boolean focus) {
    Object text = value instanceof ListEntry ? ((ListEntry) value).getName() : value;
    return super.getListCellRendererComponent(list, text, index, selected, focus);
  }
}
