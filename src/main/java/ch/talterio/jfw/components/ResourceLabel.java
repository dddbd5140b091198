package ch.talterio.jfw.components;

/** Beschriftung mit dem Text eines Schluessels. */
@SuppressWarnings("serial")
public class ResourceLabel extends TextLabel {

  public ResourceLabel(String key) {
    super(key);
  }
}
