/*
 * Keeps only the digits of inserted text, with an optional leading minus, within the length limit
 * of LimitedDocument.
 */
package ch.talterio.jfw.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/** Text aus hoechstens maxLength Ziffern; mit signed darf ein Minus vorangehen. */
public class DigitDocument extends LimitedDocument {

  private final boolean signed;

  public DigitDocument(int maxLength, boolean signed) {
    super(maxLength);
    this.signed = signed;
  }

  @Override
  public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
    if (str != null) {
      // A minus is kept only for signed text inserted at offset 0: inserting "-1a2" there gives
      // "-12".
      String sign = signed && offset == 0 && str.startsWith("-") ? "-" : "";
      super.insertString(offset, sign + str.replaceAll("[^0-9]", ""), a);
    }
  }
}
