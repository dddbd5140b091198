package ch.talterio.jfw.gui;

import ch.talterio.jastine.swing.ComboTraversal;

/** Kaestchen, gebunden an ein Ja/Nein-Feld (siehe {@link SelectionField}). */
@SuppressWarnings("serial")
public class CheckField extends CheckBox {

  public void setCheckBoxTraversal(ComboTraversal traversal) {
    traversal.install(this);
  }
}
