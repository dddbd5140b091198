package ch.talterio.dialogs;

import ch.talterio.jastine.model.TableRow;

/** Pruefung einer Zeile vor dem Speichern. */
public class FormValidation {
  /** Alle Pflichtfelder der Zeile sind ausgefuellt. */
  public static boolean check(TableRow row) {
    return row.isComplete();
  }
}
