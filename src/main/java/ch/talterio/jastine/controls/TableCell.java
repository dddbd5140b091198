package ch.talterio.jastine.controls;

import ch.talterio.jastine.model.Field;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.date.DateCalendar;

/** Element eines Felds einer Zeile (RowValues.getControl): liest und setzt seinen Wert und meldet Aenderungen. */
public class TableCell implements DateCell, ValueCell {

  private final Field field;

  public TableCell(Field field) {
    this.field = field;
  }

  public double getDoubleValue() {
    return field.getDoubleValue();
  }

  @Override
  public void setDoubleValue(Double value) {
    field.setValue(value);
  }

  /** Das Datum des Felds, null wenn keins. */
  @Override
  public DateCalendar getDate() {
    DateValue date = field.getDate();
    return date == null ? null : new DateCalendar(date.getTime());
  }

  /** Setzt die Uhrzeit des Datums auf 00:00. */
  @Override
  public void resetTime() {
    DateValue date = field.getDate();
    if (date != null) {
      date.resetTime();
    }
  }

  public void setChanged() {
    field.setChanged();
  }

  public void fireChange() {
    field.fireChange();
  }

  @Override
  public void setAutoFilled(boolean autoFilled) {
    field.setTakenOver(autoFilled);
  }

  @Override
  public void setModified(boolean modified) {
    field.setModified(modified);
  }
}
