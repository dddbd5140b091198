/*
 * Stores the amount WV0_NRueckbehaltUSAFremd with two decimal places. The only rule added to the
 * base class is that negative values are refused.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.value.FieldValue;

public class ForeignUsaWithholdingField extends NumberField implements FieldListener {

    public ForeignUsaWithholdingField() {
        setFormat("#,##0.##");
        setDecimalPlaces(2);
        setFieldName("WV0_NRueckbehaltUSAFremd");
        setPartlyDueReason(9);
    }


    @Override
    public double getValue() {
        double value = super.getValue();
        return value;
    }


    @Override
    @SuppressWarnings("unused")
    public boolean validate(FieldValue fld) {

        // A negative entry is shown as an error and cleared to null before false is returned, so
        // entering -5 leaves the field empty. Zero passes on to the base check.
        if (fld.getValue() < 0) {
            showError("_Validierung.WertNegativ");
            fld.setValue(null);
            return false;
        }
        return super.validate(fld);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
    }
}
