package ch.talterio.kursliste;

import ch.talterio.kursliste.implement.KlException;

/** Die Suche in der Kursliste ergab keine Wertschrift. */
@SuppressWarnings("serial")
public class KlNothingFoundException extends KlException {
  public KlNothingFoundException(String message) {
    super(message);
  }
}
