package ch.talterio.jfw.ui;

import javax.swing.SwingUtilities;

/** Schaltflaeche "Abbrechen" eines Dialogs: fragt den Dialog (onCancel) und schliesst ihn. */
@SuppressWarnings("serial")
public class DefaultButton extends ActionButton {

  public DefaultButton() {
    super("_Buttons.Abbrechen");
    addActionListener(e -> {
      BaseDialog dialog = (BaseDialog) SwingUtilities.getAncestorOfClass(BaseDialog.class, this);
      if (dialog != null && dialog.onCancel()) {
        dialog.close();
      }
    });
  }
}
