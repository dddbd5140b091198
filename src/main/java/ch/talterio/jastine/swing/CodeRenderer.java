/*
 * List cell renderer that shows a ListEntry as its code, two spaces and its name, and only the
 * name when the code is null; any other value goes to the default renderer unchanged.
 */
package ch.talterio.jastine.swing;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ch.talterio.jfw.list.ListEntry;

/** Zeigt einen Eintrag einer Codeliste als Code und Text (ohne Code nur den Text). */
@SuppressWarnings("serial")
public class CodeRenderer extends DefaultListCellRenderer {

  @Override
  public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
      boolean focus) {
    Object text = value;
    if (value instanceof ListEntry) {
      ListEntry entry = (ListEntry) value;
      text = entry.getCode() == null ? entry.getName() : entry.getCode() + "  " + entry.getName();
    }
    return super.getListCellRendererComponent(list, text, index, selected, focus);
  }
}
