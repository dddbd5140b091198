/*
 * Declares the string field WV0_CKlInstrumentIdentifierAppendix. Its constructor sets only the
 * name, and the label, validation and both listener hooks call their StringField counterparts, so
 * no rule of its own is added.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.StringField;
import ch.talterio.jfw.value.FieldValue;

public class InstrumentIdentifierLabel extends StringField implements FieldListener {

    public InstrumentIdentifierLabel() {
        setFieldName("WV0_CKlInstrumentIdentifierAppendix");
    }


    @Override
    public String getLabel() {
        return super.getLabel();
    }


    @Override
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
