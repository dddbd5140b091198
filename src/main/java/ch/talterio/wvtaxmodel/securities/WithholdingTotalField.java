/*
 * Sums the US withholding from UsWithholdingField and the lump-sum tax credit amount from
 * LumpSumTaxCreditCurrencyField into WE0_NStErtragPaStaRueckbehalt, shown with two decimals in a
 * width of 10. It listens to both columns so a change to either recomputes the total. It has no
 * validation or read-only logic of its own.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.InputValue;

public class WithholdingTotalField extends NumberField implements CalculatedField
  {

    public WithholdingTotalField()
      {
        super();
        setPattern("#,##0.##");
        setDbColumnRef("WE0_NStErtragPaStaRueckbehalt");
        setWidth(10);
        setQuantityType(5);
      }

    @Override
    public double computeQuantity()
      {
        // Example: 150 + 300 = 450; no rounding is applied in this sum.
        return getDouble("WE0_NRueckbehaltUSA") + getDouble("WE0_NPauschSteueranrechnungWaehrung");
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
        getField("WE0_NRueckbehaltUSA").addListener(this);
        getField("WE0_NPauschSteueranrechnungWaehrung").addListener(this);
      }

    @Override
    public void unregisterListeners()
      {
        super.unregisterListeners();

        if (null != getField("WE0_NRueckbehaltUSA"))
            getField("WE0_NRueckbehaltUSA").removeListener(this);

        if (null != getField("WE0_NPauschSteueranrechnungWaehrung"))
            getField("WE0_NPauschSteueranrechnungWaehrung").removeListener(this);

      }

  }
