/*
 * A Message raised by an input check; both constructors hand the key and arguments unchanged to
 * Message.
 */
package ch.talterio.jastine.messages;

/** Meldung einer Eingabepruefung. */
public class ValidationMessage extends Message {
  public ValidationMessage(String key) {
    super(key);
  }

  public ValidationMessage(String key, Object[] args) {
    super(key, args);
  }
}
