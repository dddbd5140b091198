/*
 * Builds a display text from the quantity and the currency code, and drops the code when the
 * effective currency is the Switzerland id or the category is 4 or 6. The effective currency is
 * the original currency, or WV0_NWaehrung when the original is 0, and it is forced to 0 for value
 * kind 2. Listeners on all six input fields keep the text in step with them.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.TextField;
import ch.talterio.jfw.util.FieldValue;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;

public class CurrencyOriginalAndQuantity extends TextField implements FieldListener
{
  public CurrencyOriginalAndQuantity()
  {
    super();
    setName("WV0_CWaehrungOriginalUndMenge");
  }

  @Override
  public String getText()
  {
    String menge = getField("WV0_NMenge").getDisplayText();
    String currencyCode = getString("WV0_CWaehrungCode");

    int    wertart = new Double(getNumber("WV0_NWertart")).intValue();
    int    kategorie = new Double(getNumber("WV0_NKategorie")).intValue();
    double currencyId = getNumber("WV0_NWaehrung");
    double currencyId_original = 0;

    // Value kind 2 never takes a currency id, so the Switzerland test below cannot remove the code
    // in that case.
    if (wertart == 2)
    {
      currencyId_original = 0.0;
    }
    else
    {
      currencyId_original = getNumber("WV0_NWaehrungOriginal");
      // An original currency of 0 falls back to the current currency WV0_NWaehrung.
      if (currencyId_original == 0)
      {
        currencyId_original = getNumber("WV0_NWaehrung");
      }
    }

    if (currencyId_original == CurrencyWExRate.CURRENCY_SWITZERLAND_ID)
    {
      currencyCode = null;
    }
    if (kategorie == 4 || kategorie == 6)
    {
      currencyCode = null;
    }

    // Joins the two parts with one space, so code "EUR" and quantity "250" give "EUR 250". Either
    // part alone is returned by itself, and the result is null when both are missing.
    if ((menge != null) && (currencyCode != null))
    {
      return currencyCode + " " + menge;
    }
    else if (menge != null)
    {
      return menge;
    }
    else if (currencyCode != null)
    {
      return currencyCode;
    }
    else
    {
      return null;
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
    getField("WV0_NMenge").addListener(this);
    getField("WV0_CWaehrungCode").addListener(this);
    getField("WV0_NWertart").addListener(this);
    getField("WV0_NKategorie").addListener(this);
    getField("WV0_NWaehrung").addListener(this);
    getField("WV0_NWaehrungOriginal").addListener(this);
  }

  @Override
  public void removeListeners()
  {
    super.removeListeners();
    if (getField("WV0_NMenge") != null)
    {
      getField("WV0_NMenge").removeListener(this);
    }
    if (getField("WV0_CWaehrungCode") != null)
    {
      getField("WV0_CWaehrungCode").removeListener(this);
    }
    if (getField("WV0_NWertart") != null)
    {
      getField("WV0_NWertart").removeListener(this);
    }
    if (getField("WV0_NKategorie") != null)
    {
      getField("WV0_NKategorie").removeListener(this);
    }
    if (getField("WV0_NWaehrung") != null)
    {
      getField("WV0_NWaehrung").removeListener(this);
    }
    if (getField("WV0_NWaehrungOriginal") != null)
    {
      getField("WV0_NWaehrungOriginal").removeListener(this);
    }
  }

}
