/*
 * Text field bound to column WSP0_CAmountCurrency, the same name that
 * ExpenseRow.EXPENSES_DEDUCTIBLE_CANTON_AMOUNT_CURRENCY holds. Reading the text, validation and
 * listener registration all pass straight to TextField, so it adds only that column binding and
 * the ChangeListener type.
 */
package ch.talterio.wvtaxmodel.income.expenses;

import ch.talterio.jastine.model.ChangeListener;
import ch.talterio.jastine.model.TextField;
import ch.talterio.jfw.event.ValueEvent;

public class AmountCurrencyField extends TextField implements ChangeListener
{
  public AmountCurrencyField()
  {
    setFieldName("WSP0_CAmountCurrency");
  }

  @Override
  public String getText()
  {
    return super.getText();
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
