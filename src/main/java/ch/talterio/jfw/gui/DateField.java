package ch.talterio.jfw.gui;

import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.widgets.CheckBoxField;

/**
 * Datumsfeld: die Eingabe wird im Datumsformat gelesen und als Datum an das Feld gegeben; ein Datum
 * ohne Jahr ("31.12") erhaelt das Jahr des Stichtags.
 */
@SuppressWarnings("serial")
public class DateField extends InputField implements CheckBoxField {

  private String dateFormat = DateValue.DEFAULT_FORMAT;
  private DateValue referenceDate;

  public void setDateFormat(String dateFormat) {
    this.dateFormat = dateFormat;
  }

  public void setReferenceDate(DateValue referenceDate) {
    this.referenceDate = referenceDate;
  }

  /** Das Datum der Eingabe; ein Text, der kein Datum ist, geht unveraendert an das Feld (das ihn ablehnt). */
  @Override
  protected Object getInputValue() {
    String text = getText().trim();
    if (referenceDate != null && text.matches("\\d{1,2}\\.\\d{1,2}\\.?")) {
      text = (text.endsWith(".") ? text : text + ".") + referenceDate.getYear();
    }
    DateValue date = new DateValue();
    return !text.isEmpty() && date.parse(text, dateFormat, false) ? date : text;
  }
}
