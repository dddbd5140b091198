/*
 * Derives the final gross income from WV0_NErtragBrutto. The amount is multiplied by
 * WV0_NEStAProzBeteiligung when the tax statement flag WV0_BESteuerAuszug is set, and passed
 * through unchanged otherwise. Listeners on those three fields trigger recomputation.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

public class GrossIncomeFinal extends NumberField implements FieldListener
{
  public GrossIncomeFinal()
  {
    super();
    setName("WV0_NErtragBruttoFinal");
    setFlags(5);
  }

  @Override
  public double getValue()
  {
    double  grossIncome = getNumber("WV0_NErtragBrutto");
    boolean tax = getBoolean("WV0_BESteuerAuszug");
    // The read-only state of the gross field is taken as "from price list" and copied onto this
    // field each time the value is read.
    boolean fromPricelist =
        ((NumberField) getField("WV0_NErtragBrutto")).isReadOnly();

    setReadOnly(fromPricelist);

    if (tax)
    {
      // The factor is applied as stored, so gross 1000 with factor 0.25 yields 250; no division by
      // 100 happens here.
      return grossIncome * getNumber("WV0_NEStAProzBeteiligung");
    }
    else
    {
      return grossIncome;
    }
  }

  @Override
  public boolean validate(FieldValue value)
  {
    return super.validate(value);
  }

  @Override
  public void addListeners()
  {
    super.addListeners();
    getField("WV0_NErtragBrutto").addListener(this);
    getField("WV0_BESteuerAuszug").addListener(this);
    getField("WV0_NEStAProzBeteiligung").addListener(this);
  }

  @Override
  public void removeListeners()
  {
    super.removeListeners();
    if (getField("WV0_NErtragBrutto") != null)
    {
      getField("WV0_NErtragBrutto").removeListener(this);
    }
    if (getField("WV0_BESteuerAuszug") != null)
    {
      getField("WV0_BESteuerAuszug").removeListener(this);
    }
    if (getField("WV0_NEStAProzBeteiligung") != null)
    {
      getField("WV0_NEStAProzBeteiligung").removeListener(this);
    }
  }

}
