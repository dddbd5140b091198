/*
 * Boolean field WV0_BAusKursliste with no logic of its own. Other fields in this package read it:
 * TaxValuePercent uses it to unlock its value, and ManualTaxableIncome checks it for security kind
 * 6.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jfw.util.FieldValue;

public class FromPriceList extends BooleanField implements FieldListener
{
  public FromPriceList()
  {
    super();
    setName("WV0_BAusKursliste");
  }

  @Override
  public double getValue()
  {
    return super.getValue();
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
  }

  @Override
  public void removeListeners()
  {
    super.removeListeners();
  }
}
