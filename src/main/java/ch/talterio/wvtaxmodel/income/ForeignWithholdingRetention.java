/*
 * Derives WV0_NStErtragPaStaRueckbehalt as the sum of WV0_NRueckbehaltUSA and
 * WV0_NPauschSteueranrechnungWaehrung. Nothing is stored, and listeners on both inputs make it
 * re-evaluate whenever either one changes.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.value.FieldValue;

public class ForeignWithholdingRetention extends NumberField implements FieldListener {

    public ForeignWithholdingRetention() {
        setFormat("#,##0.##");
        setFieldName("WV0_NStErtragPaStaRueckbehalt");
        setPartlyDueReason(10);
        setDueReason(5);
    }
    

    @Override
    public double getValue() {    
        
    	// Computed on every read from the two inputs, so for example 30 and 15 give 45.
    	double value = getNumber("WV0_NRueckbehaltUSA") +
                       getNumber("WV0_NPauschSteueranrechnungWaehrung");
        return value;
    }



    @Override
    @SuppressWarnings("unused")
    public boolean validate(FieldValue fld) {

        return super.validate(fld);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();

        getField("WV0_NRueckbehaltUSA").addListener(this);
        getField("WV0_NPauschSteueranrechnungWaehrung").addListener(this);
        
    }

    @Override
    public void unregisterListeners() {        
        super.unregisterListeners();

        // Each removal is guarded because getField may return null here, in which case there is
        // nothing to detach.
        if (getField("WV0_NRueckbehaltUSA") != null) {
            getField("WV0_NRueckbehaltUSA").removeListener(this);
        }

        if (getField("WV0_NPauschSteueranrechnungWaehrung") != null) {
            getField("WV0_NPauschSteueranrechnungWaehrung").removeListener(this);
        }

    }
}
