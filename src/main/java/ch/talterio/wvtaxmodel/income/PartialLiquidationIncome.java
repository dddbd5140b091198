/*
 * Computes the partial-liquidation income as the sum of the two federal partial-liquidation
 * amounts. This applies only when the asset kind supports partial liquidation, the category is 2
 * or 5 and the participation quota is at least 10; every other case yields 0. A set revoked flag
 * returns 0 before anything else is checked. Listeners on all six inputs keep the value current.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

public class PartialLiquidationIncome extends NumberField implements FieldListener
{
  public PartialLiquidationIncome()
  {
    super();
    setFormat("#,##0.##");
    setDecimals(2);
    setName("WV0_NStErtragTeilLiqGeschaeft");
    setFlags(5);
  }

  @Override
  public double getValue()
  {
    if (getBoolean("WV0_BESteuerAuszugRevoked") == true)
    {
      return 0;
    }
    // The asset kind is truncated to an int before the lookup, so 3.9 is looked up as 3.
    boolean partialLiqByte =
      ch.talterio.dialogs.types.SecurityTypeLabels.supportsPartialLiquidation((int) getNumber("WV0_NVermoegenArt"));
    int     kategorie = new Double(getNumber("WV0_NKategorie")).intValue();

    if (partialLiqByte && (kategorie == 2 || kategorie == 5))
    {
      double beteiligungsquote = getNumber("WV0_NQuoteBeteiligung");

      // The quota bound is inclusive: 10 qualifies and 9.99 returns 0. For example, amounts of
      // 6000 and 1500 at quota 25 give 7500.
      if (beteiligungsquote >= 10)
      {
        return getNumber("WV0_NStErtragTeilLiqMitVstBund") +
               getNumber("WV0_NStErtragTeilLiqOhneVstBund");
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
    getField("WV0_BESteuerAuszugRevoked").addListener(this);
    getField("WV0_NVermoegenArt").addListener(this);
    getField("WV0_NKategorie").addListener(this);
    getField("WV0_NQuoteBeteiligung").addListener(this);
    getField("WV0_NStErtragTeilLiqMitVstBund").addListener(this);
    getField("WV0_NStErtragTeilLiqOhneVstBund").addListener(this);
  }

  @Override
  public void removeListeners()
  {
    super.removeListeners();
    if (getField("WV0_BESteuerAuszugRevoked") != null)
    {
      getField("WV0_BESteuerAuszugRevoked").removeListener(this);
    }
    if (getField("WV0_NVermoegenArt") != null)
    {
      getField("WV0_NVermoegenArt").removeListener(this);
    }
    if (getField("WV0_NKategorie") != null)
    {
      getField("WV0_NKategorie").removeListener(this);
    }
    if (getField("WV0_NQuoteBeteiligung") != null)
    {
      getField("WV0_NQuoteBeteiligung").removeListener(this);
    }
    if (getField("WV0_NStErtragTeilLiqMitVstBund") != null)
    {
      getField("WV0_NStErtragTeilLiqMitVstBund").removeListener(this);
    }
    if (getField("WV0_NStErtragTeilLiqOhneVstBund") != null)
    {
      getField("WV0_NStErtragTeilLiqOhneVstBund").removeListener(this);
    }
  }
}
