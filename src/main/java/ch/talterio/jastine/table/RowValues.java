package ch.talterio.jastine.table;

import ch.talterio.jastine.model.Component;
import ch.talterio.jastine.model.Field;
import ch.talterio.jastine.model.TableModel;

/**
 * Die Werte einer Zeile des Verzeichnisses (einer Position, eines Ertrags oder einer Veraenderung),
 * angesprochen ueber Pfade der Form "child(NAME)". Die Zeile wird mit {@link #bindRow} gesetzt;
 * Import, Uebernahme aus der Kursliste und Panels lesen und schreiben ihre Felder darueber.
 */
public class RowValues {

  private Component row;

  public RowValues() {
  }

  public RowValues(Component row) {
    this.row = row;
  }

  public void bindRow(Component row) {
    this.row = row;
  }

  public void bind(Component row) {
    bindRow(row);
  }

  public Component getRow() {
    return row;
  }

  /** Der Name des Felds im Pfad "child(NAME)" (ein Name ohne Klammern gilt selbst). */
  public static String fieldName(String path) {
    int open = path.indexOf('(');
    return open < 0 ? path : path.substring(open + 1, path.lastIndexOf(')'));
  }

  /** Das Feld des Pfads oder null, wenn die Zeile es nicht hat. */
  public Field getField(String path) {
    return row == null ? null : row.getField(fieldName(path));
  }

  /** Der Wert des Felds; bei einer Tabelle die Tabelle selbst. */
  public Object getValue(String path) {
    Field field = getField(path);
    return field instanceof TableModel ? field : field == null ? null : field.getObjectValue();
  }

  public Object getValueAt(String path) {
    return getValue(path);
  }

  public Object getNodeValue(String path) {
    return getValue(path);
  }

  /**
   * Setzt den Wert des Felds: als Eingabe (geprueft, danach nicht mehr berechnet) oder als Wert, der
   * die Berechnung wieder aufnimmt. Gibt zurueck, ob das Feld den Wert genommen hat.
   */
  public boolean setValue(String path, Object value, boolean asInput) {
    Field field = getField(path);
    if (field == null) {
      return false;
    }
    if (asInput) {
      return field.setInputValue(value);
    }
    field.setValue(value);
    return true;
  }

  public boolean setValue(String path, Object value) {
    return setValue(path, value, true);
  }

  public boolean setValueAt(String path, Object value, boolean asInput) {
    return setValue(path, value, asInput);
  }

  /**
   * Das Element des Felds: eine Tabelle selbst, sonst ein TableCell ueber dem Feld (Datum, Zahl,
   * Aenderung melden); null, wenn die Zeile das Feld nicht hat.
   */
  public Object getControl(String path) {
    Field field = getField(path);
    return field == null || field instanceof TableModel ? field : new ch.talterio.jastine.controls.TableCell(field);
  }

  /** Uebernimmt die Werte der Zeile (sie gilt danach als gespeichert). */
  public void save() {
    if (row != null) {
      row.commit();
    }
  }
}
