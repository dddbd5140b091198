package ch.talterio.jfw.components;

/** Text aus Ziffern (siehe {@link ch.talterio.jfw.gui.DigitDocument}). */
@SuppressWarnings("serial")
public class NumericFormat extends ch.talterio.jfw.gui.NumericDocument {

  public NumericFormat(int maxLength, boolean signed) {
    super(maxLength, signed);
  }
}
