/*
 * Checks that position fields refuse bad input with the expected message. Positions builds a
 * position from name and value pairs and adds rows to its tables; assertRejected requires a
 * refusal to leave the stored value unchanged.
 */
package ch.talterio.wvtaxmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ch.talterio.jastine.model.Field;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.wvtaxmodel.income.TaxStatementModel;

import org.junit.Test;

/** Eingabepruefungen mit ihren Meldungen. */
public class InputCheckTest {
  private final TaxStatementModel position = Positions.create("WV0_NKategorie", 2, "WV0_NWertart", 2, "WV0_NMenge", 10);

  /**
   * Records the value first, so the check proves a refused input was not stored.
   */
  private static void assertRejected(Field field, Object input, String message) {
    Object before = field.getObjectValue();
    assertFalse(field.setInputValue(input));
    assertEquals(message, field.getValidationMessage().getText());
    assertEquals(before, field.getObjectValue());
  }

  @Test
  public void datesOutsideTheTaxPeriodAreRejected() {
    // For ordinary positions, dates of changes and of income must lie within the tax period.
    String message = "Das Datum muss zwischen Beginn der Steuerpflicht (01.01.2025) und Ende der Steuerpflicht (31.12.2025) liegen.";
    TableRow change = Positions.addRow(position, "WM0_TblVeraenderungen");
    assertRejected(change.getField("WM0_DtVeraenderung"), "01.03.2024", message);
    TableRow income = Positions.addRow(position, "WE0_TblErtraege");
    assertRejected(income.getField("WE0_DtZahlbar"), "15.01.2026", message);
    // For this bond, only the end of the tax period is checked, so the message names only that
    // limit.
    TaxStatementModel iupBond = Positions.create("WV0_NKategorie", 3, "WV0_NWertart", 1, "WV0_BKlIup", true,
        "WV0_DtFaelligkeit", "30.06.2030");
    TableRow iupChange = Positions.addRow(iupBond, "WM0_TblVeraenderungen");
    assertRejected(iupChange.getField("WM0_DtVeraenderung"), "15.01.2026",
        "Das Datum darf nicht nach Ende der Steuerpflicht (31.12.2025) liegen.");
  }

  @Test
  public void foreignIncomeOfAFundNeedsItsExchangeRate() {
    TaxStatementModel fund = Positions.create("WV0_NKategorie", 2, "WV0_NWertart", 2, "WV0_NWertschriftArt", 2,
        "WV0_NWaehrung", 978, "WV0_NMenge", 10, "WV0_NErtragMitVstFremd", 100.0);
    // A fund with currency 978 and foreign income must not accept an empty exchange rate for the
    // income.
    assertRejected(fund.getField("WV0_NWaehrungKursErtrag"), null, "Die Eingabe ist ung\u00fcltig.");
  }
}
