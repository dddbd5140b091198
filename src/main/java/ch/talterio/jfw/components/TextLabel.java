package ch.talterio.jfw.components;

/** Beschriftung (siehe {@link ch.talterio.jfw.gui.LocalizedLabel}). */
@SuppressWarnings("serial")
public class TextLabel extends ch.talterio.jfw.gui.TextLabel {

  public TextLabel() {
  }

  public TextLabel(String key) {
    super(key);
  }
}
