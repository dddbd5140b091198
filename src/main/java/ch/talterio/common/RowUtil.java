package ch.talterio.common;

import ch.talterio.jastine.model.TableRow;

/** Hilfen fuer Tabellenzeilen. */
public class RowUtil {
  /** Keines der Felder der Zeile hat einen Wert. */
  public static boolean isEmpty(TableRow row) {
    return row.isEmptyRow();
  }
}
