/*
 * Formats a Double as text with '.' as decimal point and an apostrophe for grouping; null gives an
 * empty string, and whole numbers show no decimals.
 */
package ch.talterio.jastine.types;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/** Zahlen als Text: hoechstens maxDecimals Nachkommastellen, mit oder ohne Tausendertrennzeichen ('). */
public class NumberFormatter {

  public static String format(Double value, int maxDecimals, boolean grouping) {
    if (value == null) {
      return "";
    }
    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    symbols.setDecimalSeparator('.');
    symbols.setGroupingSeparator('\'');
    DecimalFormat format = new DecimalFormat("#,##0", symbols);
    // DecimalFormat uses at most 340 fraction digits for a double; e.g. 1234.5678 with 2 decimals
    // and grouping gives 1'234.57.
    format.setMaximumFractionDigits(Math.min(maxDecimals, 340));
    format.setGroupingUsed(grouping);
    return format.format(value);
  }
}
