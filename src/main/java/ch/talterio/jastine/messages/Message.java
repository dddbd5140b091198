package ch.talterio.jastine.messages;

import ch.talterio.jfw.Texts;

/** Eine Meldung eines Felds: Textschluessel und Argumente; der Text kommt aus dem Textbundle. */
public class Message {
  private final String key;
  private final Object[] args;

  public Message(String key) {
    this(key, null);
  }

  public Message(String key, Object[] args) {
    this.key = key;
    this.args = args;
  }

  public String getKey() {
    return key;
  }

  /** Die Argumente der Meldung (null ohne). */
  public Object[] getParameter() {
    return args;
  }

  /** Der Text der Meldung mit eingesetzten Argumenten. */
  public String getText() {
    return args == null ? Texts.getInstance().getText(key) : Texts.getInstance().format(key, args);
  }

  @Override
  public String toString() {
    return getText();
  }
}
