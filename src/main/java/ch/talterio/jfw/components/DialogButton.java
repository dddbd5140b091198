package ch.talterio.jfw.components;

import javax.swing.JButton;

/** Schaltflaeche eines Dialogs, auch die Vorgabe-Schaltflaeche (siehe {@link ch.talterio.jfw.ui.ActionButton}). */
@SuppressWarnings("serial")
public class DialogButton extends JButton {

  /**
   * Without an action or text; both can be set on the button later.
   */
  public DialogButton() {
  }

  public DialogButton(javax.swing.Action action) {
    super(action);
  }

  public DialogButton(String text) {
    super(text);
  }
}
