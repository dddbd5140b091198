/*
 * Holds the list exchange rate in column WE0_NWaehrungKursKursliste with six decimals, and every
 * method delegates to NumberField. ExchangeRateField reads and listens to this column. A change
 * here therefore recomputes the effective rate whenever a non-Swiss currency is set and neither
 * the list flag nor the IUP flag is set.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.InputValue;

public class KursklisteExchangeRateField extends NumberField implements CalculatedField
  {

    public KursklisteExchangeRateField()
      {
        super();
        setPattern("#,####0");
        setDecimals(6);
        setDbColumnRef("WE0_NWaehrungKursKursliste");
      }

    @Override
    public double computeQuantity()
      {
        double dResult = super.computeQuantity();

        return dResult;
      }

    @Override
    public boolean validate(final InputValue input)
      {
        return super.validate(input);
      }

    @Override
    public void registerListeners()
      {
        super.registerListeners();
      }

    @Override
    public void unregisterListeners()
      {
        super.unregisterListeners();

      }

  }
