/*
 * Cuts inserted text down to the room left under maxLength.
 */
package ch.talterio.jfw.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** Text mit einer Hoechstzahl Zeichen: was darueber hinaus eingefuegt wird, faellt weg. */
@SuppressWarnings("serial")
public class LimitedDocument extends PlainDocument {

  private final int maxLength;

  public LimitedDocument(int maxLength) {
    this.maxLength = maxLength;
  }

  @Override
  public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
    if (str != null) {
      // With maxLength 5 and 3 characters present, room is 2, so inserting "abcd" adds only "ab".
      // With no room left, or a negative room, an empty string is inserted.
      int room = maxLength - getLength();
      super.insertString(offset, room >= str.length() ? str : str.substring(0, Math.max(room, 0)), a);
    }
  }
}
