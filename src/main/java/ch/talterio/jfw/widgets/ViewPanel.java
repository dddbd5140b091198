package ch.talterio.jfw.widgets;

/** Abschnitt des Erfassungsdialogs mit Titel (siehe {@link ch.talterio.jfw.gui.TitledPanel}). */
@SuppressWarnings("serial")
public class ViewPanel extends ch.talterio.jfw.gui.TitledPanel {

  public ViewPanel(String key) {
    super(key);
  }
}
