/*
 * Describes a row of the holding-change table WM0_TblVeraenderungen with date, quantity and kind
 * columns. The kind column offers only the kinds from getKinds, each labelled by its reason text
 * from ChangeCatalog for the session's security type and language, and it is displayed through
 * WM0_CGrund rather than its own key. Subclasses change the offered kinds by overriding getKinds.
 */
package ch.talterio.dialogs.table.rows;

import ch.talterio.dialogs.changes.ChangeCatalog;
import ch.talterio.dialogs.changes.ChangeKinds;
import ch.talterio.dialogs.table.ChangeTableRow;
import ch.talterio.events.AppSession;
import ch.talterio.jastine.codes.CodeTable;

/** Veraenderung des Bestands: Datum, Stueckzahl oder Nennwert, Art (gewaehlt und als ihr Grund WM0_CGrund gezeigt). */
public class ShareChangeRow extends ChangeTableRow {

  /**
   * Index of WM0_NArt in getColumnKeys; it must follow that column if the column order changes.
   */
  private static final int KIND_COLUMN = 2;

  @Override
  public String getTableKey() {
    return "WM0_TblVeraenderungen";
  }

  @Override
  protected String[] getColumnKeys() {
    return new String[] { "WM0_DtVeraenderung", "WM0_NMenge", "WM0_NArt" };
  }

  /** Die Arten, die die Zeile anbietet. */
  protected int[] getKinds() {
    return new int[] { ChangeKinds.ADDITION, ChangeKinds.DISPOSAL };
  }

  @Override
  protected String getDisplayKey(int column) {
    return column == KIND_COLUMN ? "WM0_CGrund" : super.getDisplayKey(column);
  }

  @Override
  public CodeTable getChoices(int column) {
    if (column != KIND_COLUMN) {
      return null;
    }
    CodeTable kinds = new CodeTable();
    for (int kind : getKinds()) {
      kinds.add(new CodeTable.Code(kind, ChangeCatalog.getReasons(null, AppSession.getInstance().getSecurityType(), kind,
          AppSession.getInstance().getTaxPeriod().getLanguage()), 0));
    }
    return kinds;
  }
}
