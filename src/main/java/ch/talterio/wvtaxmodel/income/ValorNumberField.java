/*
 * Declares the number field WV0_NValorNr with partly-due reason 9. Its only behaviour of its own
 * is in validate.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jfw.value.FieldValue;

public class ValorNumberField extends NumberField implements FieldListener {

    public ValorNumberField() {
        setFieldName("WV0_NValorNr");
        setPartlyDueReason(9);
    }


    @Override
    public double getValue() {
        return super.getValue();
    }


    @Override
    @SuppressWarnings("unused")
    public boolean validate(FieldValue fld) {

        // Any defined entry, zero included, resets WV0_BAusPerueb to 0 before the base check,
        // while an UNDEFINED value leaves it untouched. The WV0_NStaat field performs the same
        // reset.
        if (fld.getValue() != UNDEFINED)
            ((TableCell)getField("WV0_BAusPerueb")).setValue(new Double(0)); 
        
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
