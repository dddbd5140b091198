package ch.talterio.jfw.ui;

import java.awt.Dialog;
import java.awt.Frame;

/** Der Dialog der Anwendung (siehe StandardDialog) unter dem Namen, den die meisten Dialoge erweitern. */
@SuppressWarnings("serial")
public class BaseDialog extends StandardDialog {

  public BaseDialog() {
  }

  public BaseDialog(Frame owner, boolean modal) {
    super(owner, modal);
  }

  public BaseDialog(Dialog owner, boolean modal) {
    super(owner, modal);
  }

  public BaseDialog(Frame owner, int modality) {
    super(owner, modality);
  }

  public BaseDialog(ch.talterio.dialogs.DialogOwner owner, int modality) {
    super(owner, modality);
  }
}
