package ch.talterio.jfw.util;

import ch.talterio.jfw.types.date.DateValue;

/** Hilfen fuer Datumswerte des Modells. */
public class DateUtils {

  /** Setzt die Uhrzeit eines Datums auf 00:00 (andere Werte bleiben). */
  public static void clearDate(Object value) {
    if (value instanceof DateValue) {
      ((DateValue) value).resetTime();
    }
  }
}
