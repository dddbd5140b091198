package ch.talterio.jfw.util;

import ch.talterio.jfw.types.date.DateValue;

import java.util.Calendar;
import java.util.Date;

/** Vergleiche und Umwandlungen von Eingabewerten. */
public class StringUtils {
  /** Gleich (auch beide null); Zahlen nach ihrem Wert. */
  public static boolean isEqual(Object a, Object b) {
    if (a instanceof Number && b instanceof Number) {
      return ((Number) a).doubleValue() == ((Number) b).doubleValue();
    }
    return a == null ? b == null : a.equals(b);
  }

  public static boolean areEqual(Object a, Object b) {
    return isEqual(a, b);
  }

  /** Das Datum eines Werts (Date, Calendar oder Text dd.MM.yyyy); null, wenn es keines ist. */
  public static DateValue toDate(Object v) {
    if (v instanceof Date) return new DateValue((Date) v);
    if (v instanceof Calendar) return new DateValue(((Calendar) v).getTime());
    if (v == null || v.toString().trim().isEmpty()) return null;
    DateValue d = new DateValue();
    return d.parse(v.toString().trim(), DateValue.DEFAULT_FORMAT, false) ? d : null;
  }
}
