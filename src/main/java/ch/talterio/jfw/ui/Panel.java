package ch.talterio.jfw.ui;

/** Abschnitt des Erfassungsdialogs mit Titel (siehe {@link ch.talterio.jfw.gui.TitledPanel}). */
@SuppressWarnings("serial")
public class Panel extends ch.talterio.jfw.gui.TitledPanel {

  public Panel(String key) {
    super(key);
  }
}
