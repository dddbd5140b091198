/*
 * Validates the date in field WV0_DtEmission against the maturity date in WV0_DtFaelligkeit, the
 * session's period and its tax year, and updates two other fields as side effects. The range
 * checks run only when WV0_BAusKursliste is false and stop at the first failure with one message.
 * An empty value passes. getIsMandatory reports the field as required for WV0_NWertschriftArt
 * codes 18, 10 and 7.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.messages.ValidationMessage;
import ch.talterio.jastine.model.DateField;
import ch.talterio.jastine.model.DateValidator;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.FieldValue;
import ch.talterio.jfw.util.StringUtils;

public class IssueDateField extends DateField implements FieldListener{
    
    public IssueDateField(){
        setId("WV0_DtEmission");
    }
    
    @Override
    public DateValue calculateDate(){
        return super.calculateDate();
    }
    
    @Override
    public boolean validate(FieldValue value) {
        DateValue oEmission = StringUtils.toDate(value.getValue());
        // A date that differs from the stored one resets WV0_BAusPerueb to 0. This runs before the
        // null check, so it applies even when the new value is empty.
        if (!DateValue.isEqual(getDateValue(), oEmission)){
            TableCell oAusPerueb = (TableCell) getField("WV0_BAusPerueb");
            oAusPerueb.setValue(new Double(0d));
        }
        if (value.getValue() == null){
            return true;
        }
        boolean oAusKursListe = getBoolean("WV0_BAusKursliste");
        double oNWertschriftArt = getDouble("WV0_NWertschriftArt");
        
        if (!oAusKursListe){
            DateValue oTimeRangeStart = AppSession.getInstance().getSettings().getPeriodStart();
            DateValue oTimeRangeEnd = AppSession.getInstance().getSettings().getPeriodEnd();
            if (getField("WV0_DtFaelligkeit").hasValue()){
                String oLabel = Texts.getInstance()
                        .getText("_Datum.Abkuerzung.Rueckzahlung");
                DateValue oRueckzahlung = StringUtils
                        .toDate(getDate("WV0_DtFaelligkeit"));
                // Maturity must be on or after the issue date. An issue date one day after
                // maturity fails, and the same day passes.
                if (!DateValue.isAfterOrEqual(oRueckzahlung, oEmission)){
                    addMessage(new ValidationMessage("_Datum.VorGleichX",
                            new Object[] { oLabel, DateValue.format(oRueckzahlung) }));
                    return false;
                }
            }
            // For these security type codes the issue date must lie within the period, start and
            // end inclusive. Both violations report _Datum.InnerhalbSteuerjahr, so for these codes
            // an end violation is caught here before the general end check below.
            if ((oNWertschriftArt == 15) || (oNWertschriftArt == 16)
                    || (oNWertschriftArt == 17) || (oNWertschriftArt == 19)
                    || (oNWertschriftArt == 18) || (oNWertschriftArt == 23)
                    || (oNWertschriftArt == 21) || (oNWertschriftArt == 16)
                    || (oNWertschriftArt == 20)){
                if (!DateValue.isAfterOrEqual(oEmission, oTimeRangeStart)){
                    addMessage(new ValidationMessage(
                            "_Datum.InnerhalbSteuerjahr"));
                    return false;
                }
                if (!DateValue.isBeforeOrEqual(oEmission, oTimeRangeEnd)){
                    addMessage(new ValidationMessage(
                            "_Datum.InnerhalbSteuerjahr"));
                    return false;
                }
            }
            // For any security type the issue date must not fall after the period end. The message
            // names the end label and the formatted end date.
            if (!DateValue.isBeforeOrEqual(oEmission, oTimeRangeEnd)){
                String oLabel = Texts.getInstance().getText(
                        "_Datum.Steuerpflicht.Ende");
                addMessage(new ValidationMessage("_Datum.VorGleichX",
                        new Object[] { oLabel, DateValue.format(oTimeRangeEnd) }));
                return false;
            }
            // The limit handed to DateValidator.validateYear is the tax year minus 120, and the
            // validator reports through this field.
            if (!DateValidator.validateYear(value,
                    AppSession.getInstance().getSettings().getTaxYear() - 120, this)){
                return false;
            }
        }
        // In edit mode, a changed date on security type 18 switches WV0_NWaehrungKursErtrag to
        // action mode 13.
        if (AppSession.getInstance().isEditMode()){
            if (oNWertschriftArt == 18){
                if (!DateValue.isEqual(getDateValue(), oEmission)){
                    ((TableCell) getField("WV0_NWaehrungKursErtrag")).setActionMode(13);
                }
            }
        }
        return true;
    }
    
    @Override
    public void register() {
        super.register();
    }
    
    @Override
    public void unregister() {
        super.unregister();
    }
    
    public boolean getIsMandatory(){
        if (getDouble("WV0_NWertschriftArt") == 18){
            return true;
        } else if (getDouble("WV0_NWertschriftArt") == 10){
            return true;
        } else if (getDouble("WV0_NWertschriftArt") == 7){
            return true;
        }
        return false;
    }
    
}
