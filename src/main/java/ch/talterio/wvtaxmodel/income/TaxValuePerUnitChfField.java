/*
 * A calculated field with two decimals giving the per-unit value in francs, recalculated when the
 * per-unit value, rate or factor changes.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;

/** Steuerwert pro Stueck in Franken (<code>WV0_NSteuerwertStueckCHF</code>): pro Stueck x Devisenkurs / Faktor. */
public class TaxValuePerUnitChfField extends NumberField implements CalculatedField {
  private static final String[] SOURCES = {"WV0_NSteuerwertStueck", "WV0_NWaehrungKurs", "WV0_NWaehrungFaktor"};

  public TaxValuePerUnitChfField() {
    setName("WV0_NSteuerwertStueckCHF");
    setDecimals(2);
  }

  @Override
  public double calculate() {
    // Without a per-unit value the result is 0.
    if (!getField(SOURCES[0]).hasValue()) return 0;
    // A factor of 0 counts as 1, so the division never divides by zero.
    double factor = getDouble(SOURCES[2]) == 0 ? 1 : getDouble(SOURCES[2]);
    // A missing rate counts as 1, e.g. 250 × 1.1 / 100 = 2.75.
    double rate = getField(SOURCES[1]).hasValue() ? getDouble(SOURCES[1]) : 1;
    return getDouble(SOURCES[0]) * rate / factor;
  }

  @Override
  public void registerDependencies() {
    for (String s : SOURCES) getField(s).addListener(this);
  }
}
