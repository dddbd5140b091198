/*
 * Builds a combo-box model from a list; each CodeTable.Code becomes a ListEntry with the code's
 * key and text, and other elements are added unchanged.
 */
package ch.talterio.jfw.model;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

import ch.talterio.jastine.codes.CodeTable;
import ch.talterio.jfw.list.ListEntry;

/** Die Eintraege einer Codeliste (der Kursliste oder einer Codetabelle) fuer eine Auswahl. */
@SuppressWarnings("serial")
public class CodeListModel extends DefaultComboBoxModel<Object> {

  public CodeListModel(List<?> entries) {
    for (Object entry : entries) {
      if (entry instanceof CodeTable.Code) {
        CodeTable.Code code = (CodeTable.Code) entry;
        entry = new ListEntry(code.getKey(), code.getText(), null, code);
      }
      addElement(entry);
    }
    // DefaultComboBoxModel selects the first element added, so this clears it and the box starts
    // with nothing selected.
    setSelectedItem(null);
  }
}
