package ch.talterio.common;

/** Hilfen fuer Tabellenzeilen (siehe RowUtil). */
public class Rows extends RowUtil {
  /** Leere Zeilen werden uebersprungen. */
  public static boolean isSkipped(ch.talterio.jastine.model.TableRow row) {
    return isEmpty(row);
  }
}
