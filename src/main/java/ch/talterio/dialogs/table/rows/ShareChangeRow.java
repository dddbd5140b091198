package ch.talterio.dialogs.table.rows;

import ch.talterio.dialogs.table.ChangeTableRow;

/** Veraenderung des Bestands: Datum, Stueckzahl oder Nennwert, Art. */
public class ShareChangeRow extends ChangeTableRow {

  @Override
  public String getTableKey() {
    return "WM0_TblVeraenderungen";
  }

  @Override
  protected String[] getColumnKeys() {
    return new String[] { "WM0_DtVeraenderung", "WM0_NMenge", "WM0_NArt" };
  }
}
