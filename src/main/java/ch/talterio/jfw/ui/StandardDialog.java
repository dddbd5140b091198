package ch.talterio.jfw.ui;

import java.awt.Dialog;
import java.awt.Frame;

/** Der Dialog der Anwendung unter dem Namen der Dialoge mit Schaltflaechenleiste. */
@SuppressWarnings("serial")
public class StandardDialog extends BaseDialog {

  public StandardDialog() {
  }

  public StandardDialog(Frame owner, boolean modal) {
    super(owner, modal);
  }

  public StandardDialog(Dialog owner, boolean modal) {
    super(owner, modal);
  }
}
