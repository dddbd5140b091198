/*
 * Computes taxable income per piece in CHF into WE0_NSteuerertragStueckCHF, with three decimals,
 * and only when the grandparent's Wertart is 2. A quantity of 0 yields 0. An exchange rate other
 * than 0 and 1 divides total income by quantity, and otherwise the per-piece income is copied. Any
 * other Wertart yields 0. All five fields read are listened to, and TaxIncomePerPieceRateField
 * reads this column.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.InputValue;

public class TaxIncomePerPieceChfField extends NumberField implements CalculatedField
  {

    public TaxIncomePerPieceChfField()
      {
        super();
        setPattern("#,##0.000");
        setDecimals(3);
        setDbColumnRef("WE0_NSteuerertragStueckCHF");
        setQuantityType(5);
      }

    @Override
    public double computeQuantity()
      {
        double dMenge;
        double dWaehrungKurs;

        if (getParent().getParent().getDouble("WV0_NWertart") == 2)
          {
            dMenge = getDouble("WE0_NMenge");

            // Checking the quantity first keeps the division below from running with a zero
            // divisor.
            if (dMenge == 0)
                return 0;

            // The rate is the value that ExchangeRateField computes for the same entry.
            dWaehrungKurs = getDouble("WE0_NWaehrungKurs");

            // Bei Fremdwährungen pro Stück in CHF
            if (dWaehrungKurs != 0 && dWaehrungKurs != 1)
              return getDouble("WE0_NErtragTotal") / getDouble("WE0_NMenge");
            else
              return getDouble("WE0_NErtragStueck");
          }

        return 0;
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

        getParent().getParent().getField("WV0_NWertart").addListener(this);
        getField("WE0_NMenge").addListener(this);
        getField("WE0_NWaehrungKurs").addListener(this);
        getField("WE0_NErtragStueck").addListener(this);
        getField("WE0_NErtragTotal").addListener(this);

      }

    @Override
    public void unregisterListeners()
      {
        super.unregisterListeners();

        if (null != getParent().getParent().getField("WV0_NWertart"))
            getParent().getParent().getField("WV0_NWertart").removeListener(this);

        if (null != getField("WE0_NMenge"))
            getField("WE0_NMenge").removeListener(this);

        if (null != getField("WE0_NWaehrungKurs"))
            getField("WE0_NWaehrungKurs").removeListener(this);

        if (null != getField("WE0_NErtragStueck"))
            getField("WE0_NErtragStueck").removeListener(this);

        if (null != getField("WE0_NErtragTotal"))
            getField("WE0_NErtragTotal").removeListener(this);

      }
  }
