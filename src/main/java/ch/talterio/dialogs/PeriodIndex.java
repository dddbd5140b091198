package ch.talterio.dialogs;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.TableModel;

/** Navigation in einer Liste des Verzeichnisses (laufendes Jahr oder DA-1) nach dem Index der Position. */
public final class PeriodIndex {

  private PeriodIndex() {
  }

  private static TableModel list(String key) {
    return AppSession.getInstance().getSecurityTable(AppSession.SECURITY_TABLE_DA1.equals(key));
  }

  /** Der Index vor index, -1 wenn es keinen gibt (index -1: der letzte). */
  public static int findPrevious(int index, String key) {
    int count = list(key).getRowCount();
    int previous = index < 0 || index > count ? count - 1 : index - 1;
    return previous >= 0 ? previous : -1;
  }

  /** Der Index nach index, -1 wenn es keinen gibt. */
  public static int findNext(int index, String key) {
    return index + 1 < list(key).getRowCount() && index >= -1 ? index + 1 : -1;
  }

  /** Der Index, unter dem eine neue Position in die Liste kommt: nach der letzten. */
  public static int nextInsertIndex(int index, String key) {
    return list(key).getRowCount();
  }

  /** Entfernt die Position aus der Liste. */
  public static void remove(int index, String key) {
    if (index >= 0 && index < list(key).getRowCount()) {
      list(key).deleteRow(index);
    }
  }
}
