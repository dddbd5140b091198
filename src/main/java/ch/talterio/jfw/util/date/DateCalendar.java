package ch.talterio.jfw.util.date;

import java.util.Calendar;

import ch.talterio.jfw.types.date.DateValue;

/** Ein Datum als Kalender (siehe DateValue). */
@SuppressWarnings("serial")
public class DateCalendar extends DateValue {

  public DateCalendar() {
    super();
  }

  public DateCalendar(int year, int month, int day) {
    super(year, month, day);
  }

  /** Beide Daten liegen im selben Jahr (false, wenn eines fehlt). */
  public static boolean isSameYear(Calendar a, Calendar b) {
    return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
  }
}
