/*
 * A calculated number field that adds two with-withholding income amounts, recalculated whenever
 * any of its four source fields changes.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;

/** Steuerbarer Ertrag mit Verrechnungssteuer total (<code>WV0_NStErtragTotalMitVst</code>): Ertrag und Bundesertrag mit VSt. */
public class SwitchField extends NumberField implements CalculatedField {
  private static final String[] SOURCES = {"WV0_BESteuerAuszugRevoked", "WV0_NErtragMitVst", "WV0_NBundMitVst", "WV0_NErtragMitVstKursliste"};

  public SwitchField() {
    setName("WV0_NStErtragTotalMitVst");
    setFieldKind(9);
  }

  @Override
  public double calculate() {
    // A set revoked flag yields 0 and leaves the defined state unchanged.
    if (getBooleanValue(SOURCES[0])) return 0.0;
    // The field is defined if any of the three amounts has a value; the price-list amount counts
    // only here, not in the sum, e.g. 100 plus 50 gives 150.
    setDefined(getField(SOURCES[1]).hasValue() || getField(SOURCES[2]).hasValue() || getField(SOURCES[3]).hasValue());
    return getDoubleValue(SOURCES[1]) + getDoubleValue(SOURCES[2]);
  }

  @Override
  public void registerDependencies() {
    for (String s : SOURCES) getField(s).addListener(this);
  }
}
