package ch.talterio.dialogs.table.rows;

import ch.talterio.dialogs.table.ChangeTableRow;

/** Ertrag einer Aktie: Ex-Tag, Zahltag, Stueckzahl, Gratisaktie, Ertrag pro Stueck, Kurs, mit/ohne VSt, Ertraege. */
public class StockDividendRow extends ChangeTableRow {

  @Override
  public String getTableKey() {
    return "WE0_TblErtraege";
  }

  @Override
  protected String[] getColumnKeys() {
    return new String[] { "WE0_DtEx", "WE0_DtZahlbar", "WE0_NMenge", "WE0_BIstGA", "WE0_NErtragStueck", "WE0_NWaehrungKurs",
        "WE0_BIstVstPflichtig", "WE0_NErtragMitVst", "WE0_NErtragOhneVst" };
  }
}
