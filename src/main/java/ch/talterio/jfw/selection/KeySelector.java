/*
 * On a typed key, searches a CodeComboBox forward from its selection, wrapping around, for the
 * next entry whose display text starts with that key, ignoring case.
 */
package ch.talterio.jfw.selection;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import ch.talterio.securities.controls.CodeComboBox;

/** Waehlt mit einer Taste den naechsten Eintrag, dessen angezeigter Text mit ihr beginnt. */
public class KeySelector implements JComboBox.KeySelectionManager {

  private final CodeComboBox box;

  public KeySelector(CodeComboBox box) {
    this.box = box;
  }

  @Override
  public int selectionForKey(char key, ComboBoxModel<?> model) {
    int start = box.getSelectedIndex();
    String prefix = String.valueOf(key).toLowerCase();
    // The loop checks size entries starting after the selection. With nothing selected (-1) and
    // size 3 it checks 0, 1, 2; with 1 selected it checks 2, 0, 1. An empty model returns -1.
    for (int i = 1; i <= model.getSize(); i++) {
      int index = (start + i) % model.getSize();
      if (box.getDisplayText(model.getElementAt(index)).toLowerCase().startsWith(prefix)) {
        return index;
      }
    }
    return -1;
  }
}
