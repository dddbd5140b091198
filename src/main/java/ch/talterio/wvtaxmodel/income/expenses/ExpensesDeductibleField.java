/*
 * Number field bound to column WSP0_NExpensesDeductible, the name in
 * ExpenseRow.EXPENSES_DEDUCTIBLE. It keeps NumberField's default format and alignment. Reading the
 * value, validation and listener registration are plain delegations to the superclass.
 */
package ch.talterio.wvtaxmodel.income.expenses;

import ch.talterio.jastine.model.ChangeListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueEvent;

public class ExpensesDeductibleField extends NumberField implements ChangeListener
{
  public ExpensesDeductibleField()
  {
    setFieldName("WSP0_NExpensesDeductible");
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
