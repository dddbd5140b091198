package ch.talterio.jfw.types.date;

import java.util.Date;

/** Ein Datum des Frameworks (siehe DateValue); die Daten der Datumsfelder (CalendarDate) sind JfwDate. */
@SuppressWarnings("serial")
public class JfwDate extends DateValue {
  /** Heute. */
  public JfwDate() {
    // Today at midnight, as in DateValue().
    super();
  }

  public JfwDate(int year, int month, int day) {
    super(year, month, day);
  }

  public JfwDate(Date date) {
    super(date);
  }
}
