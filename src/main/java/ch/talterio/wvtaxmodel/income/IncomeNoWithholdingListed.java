/*
 * Number field WV0_NErtragOhneVstKursliste with no derived value: getValue, validate and listener
 * handling delegate to NumberField, and unlike its sibling with withholding it sets no format or
 * decimals of its own.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

public class IncomeNoWithholdingListed extends NumberField implements FieldListener
{
  public IncomeNoWithholdingListed()
  {
    super();
    setName("WV0_NErtragOhneVstKursliste");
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
