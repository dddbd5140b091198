package ch.talterio.jfw.ui;

/** Panel ohne Rahmen fuer die Felder eines Abschnitts. */
@SuppressWarnings("serial")
public class PlainPanel extends ch.talterio.jfw.gui.BasePanel {

  public PlainPanel() {
  }
}
