/*
 * Boolean field bound to column WSP0_BIsDeductible, the name in ExpenseRow.DEDUCTIBLE. It exposes
 * its state as a double through BooleanField.getValue. Validation and listener registration pass
 * through to the superclass without added checks.
 */
package ch.talterio.wvtaxmodel.income.expenses;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.model.ChangeListener;
import ch.talterio.jfw.event.ValueEvent;

public class DeductibleField extends BooleanField implements ChangeListener
{
  public DeductibleField()
  {
    setFieldName("WSP0_BIsDeductible");
  }

  @Override
  public double getValue()
  {
    return super.getValue();
  }

  @Override
  public boolean validate(ValueEvent event)
  {
    boolean validate = super.validate(event);

    return validate;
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
