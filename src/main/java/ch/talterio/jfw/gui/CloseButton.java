package ch.talterio.jfw.gui;

import javax.swing.SwingUtilities;

import ch.talterio.jfw.ui.ActionButton;
import ch.talterio.jfw.ui.BaseDialog;

/** Schaltflaeche "Abbrechen": ruft onCancel() des Dialogs und schliesst ihn, wenn es true ergibt. */
public class CloseButton extends ActionButton {
  public CloseButton() {
    super("_Dialoge.Abbrechen");
    addActionListener(e -> {
      BaseDialog dialog = (BaseDialog) SwingUtilities.getAncestorOfClass(BaseDialog.class, this);
      if (dialog != null && dialog.onCancel()) {
        dialog.close();
      }
    });
  }
}
