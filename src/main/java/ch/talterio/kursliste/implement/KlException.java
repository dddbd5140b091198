package ch.talterio.kursliste.implement;

/**
 * Fehler beim Lesen der Kursliste; die Meldung ist der Text fuer den Benutzer.
 */
@SuppressWarnings("serial")
public class KlException extends Exception {
  public KlException(String message) {
    super(message);
  }
}
