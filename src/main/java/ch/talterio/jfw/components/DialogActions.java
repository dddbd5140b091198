package ch.talterio.jfw.components;

/** Die Aktionen eines Erfassungsdialogs; true heisst erledigt. */
public interface DialogActions {

  boolean onNew();

  boolean onDelete();

  boolean onForward();

  boolean onBack();

  boolean onHelp();
}
