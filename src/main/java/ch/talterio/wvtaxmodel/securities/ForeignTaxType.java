/*
 * Calculated code for which foreign tax applies to the row, derived from the currency flat tax
 * credit and the US withholding amount and recomputed when either of them changes.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChange;

public class ForeignTaxType extends NumberField implements CalculatedField
{

    public ForeignTaxType()
    {

        setFieldName(TaxModelDefinition.ERTRAG_PA_STA_TYPE_FIELD);
        setState(5);
    }

    // 1 = nur Pauschalsteueranrechnung, 2 = nur Rückbehalt USA, sonst 0
    @Override
    public double computeQuantity()
    {
        double dPauschCredit = getDouble(TaxModelDefinition.PAUSCH_CREDIT_CURRENCY_FIELD);
        double dRueckbehalt = getDouble(TaxModelDefinition.RUECKBEHALT_USA_FIELD);

        // Only strictly positive amounts count, and both positive yields 0, the same as neither.
        // Example: a credit of 12.50 with withholding 0 gives 1, and a credit of 0 with
        // withholding 3 gives 2.
        if (dPauschCredit > 0 && dRueckbehalt > 0)
            return 0;
        else if (dPauschCredit > 0)
            return 1;
        else if (dRueckbehalt > 0)
            return 2;

        return 0;
    }

    @Override
    public boolean validate(ValueChange pF)
    {

        // No checks of its own; the inherited validation decides.
        return super.validate(pF);
    }

    @Override
    public void registerListeners()
    {

        super.registerListeners();
        getField(TaxModelDefinition.PAUSCH_CREDIT_CURRENCY_FIELD).addListener(this);
        getField(TaxModelDefinition.RUECKBEHALT_USA_FIELD).addListener(this);
    }

    @Override
    public void unregisterListeners()
    {

        super.unregisterListeners();
        // Null checks let teardown skip fields that are no longer found.
        if (getField(TaxModelDefinition.PAUSCH_CREDIT_CURRENCY_FIELD) != null)
            getField(TaxModelDefinition.PAUSCH_CREDIT_CURRENCY_FIELD).removeListener(this);
        if (getField(TaxModelDefinition.RUECKBEHALT_USA_FIELD) != null)
            getField(TaxModelDefinition.RUECKBEHALT_USA_FIELD).removeListener(this);
    }

}
