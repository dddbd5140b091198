package ch.talterio.dialogs.table.rows;

import ch.talterio.dialogs.table.ChangeTableRow;

/** Ertrag einer Aktie der DA-1: Ex-Tag, Zahltag, Stueckzahl, Gratisaktie, Ertrag pro Stueck, Kurs, Total CHF, pauschale Steueranrechnung in % und CHF, Rueckbehalt USA. */
public class StockDividendDA1Row extends ChangeTableRow {

  @Override
  public String getTableKey() {
    return "WE0_TblErtraege";
  }

  @Override
  protected String[] getColumnKeys() {
    return new String[] { "WE0_DtEx", "WE0_DtZahlbar", "WE0_NMenge", "WE0_BIstGA", "WE0_NErtragStueck", "WE0_NWaehrungKurs",
        "WE0_NErtragTotal", "WE0_NPauschSteueranrechnungProzent", "WE0_NPauschSteueranrechnungWaehrung", "WE0_NRueckbehaltUSA" };
  }
}
