package ch.talterio.kursliste;

import ch.talterio.kursliste.implement.KlException;

/** Die Suchkriterien reichen fuer eine Suche in der Kursliste nicht aus. */
@SuppressWarnings("serial")
public class KlInvalidSearchKriteriumException extends KlException {
  public KlInvalidSearchKriteriumException(String message) {
    super(message);
  }
}
