/*
 * Validates the payment date of a securities row. Empty input and records flagged
 * WV0_BAusKursliste are accepted. Otherwise it rejects a date that the ex date is after, then a
 * date that DateRange.contains rejects, and reports the liability begin and end in that message. A
 * valid date in an active session may also resize the WE0_NWaehrungKurs cell. getIsMandatory
 * reports the field as mandatory.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.events.AppSession;
import ch.talterio.events.DateRange;
import ch.talterio.jastine.messages.ValidationMessage;
import ch.talterio.jastine.model.ChangeListener;
import ch.talterio.jastine.model.DateField;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jfw.Resources;
import ch.talterio.jfw.util.StringUtils;
import ch.talterio.jfw.event.ValueEvent;
import ch.talterio.jfw.types.date.DateValue;

import java.util.Date;

public class PaymentDateField
      extends DateField
      implements ChangeListener
{
  public PaymentDateField()
  {
    setFieldName("WE0_DtZahlbar");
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
    String error = null;

    boolean fromSecurityList = getParent().getParent().getBoolean(
      "WV0_BAusKursliste");

    // Werte aus der Kursliste werden nicht geprüft
    if (fromSecurityList)
    {
      return true;
    }

    if (fromSecurityList == false)
    {
      // Zahldatum darf nicht vor dem Ex-Datum liegen
      if (getField("WE0_DtEx").hasDate() &&
        DateValue.isAfter(getFieldDate("WE0_DtEx"),
            StringUtils.toDate(event.getNewValue())))
      {
        addMessage(new ValidationMessage(
                 "_Datum.ZahldatumUngueltig"));
        return false;
      }

      // The new value is cast to java.util.Date here, while the check above converts the same
      // value with StringUtils.toDate. Four arguments go into the message: the begin label and
      // formatted begin date, then the end label and formatted end date.
      if (!DateRange.contains((Date) event.getNewValue()))
      {
        error =
          Resources.getInstance().getString(
            "_Datum.Steuerpflicht.Beginn");
        String errorBeginn =
          DateValue.format(
            AppSession.getCurrent().getTaxLiability().getBegin());

        String errorEnde =
          Resources.getInstance().getString(
            "_Datum.Steuerpflicht.Ende");
        String errorEndeDate =
          DateValue.format(
            AppSession.getCurrent().getTaxLiability().getEnd());
        addMessage(new ValidationMessage(
            "_Datum.AusserhalbX",
            new Object[]
            {error, errorBeginn, errorEnde,
            errorEndeDate}));
        return false;
      }
    }

    // This runs only after the value has passed every check. Validation also has a side effect:
    // for category 5, or category 2 together with WV0_NWertart 2, the WE0_NWaehrungKurs cell gets
    // size 13. The category is truncated to an int before it is compared.
    if (AppSession.getCurrent().isActive())
    {
      double entity = getParent().getParent().getDouble(
        "WV0_NKategorie");
      double type = getParent().getParent().getDouble(
        "WV0_NWertart");
      if (new Double(entity).intValue() == 5 || (type == 2 && new Double(entity).
        intValue() == 2))
      {
        ((TableCell) getField("WE0_NWaehrungKurs")).setSize(13);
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

  public boolean getIsMandatory()
  {
    return true;
  }
}
