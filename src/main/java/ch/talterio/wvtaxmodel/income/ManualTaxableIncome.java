/*
 * Derives a 1 or 0 flag that marks taxable income as entered by hand, based on the security kind
 * and the price-list flag; listeners on both fields recompute it.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jfw.util.FieldValue;

public class ManualTaxableIncome extends BooleanField implements FieldListener
{
  public ManualTaxableIncome()
  {
    super();
    setName("WV0_BStErtragManuell");
    setFlags(5);
  }

  @Override
  public double getValue()
  {
    int     wertschriftart = new Double(getNumber("WV0_NWertschriftArt")).intValue();

    // Kind 7 always yields 1, whatever the price-list flag says.
    if (wertschriftart == 7)
    {
      return 1;
    }

    boolean fromPriceList = getBoolean("WV0_BAusKursliste");

    // Kind 6 yields 1 only when it does not come from the price list. Kind 6 with the flag set,
    // and every other kind, yields 0.
    if (wertschriftart == 6)
    {
      if (fromPriceList == false)
      {
        return 1;
      }
    }
    return 0;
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
    getField("WV0_NWertschriftArt").addListener(this);
    getField("WV0_BAusKursliste").addListener(this);
  }

  @Override
  public void removeListeners()
  {
    super.removeListeners();
    if (getField("WV0_NWertschriftArt") != null)
    {
      getField("WV0_NWertschriftArt").removeListener(this);
    }
    if (getField("WV0_BAusKursliste") != null)
    {
      getField("WV0_BAusKursliste").removeListener(this);
    }
  }

}
