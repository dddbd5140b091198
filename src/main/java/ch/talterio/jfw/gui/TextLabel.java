package ch.talterio.jfw.gui;

import javax.swing.Icon;

/** Beschriftung, deren Text ein Schluessel der Texte ist (siehe {@link LocalizedLabel}). */
@SuppressWarnings("serial")
public class TextLabel extends LocalizedLabel {

  public TextLabel() {
  }

  public TextLabel(String key) {
    super(key);
  }

  public TextLabel(Icon icon) {
    super(icon);
  }
}
