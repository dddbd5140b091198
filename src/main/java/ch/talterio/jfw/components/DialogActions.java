package ch.talterio.jfw.components;

/** Die Aktionen eines Erfassungsdialogs; true heisst erledigt (OK und Abbrechen: Dialog schliessen). */
public interface DialogActions {

  boolean onOk();

  boolean onCancel();

  boolean onNew();

  boolean onDelete();

  boolean onForward();

  boolean onBack();

  boolean onHelp();
}
