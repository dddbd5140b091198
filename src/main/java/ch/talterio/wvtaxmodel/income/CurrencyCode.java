/*
 * Holds a currency code of up to three characters; validation upper-cases the input, rejects any
 * input containing a digit, and writes the upper-cased text back into the value so the stored code
 * is in capitals.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.TextField;
import ch.talterio.jfw.util.FieldValue;

public class CurrencyCode extends TextField implements FieldListener
{
  public CurrencyCode()
  {
    super();
    setName("WV0_CWaehrungCode");
    setMaxLength(3);
  }

  @Override
  public String getText()
  {
    return super.getText();
  }

  @Override
  public boolean validate(FieldValue value)
  {
    super.validate(value);

    String currencyCode = ((String) value.getInput()).toUpperCase();

    // "\\D*" has to match the whole string, so a single digit anywhere, as in "US1", makes the
    // input fail.
    if (!currencyCode.matches("\\D*"))
    {
      setError("_DiesesFeldDarfKeineZahlenHaben");
      return false;
    }
    value.setInput(currencyCode);
    return true;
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
