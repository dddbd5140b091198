package ch.talterio.kursliste;

/** Die Sitzung hat keine verbundene Kursliste. */
@SuppressWarnings("serial")
public class KlNotAvailableException extends RuntimeException {
  public KlNotAvailableException(String message) {
    super(message);
  }
}
