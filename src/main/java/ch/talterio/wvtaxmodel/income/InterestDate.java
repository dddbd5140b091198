/*
 * Holds an interest date that reads back capped at the maturity date and is validated against the
 * tax period, the issue date and the maturity date. validate checks a lower bound and then an
 * upper bound. Each bound is the later or earlier of a period limit and a security date, and the
 * first violation is reported as a message with a label and a formatted date. A listener on
 * WV0_DtFaelligkeit refreshes the date when maturity changes.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.DateField;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jastine.messages.Message;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.FieldValue;
import ch.talterio.jfw.util.StringUtils;

public class InterestDate extends DateField implements FieldListener
{
  public InterestDate()
  {
    super();
    setName("WV0_DtZinstermin");
    setFlags(5);
  }

  @Override
  public DateValue getDate()
  {
    DateValue maturityDate = getDateValue("WV0_DtFaelligkeit");
    DateValue table_Date = super.getDate();

    // Without a maturity the stored date is returned as it is, including null.
    if (maturityDate == null)
    {
      return table_Date;
    }
    else
    {
      if (table_Date == null)
      {
        return table_Date;
      }
      else
      {
        // An interest date after maturity reads back as the maturity date; equal or earlier dates
        // are returned unchanged.
        if (DateValue.isAfter(table_Date, maturityDate))
        {
          return maturityDate;
        }
        else
        {
          return table_Date;
        }
      }
    }
  }

  @Override
  public boolean validate(FieldValue value)
  {
    // An empty input is always accepted and skips the flag change at the end.
    if (value.getInput() == null)
    {
      return true;
    }
    DateValue beginPeriod = AppSession.getInstance().getPeriod().getStartDate();
    DateValue endPeriod = AppSession.getInstance().getPeriod().getEndDate();
    DateValue emissionDate = getDateValue("WV0_DtEmission");
    DateValue maturityDate = getDateValue("WV0_DtFaelligkeit");
    DateValue interestDate = StringUtils.toDate(value.getInput());

    if (getField("WV0_DtEmission").hasValue())
    {
      // When issue falls after period start, the interest date may not come before issue; when
      // issue is on or before period start, it may not come before period start. In both cases the
      // bound is the later of the two dates.
      if (DateValue.isBefore(beginPeriod, emissionDate) &&
          DateValue.isBefore(interestDate, emissionDate))
      {
        String label = ch.talterio.jfw.TextResources.getInstance().getText("_Datum.Abkuerzung.Emmision");
        String date = DateValue.format(emissionDate);

        setErrorMessage(new Message("_Datum.NachGleichX", new Object[]
        { label, date }));
        return false;
      }
      else if (DateValue.isNotBefore(beginPeriod, emissionDate) &&
               DateValue.isBefore(interestDate, beginPeriod))
      {
        String label = ch.talterio.jfw.TextResources.getInstance().getText("_Datum.Steuerpflicht.Beginn");
        String date = DateValue.format(beginPeriod);

        setErrorMessage(new Message("_Datum.NachGleichX", new Object[]
        { label, date }));
        return false;
      }
    }
    else
    {
      if (DateValue.isBefore(interestDate, beginPeriod))
      {
        String label = ch.talterio.jfw.TextResources.getInstance().getText("_Datum.Steuerpflicht.Beginn");
        String date = DateValue.format(beginPeriod);

        setErrorMessage(new Message("_Datum.NachGleichX", new Object[]
        { label, date }));
        return false;
      }
    }
    if (getField("WV0_DtFaelligkeit").hasValue())
    {
      // Mirrors the lower bound: the upper bound is the earlier of maturity and period end, so a
      // maturity inside the period caps the date at maturity.
      if (DateValue.isAfter(endPeriod, maturityDate) && DateValue.isAfter(interestDate, maturityDate))
      {
        String label =
          ch.talterio.jfw.TextResources.getInstance().getText("_Datum.Abkuerzung.Rueckzahlung");
        String date = DateValue.format(maturityDate);

        setErrorMessage(new Message("_Datum.VorGleichX", new Object[]
        { label, date }));
        return false;
      }
      else if (DateValue.isNotAfter(endPeriod, maturityDate) &&
               DateValue.isAfter(interestDate, endPeriod))
      {
        String label = ch.talterio.jfw.TextResources.getInstance().getText("_Datum.Steuerpflicht.Ende");
        String date = DateValue.format(endPeriod);

        setErrorMessage(new Message("_Datum.VorGleichX", new Object[]
        { label, date }));
        return false;
      }
    }
    else
    {
      // With no maturity given, period end alone is the upper bound.
      if (DateValue.isAfter(interestDate, endPeriod))
      {
        String label = ch.talterio.jfw.TextResources.getInstance().getText("_Datum.Steuerpflicht.Ende");
        String date = DateValue.format(endPeriod);

        setErrorMessage(new Message("_Datum.VorGleichX", new Object[]
        { label, date }));
        return false;
      }
    }
    // Only while the session is editing does a successful validation set flags 13 on the
    // WV0_NWaehrungKursErtrag cell.
    if (AppSession.getInstance().isEditing())
    {
      ((TableCell) getField("WV0_NWaehrungKursErtrag")).setFlags(13);
    }
    return true;
  }

  @Override
  public void addListeners()
  {
    super.addListeners();
    getField("WV0_DtFaelligkeit").addListener(this);
  }

  @Override
  public void removeListeners()
  {
    super.removeListeners();
    if (getField("WV0_DtFaelligkeit") != null)
    {
      getField("WV0_DtFaelligkeit").removeListener(this);
    }
  }

}
