package ch.talterio.dialogs.table.rows;

import ch.talterio.dialogs.table.ChangeTableRow;

/** Rueckzahlung einer Aktie zum Nennwert: Faelligkeit, Nennwert, Ausschuettung, Kurs, mit/ohne VSt, Ertraege. */
public class StockRedemptionRow extends ChangeTableRow {

  @Override
  public String getTableKey() {
    return "WE0_TblErtraege";
  }

  @Override
  protected String[] getColumnKeys() {
    return new String[] { "WE0_DtZahlbar", "WE0_NMenge", "WE0_NErtragStueck", "WE0_NWaehrungKurs", "WE0_BIstVstPflichtig",
        "WE0_NErtragMitVst", "WE0_NErtragOhneVst" };
  }
}
