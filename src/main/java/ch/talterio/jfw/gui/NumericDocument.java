package ch.talterio.jfw.gui;

/** Text aus Ziffern (siehe {@link DigitDocument}). */
@SuppressWarnings("serial")
public class NumericDocument extends DigitDocument {

  public NumericDocument(int maxLength, boolean signed) {
    super(maxLength, signed);
  }
}
