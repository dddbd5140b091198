package ch.talterio.jfw.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/** Text einer ISIN: Buchstaben (gross) und Ziffern, hoechstens maxLength Zeichen. */
public class IsinDocument extends LimitedDocument {

  public IsinDocument(int maxLength) {
    super(maxLength);
  }

  @Override
  public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
    super.insertString(offset, str == null ? null : str.toUpperCase().replaceAll("[^A-Z0-9]", ""), a);
  }
}
