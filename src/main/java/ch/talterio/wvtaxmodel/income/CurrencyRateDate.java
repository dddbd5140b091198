/*
 * Computes the rate date for a position. It is null unless WV0_NWaehrung is non-zero; otherwise it
 * is the earliest of the maturity date, the period end and the year-end date built from the period
 * year. Listeners on the currency and maturity fields recompute it when either one changes.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.DateField;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.FieldValue;

public class CurrencyRateDate extends DateField implements FieldListener
{
  public CurrencyRateDate()
  {
    super();
    setName("WV0_DtWaehrungKursDatum");
    setFlags(5);
  }

  @Override
  public DateValue getDate()
  {
    DateValue result = null;

    if (getField("WV0_NWaehrung").isNonZero())
    {
      DateValue endOfYear = new DateValue(AppSession.getInstance().getPeriod().getYear(), 11, 31);
      DateValue rateDate = AppSession.getInstance().getPeriod().getEndDate();
      DateValue maturity = getDateValue("WV0_DtFaelligkeit");

      // Maturity is chosen only when it is strictly before both other dates; a missing maturity
      // goes straight to comparing period end with year end.
      if (maturity != null && DateValue.isBefore(maturity, rateDate) &&
          DateValue.isBefore(maturity, endOfYear))
      {
        result = maturity;
      }
      else if (DateValue.isBefore(rateDate, endOfYear))
      {
        result = rateDate;
      }
      else
      {
        result = endOfYear;
      }
    }
    return result;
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
    getField("WV0_NWaehrung").addListener(this);
    getField("WV0_DtFaelligkeit").addListener(this);
  }

  @Override
  public void removeListeners()
  {
    super.removeListeners();
    if (getField("WV0_NWaehrung") != null)
    {
      getField("WV0_NWaehrung").removeListener(this);
    }
    if (getField("WV0_DtFaelligkeit") != null)
    {
      getField("WV0_DtFaelligkeit").removeListener(this);
    }

  }
}
