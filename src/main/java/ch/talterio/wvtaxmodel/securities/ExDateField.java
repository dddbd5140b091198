/*
 * Validates the ex date of a securities row against the tax liability period from AppSession and
 * against the row's payment date. Empty input and records flagged WV0_BAusKursliste pass without
 * checks. The remaining checks run in order; the first failure adds one ValidationMessage and
 * returns false.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.messages.ValidationMessage;
import ch.talterio.jastine.model.ChangeListener;
import ch.talterio.jastine.model.DateField;
import ch.talterio.jfw.Resources;
import ch.talterio.jfw.util.StringUtils;
import ch.talterio.jfw.event.ValueEvent;
import ch.talterio.jfw.types.date.DateValue;

public class ExDateField
      extends DateField
      implements ChangeListener
{
  public ExDateField()
  {
    setFieldName("WE0_DtEx");
  }

  @Override
  public DateValue getDate()
  {
    return super.getDate();
  }

  @Override
  public boolean validate(ValueEvent event)
  {
    // ein leerer Wert ist immer gültig
    if (event.getNewValue() == null)
    {
      return true;
    }

    // bei Werten aus der Kursliste keine Validierung
    if (getParent().getParent().getBoolean("WV0_BAusKursliste"))
    {
      return true;
    }

    DateValue s =
      StringUtils.toDate(event.getNewValue());
    DateValue beginYear =
      AppSession.getCurrent().getTaxLiability().getBegin();
    DateValue endYear =
      AppSession.getCurrent().getTaxLiability().getEnd();

    // darf nicht grösser als das Ende des Steuerjahres sein
    if (!DateValue.isBeforeOrEqual(s, endYear))
    {
      String error =
        Resources.getInstance().getString(
        "_Datum.Steuerpflicht.Ende");
      String errorEndDate =
        DateValue.format(endYear);
      addMessage(new ValidationMessage(
           "_Datum.VorGleichX",
           new Object[]{error, errorEndDate}));
      return false;
    }

    // darf nicht kleiner als der Anfang des Steuerjahres -1 sein
    if (s.getYear() < beginYear.getYear() - 1)
    {
      addMessage(new ValidationMessage(
          "_Datum.ExDatumAusserhalbSteuerjahr",
          new String[]
          {"" + (beginYear.getYear() - 1)}));
      return false;
    }

    // darf nicht grösser sein als das Zahldatum
    if (getField("WE0_DtZahlbar").hasDate())
    {
      if (!DateValue.isBeforeOrEqual(s, getFieldDate(
            "WE0_DtZahlbar")))
      {
        addMessage(new ValidationMessage(
            "_Datum.ExDatumUngueltig"));
        return false;
      }
    }

    return true;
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
