/*
 * Derives WV0_NStErtragOhneVstFinal from the total WV0_NStErtragTotalOhneVst, scaled by
 * WV0_NEStAProzBeteiligung when WV0_BESteuerAuszug is set. It listens to all three inputs, so a
 * change in any of them triggers re-evaluation.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.value.FieldValue;

public class IncomeWithoutWithholdingFinal extends NumberField implements FieldListener {
    
    public IncomeWithoutWithholdingFinal() {
        setFieldName("WV0_NStErtragOhneVstFinal");
        setDueReason(5);
    }
    

    @Override
    public double getValue() {

        double total = getNumber("WV0_NStErtragTotalOhneVst");
        
        boolean isTaxStatement = getBoolean("WV0_BESteuerAuszug");

        // takes over the marker of the total field
        setMarked(((NumberField) getField("WV0_NStErtragTotalOhneVst")).isMarked());

        if (isTaxStatement) {        	
		    // The factor is applied as stored, with no division by 100. A total of 1000 with a
		    // factor of 0.25 gives 250, while a factor of 25 would give 25000.
		    return getNumber("WV0_NEStAProzBeteiligung") * total;
        }
        return total;
    }


    @Override
    @SuppressWarnings("unused")
    public boolean validate(FieldValue fld) {

        return super.validate(fld);
    }

    @Override
    public void registerListeners() {

        super.registerListeners();

        getField("WV0_NStErtragTotalOhneVst").addListener(this);
        getField("WV0_BESteuerAuszug").addListener(this);
        getField("WV0_NEStAProzBeteiligung").addListener(this);
    }

    @Override
    public void unregisterListeners() {

        super.unregisterListeners();

        if (getField("WV0_NStErtragTotalOhneVst") != null) {
            getField("WV0_NStErtragTotalOhneVst").removeListener(this);
        }
        if (getField("WV0_BESteuerAuszug") != null) {
            getField("WV0_BESteuerAuszug").removeListener(this);
        }
        if (getField("WV0_NEStAProzBeteiligung") != null) {
            getField("WV0_NEStAProzBeteiligung").removeListener(this);
        }
    }
}
