package ch.talterio.jfw.gui;

/** Beschriftung der Masken (siehe {@link TextLabel}). */
@SuppressWarnings("serial")
public class BaseLabel extends TextLabel {

  public BaseLabel() {
  }

  public BaseLabel(String key) {
    super(key);
  }
}
