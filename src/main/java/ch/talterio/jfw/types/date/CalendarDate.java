/*
 * Date type whose constructors forward to JfwDate, plus two factories that map null to null.
 */
package ch.talterio.jfw.types.date;

import java.util.Calendar;
import java.util.Date;

/** Das Datum eines Datumsfelds (ein DateValue). */
@SuppressWarnings("serial")
public class CalendarDate extends JfwDate {
  public CalendarDate() {
    super();
  }

  public CalendarDate(int year, int month, int day) {
    super(year, month, day);
  }

  public CalendarDate(Date date) {
    super(date);
  }

  /** CalendarDate zum Datum, null fuer null. */
  public static CalendarDate of(Date date) {
    return date == null ? null : new CalendarDate(date);
  }

  public static CalendarDate of(Calendar date) {
    // A Calendar that already is a CalendarDate is returned as it is, not copied; any other is
    // converted through its time.
    return date == null || date instanceof CalendarDate ? (CalendarDate) date : new CalendarDate(date.getTime());
  }
}
