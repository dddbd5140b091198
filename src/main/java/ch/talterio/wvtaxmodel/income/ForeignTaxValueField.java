/*
 * Number field with id WV0_NSteuerwertFremdOhneDis that adds no behaviour of its own. calculate,
 * validate, register and unregister each return or call the NumberField implementation unchanged,
 * so its value follows the inherited rules.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jfw.util.FieldValue;

public class ForeignTaxValueField extends ch.talterio.jastine.model.NumberField implements FieldListener{
    
    public ForeignTaxValueField(){
        setId("WV0_NSteuerwertFremdOhneDis");
    }
    
    @Override
    public double calculate(){
        return super.calculate();
    }
    
    @Override
    public boolean validate(FieldValue value) {
        boolean bln = super.validate(value);
        return bln;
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
