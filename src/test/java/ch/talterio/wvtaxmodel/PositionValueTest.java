/*
 * Checks how a security position computes its tax value, its stock reconciliation and its blocking
 * discount. Positions are created and filled through Positions, and the checks show how these
 * values follow later inputs.
 */
package ch.talterio.wvtaxmodel;

import static org.junit.Assert.assertEquals;

import ch.talterio.wvtaxmodel.income.TaxStatementModel;

import org.junit.Test;

/** Steuerwert und Bestandesabstimmung einer Position. */
public class PositionValueTest {
  @Test
  public void taxValueOfForeignBondIsPercentOfNominalAtTheExchangeRate() {
    // 10000 at 98.5 percent gives 9850 in the foreign currency, and 9850 times 0.94 gives 9259.
    TaxStatementModel p = Positions.create("WV0_NKategorie", 2, "WV0_NWertart", 1, "WV0_NWaehrungFaktor", 1,
        "WV0_NMenge", 10000, "WV0_NSteuerwertProzent", 98.5, "WV0_NWaehrungKurs", 0.94);
    assertEquals(9850.0, p.getDouble("WV0_NSteuerwertFremdwaehrung"), 0.001);
    assertEquals(9259.0, p.getDouble("WV0_NSteuerwertTotal"), 0.001);
    Positions.enter(p, "WV0_NWaehrungKurs", 0.95);
    // 9850 x 0.95 = 9357.5, so the expected 9358 means the total is rounded to whole units, here
    // upward.
    assertEquals(9358.0, p.getDouble("WV0_NSteuerwertTotal"), 0.001);
    Positions.enter(p, "WV0_NWaehrung", 978, "WV0_DtFaelligkeit", "30.06.2025");
    assertEquals("30.06.2025", p.getString("WV0_DtWaehrungKursDatum"));
  }

  @Test
  public void changeRowsGiveTheComputedClosingStockAndTheDifference() {
    TaxStatementModel p = Positions.create("WV0_NKategorie", 2, "WV0_NWertart", 2, "WV0_NMengeVorjahr", 70, "WV0_NMenge", 95);
    // Kind 1 adds 40 and kind 2 takes away 10, so 70 + 30 = 100 is the computed stock, and the
    // entered 95 gives -5.
    Positions.addRow(p, "WM0_TblVeraenderungen", "WM0_DtVeraenderung", "01.03.2025", "WM0_NArt", 1, "WM0_NMenge", 40);
    Positions.addRow(p, "WM0_TblVeraenderungen", "WM0_DtVeraenderung", "01.09.2025", "WM0_NArt", 2, "WM0_NMenge", 10);
    assertEquals(30.0, p.getDouble("WV0_NZuAbgaenge"), 0);
    assertEquals(100.0, p.getDouble("WV0_NRechnEndbestand"), 0);
    assertEquals(-5.0, p.getDouble("WV0_NDifferenz"), 0);
  }

  @Test
  public void blockingPeriodIsDiscountedOnlyWhileItRuns() {
    TaxStatementModel p = Positions.create("WV0_NKategorie", 2, "WV0_NWertart", 2, "WV0_NMenge", 10,
        "WV0_DtAblaufSperr", "01.01.2027");
    assertEquals(1 / 1.06, p.getDouble("WV0_NMaDiskont"), 0.001);
    // A blocking end that has already passed leaves the value undiscounted.
    Positions.enter(p, "WV0_DtAblaufSperr", "01.01.2010");
    assertEquals(1.0, p.getDouble("WV0_NMaDiskont"), 0);
  }
}
