/*
 * Declares the number field WV0_NWertschriftTyp with no format or decimal places set. getValue,
 * validate and both listener hooks forward to NumberField, so it adds nothing beyond the field
 * name.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.value.FieldValue;

public class SecurityTypeField2 extends NumberField implements FieldListener {
	
    public SecurityTypeField2() {
        setFieldName("WV0_NWertschriftTyp");
    }


    @Override
    public double getValue() {
        return super.getValue();
    }


    @Override
    @SuppressWarnings("unused")
    public boolean validate(FieldValue fld) {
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
