package ch.talterio.dialogs.table.rows;

import ch.talterio.dialogs.table.ChangeTableRow;

/** Zins einer Obligation: Zinstermin, Nennwert, Zinssatz, Kurs, mit/ohne VSt, Ertraege. */
public class BondInterestRow extends ChangeTableRow {

  @Override
  public String getTableKey() {
    return "WE0_TblErtraege";
  }

  @Override
  protected String[] getColumnKeys() {
    return new String[] { "WE0_DtZinstermin", "WE0_NMenge", "WE0_NZinssatz", "WE0_NWaehrungKurs", "WE0_BIstVstPflichtig",
        "WE0_NErtragMitVst", "WE0_NErtragOhneVst" };
  }
}
