/*
 * Builds positions with Positions.create and adds income rows to them. Row values must sum into
 * the position totals, and the totals must follow a later change to a row. For a US share, the tax
 * value is derived from quantity, unit value and exchange rate, and the lump-sum credit and US
 * withholding from a percentage of the income.
 */
package ch.talterio.wvtaxmodel;

import static org.junit.Assert.assertEquals;

import ch.talterio.jastine.model.TableRow;
import ch.talterio.wvtaxmodel.income.TaxStatementModel;

import org.junit.Test;

/** Ertraege einer Position: Zeilen mit und ohne Verrechnungssteuer, pauschale Steueranrechnung, Rueckbehalt USA. */
public class PositionIncomeTest {
  @Test
  public void incomeRowsAreSummedIntoThePositionTotals() {
    TaxStatementModel p = Positions.create("WV0_NKategorie", 2, "WV0_NWertart", 2, "WV0_NWaehrung", 756, "WV0_NMenge", 100);
    TableRow withTax = Positions.addRow(p, "WE0_TblErtraege", "WE0_DtZahlbar", "15.05.2025", "WE0_NErtragMitVst", 120.0);
    Positions.addRow(p, "WE0_TblErtraege", "WE0_DtZahlbar", "15.06.2025", "WE0_NErtragOhneVst", 30.0);
    // A new income row takes the position's quantity of 100.
    assertEquals(100.0, withTax.getDouble("WE0_NMenge"), 0);
    assertEquals(120.0, p.getDouble("WV0_NErtragMitVst"), 0);
    assertEquals(30.0, p.getDouble("WV0_NErtragOhneVst"), 0);
    // 120 with withholding tax + 30 without = 150.
    assertEquals(150.0, p.getDouble("WV0_NErtragTotal"), 0);
    Positions.enter(withTax, "WE0_NErtragMitVst", 100.0);
    // Lowering the first row to 100 gives 100 + 30 = 130.
    assertEquals(130.0, p.getDouble("WV0_NErtragTotal"), 0);
  }

  @Test
  public void usShareGetsLumpSumCreditAndUsWithholding() {
    TaxStatementModel p = Positions.create("WV0_NKategorie", 2, "WV0_NWertart", 2, "WV0_NWertschriftArt", 1,
        "WV0_NStaat", Positions.USA, "WV0_BDepotSchweiz", true, "WV0_NWaehrung", 840, "WV0_NWaehrungFaktor", 1,
        "WV0_NWaehrungKurs", 0.8, "WV0_NMenge", 50, "WV0_NSteuerwertStueck", 180);
    // 50 pieces × 180 × rate 0.8 with factor 1 = 7200.
    assertEquals(7200.0, p.getDouble("WV0_NSteuerwertTotal"), 0.001);
    TableRow row = Positions.addRow(p, "WE0_TblErtraege", "WE0_DtZahlbar", "15.05.2025", "WE0_NErtragOhneVst", 40.0,
        "WE0_NPauschSteueranrechnungProzent", 15.0);
    // 15 % of the income of 40 = 6, both as credit and as US withholding on the row, and carried
    // into the position totals.
    assertEquals(6.0, row.getDouble("WE0_NPauschSteueranrechnungWaehrung"), 0.001);
    assertEquals(6.0, row.getDouble("WE0_NRueckbehaltUSA"), 0.001);
    assertEquals(6.0, p.getDouble("WV0_NPauschSteueranrechnungWaehrung"), 0.001);
    assertEquals(6.0, p.getDouble("WV0_NRueckbehaltUSA"), 0.001);
  }
}
