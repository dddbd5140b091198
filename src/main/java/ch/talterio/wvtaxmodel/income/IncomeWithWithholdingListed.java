/*
 * Number field WV0_NErtragMitVstKursliste that only configures its display; everything else
 * delegates to NumberField.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

public class IncomeWithWithholdingListed extends NumberField implements FieldListener
{
  public IncomeWithWithholdingListed()
  {
    super();
    // Uses thousands grouping with exactly two decimals, so 1234.5 shows as 1,234.50 with the
    // default symbols.
    setFormat("#,##0.00");
    setDecimals(2);
    setName("WV0_NErtragMitVstKursliste");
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
