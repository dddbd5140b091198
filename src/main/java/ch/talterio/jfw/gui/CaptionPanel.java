package ch.talterio.jfw.gui;

/** Abschnitt mit Titel (siehe {@link TitledPanel}). */
@SuppressWarnings("serial")
public class CaptionPanel extends TitledPanel {

  public CaptionPanel(String titleKey) {
    super(titleKey);
  }
}
