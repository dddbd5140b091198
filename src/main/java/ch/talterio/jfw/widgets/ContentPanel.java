package ch.talterio.jfw.widgets;

/** Panel ohne Rahmen fuer die Felder eines Abschnitts. */
@SuppressWarnings("serial")
public class ContentPanel extends ch.talterio.jfw.gui.TitledPanel {

  public ContentPanel() {
  }
}
