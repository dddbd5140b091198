package ch.talterio.jfw.components;

/** Beschriftung einer Groesse mit Einheit. */
@SuppressWarnings("serial")
public class CaptionLabel extends TextLabel {

  public CaptionLabel() {
  }

  public CaptionLabel(String key) {
    super(key);
  }
}
