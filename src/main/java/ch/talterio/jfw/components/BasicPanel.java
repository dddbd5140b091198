package ch.talterio.jfw.components;

/** Panel ohne Rahmen fuer die Felder eines Abschnitts. */
@SuppressWarnings("serial")
public class BasicPanel extends ch.talterio.jfw.gui.BasePanel {

  public BasicPanel() {
  }
}
