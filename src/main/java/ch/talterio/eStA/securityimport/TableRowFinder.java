package ch.talterio.eStA.securityimport;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jastine.table.RowValues;

import java.util.Iterator;

/** Die Zeilen, in die der Import schreibt: eine neue Zeile am Ende der Tabelle, geoeffnet bis commit. */
public class TableRowFinder {

  /** Eine neue Zeile am Ende der Tabelle. */
  public static TableRow findRow(TableModel table) {
    return table.addRow();
  }

  /** Die Stelle einer neuen Zeile am Ende der Tabelle. */
  public static int findRowIndex(TableModel table) {
    return table.indexOf(findRow(table));
  }

  /** Die Zeile der Tabelle, deren Spalte den Wert hat; null ohne eine solche. */
  public static TableRow findRow(TableModel table, String column, String value) {
    for (Iterator<TableRow> it = table.rowIterator(); it.hasNext();) {
      TableRow row = it.next();
      if (value != null && value.equals(row.getString(column))) {
        return row;
      }
    }
    return null;
  }

  /** Oeffnet die Zeile zum Schreiben als Position der Sitzung. */
  public static RowValues openRow(TableRow row, TableModel table) {
    RowValues values = new RowValues(row);
    AppSession.getInstance().setCurrentRow(values);
    return values;
  }

  /** Uebernimmt die Werte der geoeffneten Zeile und schliesst sie. */
  public static void commit() {
    RowValues values = AppSession.getInstance().getCurrentRow();
    if (values != null) {
      values.save();
      AppSession.getInstance().setCurrentRow(null);
    }
  }
}
