/*
 * Boolean field with id WV0_BESteuerAuszug that only delegates to BooleanField.
 * ParticipationRatioField reads this id to decide whether to look up a tax statement row, and
 * listens on it.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jfw.util.FieldValue;

public class TaxStatementCheckbox extends ch.talterio.jastine.model.BooleanField implements FieldListener{
    
    public TaxStatementCheckbox(){
        setId("WV0_BESteuerAuszug");
    }
    
    @Override
    public double calculate(){
        return super.calculate();
    }
    
    @Override
    public boolean validate(FieldValue value) {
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
