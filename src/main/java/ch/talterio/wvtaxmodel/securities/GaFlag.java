/*
 * Boolean GA flag of the row under GA_FLAG_FIELD, with no calculation of its own; it matters
 * through validate and through the credit fields that read it.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jfw.event.ValueChange;

/**
 * 
 * GA-Flag der Transaktion. Wird es gesetzt, werden die Felder der pauschalen Steueranrechnung (in % und in Währung)
 * in den Zustand 13 versetzt.
 * 
 * 
 */
public class GaFlag extends BooleanField implements CalculatedField {

    public GaFlag() {
        setFieldName(TaxModelDefinition.GA_FLAG_FIELD);
    }

    @Override
    public double computeQuantity() {
        return super.computeQuantity();
    }

    @Override
    public boolean validate(ValueChange pF) {
        // Only a positive new value, the flag being set, moves the two credit cells into state 13
        // before the inherited validation; clearing the flag leaves their state as it is.
        if (pF != null && pF.getDoubleValue() > 0) {
            ((TableCell) getField(TaxModelDefinition.PAUSCH_CREDIT_PERCENT_FIELD)).setState(13);
            ((TableCell) getField(TaxModelDefinition.PAUSCH_CREDIT_CURRENCY_FIELD)).setState(13);
        }

        return super.validate(pF);
    }

    public byte getDatatype() {
        // Fixed type code, the same for every value of this field.
        return 4;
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
