/*
 * Tax-value percentage that stays editable and returns its stored value when it comes from the
 * price list. Otherwise it is locked and reads as 0 once the maturity date has expired or, for
 * security kind 10, when the period ends before the issue date. Validation rejects only negative
 * input and sets no upper limit. Listeners on the four inputs re-evaluate the lock.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.events.DateRange;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.FieldValue;

public class TaxValuePercent extends NumberField implements FieldListener
{
  public TaxValuePercent()
  {
    super();
    setFormat("#,##0.##");
    setDecimals(2);
    setName("WV0_NSteuerwertProzent");
    setFlags(5);
  }

  @Override
  public double getValue()
  {
    boolean ylabel = getBoolean("WV0_BAusKursliste");

    // Price-list values skip the date checks entirely, even when maturity has expired.
    if (ylabel == true)
    {
      setReadOnly(false);
      return super.getValue();
    }
    DateValue maturityDate = getDateValue("WV0_DtFaelligkeit");
    DateValue table_Date = getDateValue("WV0_DtEmission");
    boolean over_ten = false;
    boolean maturity = false;

    if (maturityDate != null)
    {
      maturity = DateRange.isExpired(maturityDate.getTime());
    }

    if (getNumber("WV0_NWertschriftArt") == 10 && table_Date != null)
    {
      // Copies the issue date's time into a new DateValue before comparing it with the period end
      // using before.
      DateValue current = new DateValue();

      current.setTime(table_Date.getTime());
      over_ten = AppSession.getInstance().getPeriod().getEndDate().before(current);
    }

    // not yet issued or already matured: no value, the field is locked
    if (ylabel != true && (over_ten || maturity))
    {
      setReadOnly(true);
      return 0;
    }
    // The lock is lifted again here, so moving maturity or issue date back into range makes the
    // field editable once more.
    setReadOnly(false);
    return super.getValue();
  }

  @Override
  public boolean validate(FieldValue value)
  {
    Double field = (Double) value.getInput();

    // A null input passes, and 0 is allowed.
    if (field != null)
    {
      if (field < 0)
      {
        setError("_Validierung.WertNegativ");
        return false;
      }
    }
    return true;
  }

  @Override
  public void addListeners()
  {
    super.addListeners();
    getField("WV0_BAusKursliste").addListener(this);
    getField("WV0_DtFaelligkeit").addListener(this);
    getField("WV0_DtEmission").addListener(this);
    getField("WV0_NWertschriftArt").addListener(this);
  }

  @Override
  public void removeListeners()
  {
    super.removeListeners();
    if (getField("WV0_BAusKursliste") != null)
    {
      getField("WV0_BAusKursliste").removeListener(this);
    }
    if (getField("WV0_DtFaelligkeit") != null)
    {
      getField("WV0_DtFaelligkeit").removeListener(this);
    }
    if (getField("WV0_DtEmission") != null)
    {
      getField("WV0_DtEmission").removeListener(this);
    }
    if (getField("WV0_NWertschriftArt") != null)
    {
      getField("WV0_NWertschriftArt").removeListener(this);
    }
  }

}
