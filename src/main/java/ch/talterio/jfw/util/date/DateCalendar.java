package ch.talterio.jfw.util.date;

import java.util.Calendar;
import java.util.Date;

import ch.talterio.jfw.types.date.DateValue;

/** Ein Kalendertag als Kalender (siehe DateValue), wie ihn die Online-Kursliste als Stichtag nimmt. */
@SuppressWarnings("serial")
public class DateCalendar extends DateValue {
  /** Heute. */
  public DateCalendar() {
  }

  public DateCalendar(int year, int month, int day) {
    super(year, month, day);
  }

  public DateCalendar(Date date) {
    super(date);
  }

  /** Der Tag eines Datums als DateCalendar (dasselbe Objekt, wenn es schon einer ist); null fuer null. */
  public static DateCalendar of(DateValue date) {
    return date == null || date instanceof DateCalendar ? (DateCalendar) date : new DateCalendar(date.getTime());
  }

  /** Beide Daten liegen im selben Jahr (false, wenn eines fehlt). */
  public static boolean isSameYear(Calendar a, Calendar b) {
    return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
  }
}
