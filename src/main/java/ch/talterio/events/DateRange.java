package ch.talterio.events;

import ch.talterio.jfw.types.date.CalendarDate;
import ch.talterio.jfw.types.date.DateValue;

import java.util.Date;

/** Ein Zeitraum von Tag bis Tag (Steuerperiode, Steuerpflicht); die statischen Pruefungen gelten der Steuerpflicht der Sitzung. */
public class DateRange {
  private final CalendarDate start;
  private final CalendarDate end;
  private final String language;

  public DateRange(DateValue start, DateValue end, String language) {
    this.start = CalendarDate.of(start);
    this.end = CalendarDate.of(end);
    this.language = language;
  }

  public CalendarDate getStart() { return start; }
  public CalendarDate getBegin() { return start; }
  public CalendarDate getStartDate() { return start; }
  public CalendarDate getEnd() { return end; }
  public CalendarDate getEndDate() { return end; }
  public int getYear() { return end.getYear(); }
  /** Sprache der Steuererklaerung (Texte der Kursliste). */
  public String getLanguage() { return language; }

  /** Der Tag liegt im Zeitraum. */
  public boolean includes(Date date) {
    DateValue d = new DateValue(date);
    return !DateValue.isBefore(d, start) && !DateValue.isAfter(d, end);
  }

  private static DateRange liability() {
    return AppSession.getInstance().getTaxLiability();
  }

  /** Der Tag liegt in der Steuerpflicht. */
  public static boolean contains(Date date) { return liability().includes(date); }
  public static boolean isValid(Date date) { return contains(date); }
  /** Faellig (zurueckbezahlt) bis zum Ende der Steuerpflicht. */
  public static boolean isDue(Date date) { return !DateValue.isAfter(new DateValue(date), liability().getEnd()); }
  public static boolean isExpired(Date date) { return isDue(date); }
  /** Eine Ausschuettung gehoert in die Steuerpflicht: ihr Zahltag (ohne Zahltag der Ex-Tag) liegt darin. */
  public static boolean isInRange(Date exDate, Date paymentDate) {
    Date date = paymentDate != null ? paymentDate : exDate;
    return date != null && contains(date);
  }

  /** Das Ende der Steuerpflicht als Text (Stichtag der Steuerwerte, dd.MM.yyyy). */
  public static String getEndText() { return DateValue.format(liability().getEnd()); }
  public static String getReferenceDate() { return getEndText(); }
  public static String getReferenceDateText() { return getEndText(); }


  /** Ein Ertrag gehoert in die Steuerpflicht, wenn sein Zahltag (ohne einen solchen der Ex-Tag) darin liegt. */
  public static boolean isInPeriod(Date exDate, Date paymentDate) {
    return isInRange(exDate, paymentDate);
  }
}
