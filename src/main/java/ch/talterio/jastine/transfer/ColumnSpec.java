package ch.talterio.jastine.transfer;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.model.DateField;
import ch.talterio.jastine.model.Field;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.types.date.CalendarDate;

import org.w3c.dom.Node;

/**
 * Eine Spalte (oder Tabelle) eines Uebertrags: liest den Wert mit dem ersten Namen aus der XML-Zeile
 * und schreibt ihn in das Feld mit dem zweiten Namen; mit nur einem Namen in das gleichnamige Feld.
 */
public class ColumnSpec {
  private final String source;
  private final String target;

  public ColumnSpec(String name) {
    this(name, name);
  }

  public ColumnSpec(String source, String target) {
    this.source = source;
    this.target = target;
  }

  public String getSource() {
    return source;
  }

  public String getTarget() {
    return target;
  }

  /** Der Text der Spalte in der XML-Zeile, null fuer leer. */
  protected String read(Node row) {
    return XmlValues.getString(row, "DataElement", source);
  }

  /** Schreibt den Wert in das Feld der Zeile: Daten im Format yyyy-MM-dd, Ja/Nein als 1/0 (oder true/false). */
  public void transfer(Node row, TableRow tableRow) {
    Field field = tableRow.getField(target);
    String text = read(row);
    Object value = text;
    if (text != null && field instanceof DateField) {
      CalendarDate date = new CalendarDate();
      value = date.parse(text, "yyyy-MM-dd", false) ? date : null;
    } else if (text != null && field instanceof BooleanField) {
      value = "1".equals(text) || "true".equalsIgnoreCase(text);
    }
    field.setValue(value);
  }
}
