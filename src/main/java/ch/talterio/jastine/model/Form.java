package ch.talterio.jastine.model;

/** Zeile einer Tabelle als Formular mit Gesamtpruefung (isValid). */
public class Form extends ch.talterio.jastine.components.TableRow {
  /** Alle Felder vollstaendig (Pflichtfelder ausgefuellt). */
  public boolean isValid() { return isComplete(); }
}
