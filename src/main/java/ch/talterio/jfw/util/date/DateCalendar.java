package ch.talterio.jfw.util.date;

import ch.talterio.jfw.types.date.DateValue;

import java.util.Date;

/**
 * Ein Kalendertag als Kalender, wie ihn die Online-Kursliste als Stichtag nimmt.
 */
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
}
