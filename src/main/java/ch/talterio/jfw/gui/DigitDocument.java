package ch.talterio.jfw.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** Text aus hoechstens maxLength Ziffern; mit signed darf ein Minus vorangehen. */
public class DigitDocument extends PlainDocument {

  private final int maxLength;
  private final boolean signed;

  public DigitDocument(int maxLength, boolean signed) {
    this.maxLength = maxLength;
    this.signed = signed;
  }

  @Override
  public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
    if (str == null) {
      return;
    }
    StringBuilder accepted = new StringBuilder();
    for (char ch : str.toCharArray()) {
      if (Character.isDigit(ch) || signed && ch == '-' && offset == 0 && accepted.length() == 0) {
        accepted.append(ch);
      }
    }
    int room = maxLength - getLength();
    if (room > 0) {
      super.insertString(offset, accepted.substring(0, Math.min(room, accepted.length())), a);
    }
  }
}
