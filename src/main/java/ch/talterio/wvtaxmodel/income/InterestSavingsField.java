/*
 * Number field with id WV0_NZinsSparkapitalien that rejects negative input and otherwise behaves
 * as a plain NumberField.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jfw.util.FieldValue;

public class InterestSavingsField extends ch.talterio.jastine.model.NumberField implements
        FieldListener{
    
    public InterestSavingsField(){
        setId("WV0_NZinsSparkapitalien");
    }
    
    @Override
    public double calculate(){
        return super.calculate();
    }
    
    @Override
    public boolean validate(FieldValue value) {
        // A negative entry such as -5 is cleared to null and flagged with _Validierung.WertNegativ
        // before the inherited check runs. Zero and positive values go on to super.validate.
        if (value.getDouble() < 0){
            addErrorMessage("_Validierung.WertNegativ");
            value.setValue(null);
            return false;
        }
        boolean ABln = super.validate(value);
        return ABln;
    }
    
    @Override
    public void register() {
        super.register();
    }
    
    @Override
    public void unregister() {
        super.unregister();
    }
}
