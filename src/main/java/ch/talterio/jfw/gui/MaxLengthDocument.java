package ch.talterio.jfw.gui;

/** Text mit einer Hoechstzahl Zeichen (siehe {@link LimitedDocument}). */
@SuppressWarnings("serial")
public class MaxLengthDocument extends LimitedDocument {

  public MaxLengthDocument(int maxLength) {
    super(maxLength);
  }
}
