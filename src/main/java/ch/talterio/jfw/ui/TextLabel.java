package ch.talterio.jfw.ui;

/** Die Beschriftung der Masken unter dem Namen der Dialoge. */
@SuppressWarnings("serial")
public class TextLabel extends ch.talterio.jfw.gui.TextLabel {

  public TextLabel(String key) {
    super(key);
  }
}
