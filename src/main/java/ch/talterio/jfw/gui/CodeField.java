/*
 * A code combo box whose key-selection manager gathers typed characters into a buffer kept across
 * keystrokes. It selects the entry whose code equals the buffer, ignoring case. setMinLength and
 * setMaxLength bound when a match is tried and when the buffer restarts.
 */
package ch.talterio.jfw.gui;

import javax.swing.ComboBoxModel;

import ch.talterio.jfw.data.ItemListModel;
import ch.talterio.jfw.list.ListEntry;
import ch.talterio.securities.controls.CodeComboBox;

/**
 * Auswahl aus einer Code-Liste (z.B. Waehrungen). Getippte Zeichen bilden einen Code; sobald er
 * mindestens minLength Zeichen hat, wird der Eintrag mit diesem Code gewaehlt, nach maxLength
 * Zeichen beginnt ein neuer Code.
 */
public class CodeField extends CodeComboBox {

  private int minLength = 1;
  private int maxLength = Integer.MAX_VALUE;
  private final StringBuilder typed = new StringBuilder();

  public CodeField() {
    setKeySelectionManager((key, model) -> selectCode(key, model));
  }

  private int selectCode(char key, ComboBoxModel<?> model) {
    // A full buffer starts over, so with maxLength 3 a fourth key begins a new code.
    if (typed.length() >= maxLength) {
      typed.setLength(0);
    }
    typed.append(key);
    // A key that leaves no code starting with the buffer begins a new code with that key alone, so
    // typing E after CHF gives E.
    if (!matchesPrefix(model)) {
      typed.setLength(0);
      typed.append(key);
    }
    if (typed.length() >= minLength) {
      for (int i = 0; i < model.getSize(); i++) {
        Object item = model.getElementAt(i);
        if (item instanceof ListEntry && typed.toString().equalsIgnoreCase(((ListEntry) item).getCode())) {
          return i;
        }
      }
    }
    // Returns -1, no entry, while the buffer only starts a code, e.g. CH before CHF.
    return -1;
  }

  private boolean matchesPrefix(ComboBoxModel<?> model) {
    String prefix = typed.toString();
    for (int i = 0; i < model.getSize(); i++) {
      Object item = model.getElementAt(i);
      if (item instanceof ListEntry) {
        String code = ((ListEntry) item).getCode();
        if (code != null && code.regionMatches(true, 0, prefix, 0, prefix.length())) {
          return true;
        }
      }
    }
    return false;
  }

  public void setItemModel(ItemListModel model) {
    setModel(model);
  }

  public void setMinLength(int minLength) {
    this.minLength = minLength;
  }

  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }
}
