package ch.talterio.jfw.gui;

import javax.swing.SwingUtilities;

import ch.talterio.jfw.ui.ActionButton;
import ch.talterio.jfw.ui.BaseDialog;

/** Schaltflaeche "Uebernehmen": ruft onOk() des Dialogs und schliesst ihn, wenn es true ergibt. */
public class ClearButton extends ActionButton {
  public ClearButton() {
    super("_Suche.Uebernehmen");
    addActionListener(e -> {
      BaseDialog dialog = (BaseDialog) SwingUtilities.getAncestorOfClass(BaseDialog.class, this);
      if (dialog != null && dialog.onOk()) {
        dialog.close();
      }
    });
  }
}
