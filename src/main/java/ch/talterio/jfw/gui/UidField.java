package ch.talterio.jfw.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** Eingabefeld der Unternehmens-Identifikationsnummer (CHE-123.456.789): Buchstaben, Ziffern, '-' und '.'. */
public class UidField extends InputField {

  private static final int MAX_LENGTH = 15;

  public UidField() {
    setDocument(new PlainDocument() {
      @Override
      public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
          return;
        }
        String accepted = str.toUpperCase().replaceAll("[^A-Z0-9.-]", "");
        int room = MAX_LENGTH - getLength();
        if (room > 0) {
          super.insertString(offset, accepted.substring(0, Math.min(room, accepted.length())), a);
        }
      }
    });
  }
}
