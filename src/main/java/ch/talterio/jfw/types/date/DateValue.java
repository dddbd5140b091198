package ch.talterio.jfw.types.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.function.IntPredicate;

/**
 * Ein Kalendertag (Uhrzeit 00:00) mit den Vergleichs- und Formatierfunktionen der Anwendung.
 * Monate zaehlen wie bei {@link Calendar} ab 0.
 */
@SuppressWarnings("serial")
public class DateValue extends GregorianCalendar {
  /** Anzeigeformat eines Datums. */
  public static final String DEFAULT_FORMAT = "dd.MM.yyyy";

  /** Heute. */
  public DateValue() {
    // GregorianCalendar() holds the current moment; only the day is kept.
    resetTime();
  }

  public DateValue(int year, int month, int day) {
    super(year, month, day);
  }

  public DateValue(Date date) {
    // The time is cleared after setTime, since setTime brings the time of day with it.
    setTime(date);
    resetTime();
  }

  /** Setzt die Uhrzeit auf 00:00:00.000. */
  public void resetTime() {
    set(HOUR_OF_DAY, 0);
    set(MINUTE, 0);
    set(SECOND, 0);
    set(MILLISECOND, 0);
  }

  public int getYear() {
    return get(YEAR);
  }

  /**
   * Liest den Text im Muster ein; lenient erlaubt Werte ausserhalb der Bereiche (32.01. = 01.02.).
   * Bei einem ungueltigen Text bleibt der Wert unveraendert und das Ergebnis ist false.
   */
  public boolean parse(String text, String pattern, boolean lenient) {
    // The time is not cleared, so a pattern with hours keeps them. Characters after the matched
    // text are ignored.
    SimpleDateFormat format = new SimpleDateFormat(pattern);
    format.setLenient(lenient);
    try {
      setTime(format.parse(text));
      return true;
    } catch (ParseException e) {
      return false;
    }
  }

  public String format(String pattern) {
    return new SimpleDateFormat(pattern).format(getTime());
  }

  @Override
  public String toString() {
    return format(DEFAULT_FORMAT);
  }

  /** Datum im Anzeigeformat, "" fuer null. */
  public static String format(Calendar date) {
    return date == null ? "" : new SimpleDateFormat(DEFAULT_FORMAT).format(date.getTime());
  }

  /** DateValue eines Datums, null fuer null. */
  public static DateValue from(Date date) {
    return date == null ? null : new DateValue(date);
  }

  /** Vergleich nach Kalendertag: negativ, 0 oder positiv. */
  private static int compareDays(Calendar a, Calendar b) {
    // Compares year, then day of year, each read in the calendar's own time zone. The time of day
    // plays no part.
    int c = Integer.compare(a.get(YEAR), b.get(YEAR));
    return c != 0 ? c : Integer.compare(a.get(DAY_OF_YEAR), b.get(DAY_OF_YEAR));
  }

  /** Der Vergleich trifft zu; fehlt eines der Daten, trifft keiner zu. */
  private static boolean holds(Calendar a, Calendar b, IntPredicate comparison) {
    // A null date makes every comparison false, so isBefore and isAfterOrEqual can both be false.
    return a != null && b != null && comparison.test(compareDays(a, b));
  }

  public static boolean isBefore(Calendar a, Calendar b) {
    return holds(a, b, c -> c < 0);
  }

  public static boolean isBeforeOrEqual(Calendar a, Calendar b) {
    return holds(a, b, c -> c <= 0);
  }

  public static boolean isAfter(Calendar a, Calendar b) {
    return holds(a, b, c -> c > 0);
  }

  public static boolean isAfterOrEqual(Calendar a, Calendar b) {
    return holds(a, b, c -> c >= 0);
  }

  public static boolean isSameDay(Calendar a, Calendar b) {
    if (a == null || b == null) {
      // Two missing dates count as the same day.
      return a == b;
    }
    return compareDays(a, b) == 0;
  }

  /** Anzahl Tage von a bis b (negativ, wenn b vor a liegt). */
  public static int daysBetween(Calendar a, Calendar b) {
    // a and b must not be null. Both are set to midnight, and rounding absorbs 23- or 25-hour
    // days: 82800000 ms / 86400000 = 0.958 gives 1.
    long ms = new DateValue(b.getTime()).getTimeInMillis() - new DateValue(a.getTime()).getTimeInMillis();
    return (int) Math.round(ms / 86400000.0);
  }

  // ---------------------------------------------------------------- weitere Vergleiche des Feldmodells

  public static boolean isEqual(Calendar a, Calendar b) {
    return isSameDay(a, b);
  }

  public static boolean isNotBefore(Calendar a, Calendar b) {
    return isAfterOrEqual(a, b);
  }

  /** a liegt nicht nach b; ein fehlendes Datum liegt nach keinem (etwa: ohne Kursdatum gilt der Jahresendkurs). */
  public static boolean isNotAfter(Calendar a, Calendar b) {
    // Unlike isNotBefore, which is false when a date is missing.
    return !isAfter(a, b);
  }

  /** Der Kalendertag des Zeitpunkts in der Zeitzone des Kalenders; null fuer null. */
  public static DateValue from(Date date, Calendar calendar) {
    if (date == null) {
      return null;
    }
    // The clone leaves the caller's calendar unchanged while the day is read in its time zone.
    Calendar c = (Calendar) calendar.clone();
    c.setTime(date);
    return new DateValue(c.get(YEAR), c.get(MONTH), c.get(DAY_OF_MONTH));
  }

  /** Datum mit zweistelliger Jahreszahl ergaenzt: das Jahrhundert, in dem das Jahr nicht nach dem Bezugsjahr liegt. */
  public static DateValue create(Date date, int referenceYear) {
    DateValue d = from(date);
    // Only years below 100 are completed.
    if (d != null && d.getYear() < 100) {
      // Example with reference year 2030: year 25 gives 2025, year 45 gives 2045, which is after
      // 2030, so 1945.
      int year = referenceYear / 100 * 100 + d.getYear();
      d.set(YEAR, year > referenceYear ? year - 100 : year);
    }
    return d;
  }
}
