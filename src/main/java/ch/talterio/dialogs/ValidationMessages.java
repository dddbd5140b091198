package ch.talterio.dialogs;

import ch.talterio.jfw.MessageBox;

/** Meldungen der Pruefung beim Speichern; gibt den Code der Pruefung zurueck (0 korrigieren, 2 speichern). */
public final class ValidationMessages {

  private ValidationMessages() {
  }

  /** Zeigt die Meldung; mit unterdrueckten Warnungen wird ohne Meldung gespeichert. */
  public static int showValidation(boolean suppressWarnings, String title, String key) {
    return showValidation(suppressWarnings, title, key, null);
  }

  public static int showValidation(boolean suppressWarnings, String title, String key, Object[] args) {
    if (suppressWarnings) {
      return 2;
    }
    MessageBox.showMessage(null, title, key, args);
    return 0;
  }
}
