package ch.talterio.jfw.components;

/** Beschriftung mit dem Text eines Schluessels. */
@SuppressWarnings("serial")
public class ResourceLabel extends ch.talterio.jfw.gui.TextLabel {

  public ResourceLabel(String key) {
    super(key);
  }
}
