package ch.talterio.jastine.table;

/**
 * Die Werte einer Zeile des Verzeichnisses, wie sie die Kursliste fuer die Berechnung von
 * IUP-Ertraegen erhaelt.
 */
public class RowValues {
}
