/*
 * Fills WE0_NSteuerertragStueckProzent, with three decimals, by copying one of two sibling values
 * chosen by the grandparent's Wertart. With Wertart 2 it copies the CHF per-piece income from
 * TaxIncomePerPieceChfField, and otherwise the interest rate from InterestRateField. It listens to
 * Wertart and to both sources, so any change recomputes it, and it adds no validation of its own.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.InputValue;

public class TaxIncomePerPieceRateField extends NumberField implements CalculatedField
  {

    public TaxIncomePerPieceRateField()
      {
        super();
        setPattern("#,##0.000");
        setDecimals(3);
        setDbColumnRef("WE0_NSteuerertragStueckProzent");
        setQuantityType(5);
      }

    @Override
    public double computeQuantity()
      {
        double dWertart;

        dWertart = getParent().getParent().getDouble("WV0_NWertart");

        // Wertart is compared as a double, so only exactly 2 picks the CHF value and every other
        // value picks the interest rate.
        if (dWertart == 2)
            return getDouble("WE0_NSteuerertragStueckCHF");
        else
            return getDouble("WE0_NZinssatz");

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
        getField("WE0_NSteuerertragStueckCHF").addListener(this);
        getField("WE0_NZinssatz").addListener(this);

      }

    @Override
    public void unregisterListeners()
      {
        super.unregisterListeners();

        if (null != getParent().getParent().getField("WV0_NWertart"))
            getParent().getParent().getField("WV0_NWertart").removeListener(this);

        if (null != getField("WE0_NSteuerertragStueckCHF"))
            getField("WE0_NSteuerertragStueckCHF").removeListener(this);

        if (null != getField("WE0_NZinssatz"))
            getField("WE0_NZinssatz").removeListener(this);

      }

  }
