package ch.talterio.jastine.controls;

import ch.talterio.jfw.util.date.DateCalendar;

/** Element eines Datumsfelds (siehe TableCell). */
public interface DateCell {
  DateCalendar getDate();

  void resetTime();
}
