/*
 * Derives the withholding-tax liability flag WE0_BIstVstPflichtig from the amount with
 * withholding, and listens only to that amount. A value set by hand is kept. Otherwise any amount
 * above 0 gives 1, and 0 or less gives 0.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jfw.util.InputValue;

public class WithholdingLiableField extends BooleanField implements CalculatedField
  {

    public WithholdingLiableField()
      {
        super();
        setDbColumnRef("WE0_BIstVstPflichtig");
      }

    @Override
    public double computeQuantity()
      {

        // The base value is computed first so a manually set flag can be returned unchanged.
        double dResult = super.computeQuantity();

        // wenn Wert von Hand gesetzt, diesen übernehmen
        if (isManuallySet())
            return dResult;

        // Example: 0.01 gives 1, while 0 or a negative amount gives 0.
        if (getDouble("WE0_NErtragMitVst") > 0)
            dResult = 1;
        else
            dResult = 0;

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
        getField("WE0_NErtragMitVst").addListener(this);
      }

    @Override
    public void unregisterListeners()
      {
        super.unregisterListeners();

        if (null != getField("WE0_NErtragMitVst"))
            getField("WE0_NErtragMitVst").removeListener(this);

      }

  }
