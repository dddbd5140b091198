package ch.talterio.jastine.model;

import ch.talterio.jastine.messages.ValidationMessage;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.FieldValue;
import ch.talterio.jfw.util.StringUtils;

/** Pruefungen von Datumseingaben. */
public class DateValidator {
  /** Das Jahr der Eingabe ist nicht vor minYear; sonst eine Meldung am Feld. */
  public static boolean validateYear(FieldValue value, int minYear, Component field) {
    DateValue d = StringUtils.toDate(value.getValue());
    if (d != null && d.getYear() < minYear) {
      field.addMessage(new ValidationMessage("_Datum.JahrVor", new Object[] {String.valueOf(minYear)}));
      return false;
    }
    return true;
  }
}
