package ch.talterio.jfw.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** Text einer ISIN: Buchstaben (gross) und Ziffern, hoechstens maxLength Zeichen. */
public class IsinDocument extends PlainDocument {

  private final int maxLength;

  public IsinDocument(int maxLength) {
    this.maxLength = maxLength;
  }

  @Override
  public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
    if (str == null) {
      return;
    }
    StringBuilder accepted = new StringBuilder();
    for (char ch : str.toUpperCase().toCharArray()) {
      if (Character.isLetterOrDigit(ch)) {
        accepted.append(ch);
      }
    }
    int room = maxLength - getLength();
    if (room > 0) {
      super.insertString(offset, accepted.substring(0, Math.min(room, accepted.length())), a);
    }
  }
}
