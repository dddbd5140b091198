/*
 * Date field for a row's interest payment date, always mandatory. Validation checks the entered
 * date against the tax liability period held by AppSession, narrowed by the grandparent
 * container's emission and maturity dates when those are filled. All checks are skipped for empty
 * input or when WV0_BAusKursliste is true. After a date passes, edit mode may put the exchange
 * rate cell into state 13 for certain categories. The listeners react to the security type, both
 * bounding dates and the Kursliste flag.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.DateField;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jastine.messages.Message;
import ch.talterio.jfw._LanguageInfo;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.event.ValueChange;
import ch.talterio.jfw.util._StringUtilities;

public class InterestPaymentDate extends DateField implements CalculatedField
{

    public InterestPaymentDate()
    {

        setFieldName(TaxModelDefinition.INTEREST_DATE_FIELD);
        setState(5);
    }

    @Override
    public DateValue getDate()
    {

        // Wertschriftenart
        double dSecurityType = getParent().getParent().getDouble("WV0_NWertschriftArt");
        DateValue dtEmission = getParent().getParent().getDateValue("WV0_DtEmission");
        DateValue dtRepayment = getParent().getParent().getDateValue("WV0_DtFaelligkeit");

        // aus Kursliste oder Wertschriftenart 10
        if (getParent().getParent().getBoolean("WV0_BAusKursliste") || dSecurityType == 10.0)
            return super.getDate();
        else
            return super.getDate();
    }

    @Override
    public boolean validate(ValueChange pF)
    {

        DateValue dtFromTaxMold = null;
        DateValue dtToTaxMold = null;
        DateValue dtEmission = null;
        DateValue dtRepayment = null;
        DateValue dtDateValue = null;

        // An empty date passes without any range checks.
        if (pF.getNewValue() == null)
            return true;

        boolean bIsFromKurslise = getParent().getParent().getBoolean("WV0_BAusKursliste");
        // Values from the Kursliste are accepted without range checks.
        if (bIsFromKurslise)
            return true;

        // Beginn und Ende der Steuerpflicht
        dtFromTaxMold = AppSession.getInstance().getTaxLiability().getStart();
        dtToTaxMold = AppSession.getInstance().getTaxLiability().getEnd();
        dtEmission = getParent().getParent().getDateValue("WV0_DtEmission");
        dtRepayment = getParent().getParent().getDateValue("WV0_DtFaelligkeit");

        // The new value is converted once and compared against every bound below.
        dtDateValue = _StringUtilities.toDate(pF.getNewValue());

        // Emissionsdatum
        if (getParent().getParent().getField("WV0_DtEmission").isFilled())
        {
            // Lower bound: if liability starts before emission, the date must not precede
            // emission; otherwise it must not precede the liability start. Example: with emission
            // two months into the liability period, a date one month in fails against the emission
            // date.
            if (DateValue.isBefore(dtFromTaxMold, dtEmission) && DateValue.isBefore(dtDateValue, dtEmission))
            {
                String label = _LanguageInfo.getInstance()
                        .getText("_Datum.Abkuerzung.Emmision");
                showMessage(new Message("_Datum.NachGleichX", new Object[] { label,
                        DateValue.format(dtEmission) })); //$NON-NLS-1$
                return false;

            } else if (DateValue.isAfterOrEqual(dtFromTaxMold, dtEmission)
                    && DateValue.isBefore(dtDateValue, dtFromTaxMold))
            {
                String label = _LanguageInfo.getInstance().getText("_Datum.Steuerpflicht.Beginn");
                showMessage(new Message("_Datum.NachGleichX", new Object[] { label,
                        DateValue.format(dtFromTaxMold) })); //$NON-NLS-1$
                return false;
            }
        } else
        {
            // Without an emission date, only the liability start bounds the date from below.
            if (DateValue.isBefore(dtDateValue, dtFromTaxMold))
            {
                String label = _LanguageInfo.getInstance().getText("_Datum.Steuerpflicht.Beginn");
                showMessage(new Message("_Datum.NachGleichX", new Object[] { label,
                        DateValue.format(dtFromTaxMold) })); //$NON-NLS-1$
                return false;
            }
        }

        // Fälligkeit (Rückzahlung)
        if (getParent().getParent().getField("WV0_DtFaelligkeit").isFilled())
        {
            // The upper bound mirrors the lower one: the earlier of maturity and liability end is
            // the limit, and the message names whichever one applies.
            if (DateValue.isAfter(dtToTaxMold, dtRepayment) && DateValue.isAfter(dtDateValue, dtRepayment))
            {
                String label = _LanguageInfo.getInstance()
                        .getText("_Datum.Abkuerzung.Rueckzahlung");
                showMessage(new Message("_Datum.VorGleichX", new Object[] { label,
                        DateValue.format(dtRepayment) })); //$NON-NLS-1$
                return false;

            } else if (DateValue.isBeforeOrEqual(dtToTaxMold, dtRepayment)
                    && DateValue.isAfter(dtDateValue, dtToTaxMold))
            {
                String label = _LanguageInfo.getInstance().getText("_Datum.Steuerpflicht.Ende");
                showMessage(new Message("_Datum.VorGleichX", new Object[] { label,
                        DateValue.format(dtToTaxMold) })); //$NON-NLS-1$
                return false;
            }
        } else
        {
            // Without a maturity date, only the liability end bounds the date from above.
            if (DateValue.isAfter(dtDateValue, dtToTaxMold))
            {
                String label = _LanguageInfo.getInstance().getText("_Datum.Steuerpflicht.Ende");
                showMessage(new Message("_Datum.VorGleichX", new Object[] { label,
                        DateValue.format(dtToTaxMold) })); //$NON-NLS-1$
                return false;
            }
        }

        // Reached only after all bounds pass, and it acts only in edit mode.
        if (AppSession.getInstance().isEditMode())
        {
            double categoryId = getParent().getParent().getDouble("WV0_NKategorie");
            double valueType = getParent().getParent().getDouble("WV0_NWertart");
            // The category is truncated to int, so category 3 alone, or category 2 with
            // WV0_NWertart 1.0, triggers the state change; for example category 2.0 with value
            // type 0 does not.
            if (new Double(categoryId).intValue() == 3
                    || (valueType == 1.0 && new Double(categoryId)
                            .intValue() == 2))
            {
                ((TableCell) getField(TaxModelDefinition.WAEHRUNG_KURS_FIELD)).setState(13);
            }
        }

        // The date is accepted without consulting the inherited validation.
        return true;
    }

    @Override
    public void registerListeners()
    {

        super.registerListeners();
        // Listening on these grandparent fields re-runs this field when a bound or the Kursliste
        // flag changes; none of them is null-checked.
        getParent().getParent().getField("WV0_NWertschriftArt").addListener(this);
        getParent().getParent().getField("WV0_DtEmission").addListener(this);
        getParent().getParent().getField("WV0_DtFaelligkeit").addListener(this);
        getParent().getParent().getField("WV0_BAusKursliste").addListener(this);

    }

    @Override
    public void unregisterListeners()
    {

        super.unregisterListeners();
        // Null checks let teardown skip fields that are no longer found.
        if (getParent().getParent().getField("WV0_NWertschriftArt") != null)
            getParent().getParent().getField("WV0_NWertschriftArt").removeListener(this);
        if (getParent().getParent().getField("WV0_DtEmission") != null)
            getParent().getParent().getField("WV0_DtEmission").removeListener(this);
        if (getParent().getParent().getField("WV0_DtFaelligkeit") != null)
            getParent().getParent().getField("WV0_DtFaelligkeit").removeListener(this);
        if (getParent().getParent().getField("WV0_BAusKursliste") != null)
            getParent().getParent().getField("WV0_BAusKursliste").removeListener(this);
    }

    public boolean getIsMandatory()
    {

        // Mandatory regardless of the row's state.
        return true;
    }
}
