/*
 * Input field for a company identification number; it upper-cases inserted text and drops
 * everything except A-Z, digits, '.' and '-'.
 */
package ch.talterio.jfw.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/** Eingabefeld der Unternehmens-Identifikationsnummer (CHE-123.456.789): Buchstaben, Ziffern, '-' und '.'. */
public class UidField extends InputField {

  public UidField() {
    setDocument(new LimitedDocument(15) {
      @Override
      public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        // Example: pasting "che-123 456" inserts "CHE-123456".
        super.insertString(offset, str == null ? null : str.toUpperCase().replaceAll("[^A-Z0-9.-]", ""), a);
      }
    });
  }
}
