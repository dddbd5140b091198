package ch.talterio.dialogs.table.rows;

import ch.talterio.dialogs.table.ChangeTableRow;

/** Ertrag einer Obligation in Stueck: Zinstermin, Stueckzahl, Ertrag pro Stueck, Kurs, mit/ohne VSt, Ertraege. */
public class BondPaymentRow extends ChangeTableRow {

  @Override
  public String getTableKey() {
    return "WE0_TblErtraege";
  }

  @Override
  protected String[] getColumnKeys() {
    return new String[] { "WE0_DtZinstermin", "WE0_NMenge", "WE0_NErtragStueck", "WE0_NWaehrungKurs", "WE0_BIstVstPflichtig",
        "WE0_NErtragMitVst", "WE0_NErtragOhneVst" };
  }
}
