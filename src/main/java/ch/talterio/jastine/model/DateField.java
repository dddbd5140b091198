/*
 * Date field whose computed value runs through a chain of overridable methods that ends at the
 * stored date, and whose converter turns dates, calendars and text into a CalendarDate.
 */
package ch.talterio.jastine.model;

import ch.talterio.jfw.types.date.CalendarDate;
import ch.talterio.jfw.types.date.DateValue;

import java.util.Calendar;
import java.util.Date;

/**
 * Datumsfeld. Die Berechnungsmethoden der Dialekte rufen sich der Reihe nach auf
 * (computeDate, calculateDate, getDateValue, getDate); ohne Ueberschreibung ergibt die Kette das gespeicherte Datum.
 */
public class DateField extends ch.talterio.jastine.components.ValueComponent {
  public CalendarDate computeDate() { return CalendarDate.of(calculateDate()); }
  public DateValue calculateDate() { return getDateValue(); }
  @Override
  public DateValue getDateValue() { return getDate(); }
  @Override
  public DateValue getDate() { return dateValue(); }

  /**
   * Computing starts at the top of the chain, so an override at any link changes the computed
   * date.
   */
  @Override
  protected Object computed() { return computeDate(); }

  @Override
  protected Object convert(Object v) {
    // Null and CalendarDate pass through, Calendar and Date are wrapped, blank text clears the
    // field, and text that does not parse in the default format throws, so acceptValue rejects the
    // input.
    if (v == null || v instanceof CalendarDate) return v;
    if (v instanceof Calendar) return CalendarDate.of(((Calendar) v).getTime());
    if (v instanceof Date) return CalendarDate.of((Date) v);
    String s = v.toString().trim();
    if (s.isEmpty()) return null;
    CalendarDate d = new CalendarDate();
    if (!d.parse(s, DateValue.DEFAULT_FORMAT, false)) throw new IllegalArgumentException(s);
    return d;
  }
}
