package ch.talterio.jfw.gui;

import javax.swing.SwingConstants;

/** Betrags- oder Mengenfeld (rechtsbuendig), gebunden an ein Feld des Modells. */
@SuppressWarnings("serial")
public class FrankenField extends InputField {

  public FrankenField() {
    setHorizontalAlignment(SwingConstants.RIGHT);
  }
}
