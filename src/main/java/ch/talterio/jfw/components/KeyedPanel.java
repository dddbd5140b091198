package ch.talterio.jfw.components;

/** Abschnitt mit dem Titel eines Schluessels. */
@SuppressWarnings("serial")
public class KeyedPanel extends ch.talterio.jfw.widgets.ViewPanel {

  public KeyedPanel(String key) {
    super(key);
  }
}
