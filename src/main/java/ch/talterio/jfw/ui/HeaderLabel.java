package ch.talterio.jfw.ui;

/** Beschriftung mit dem Text eines Schluessels. */
@SuppressWarnings("serial")
public class HeaderLabel extends ch.talterio.jfw.gui.TextLabel {

  public HeaderLabel(String key) {
    super(key);
  }
}
