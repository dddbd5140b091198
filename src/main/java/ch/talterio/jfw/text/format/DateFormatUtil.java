package ch.talterio.jfw.text.format;

import java.text.SimpleDateFormat;
import java.util.Date;

import ch.talterio.jfw.types.date.DateValue;

/** Datum als Text im Format der Anwendung (dd.MM.yyyy). */
public class DateFormatUtil {

  public static String formatDate(Date date) {
    return date == null ? "" : new SimpleDateFormat(DateValue.DEFAULT_FORMAT).format(date);
  }
}
