package ch.talterio.dialogs;

import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement._2_0_0.db.Security_View;

/** Uebernimmt eine Wertschrift der Kursliste in die aktuelle Position. */
public interface SecurityChecker {

  /** Schreibt die Angaben der Wertschrift in die Position; false, wenn sie sich nicht uebernehmen laesst. */
  boolean saveToTaxModel(Security_View security) throws KlNotAvailableException;

  default boolean check(Security_View security) throws KlNotAvailableException {
    return saveToTaxModel(security);
  }
}
