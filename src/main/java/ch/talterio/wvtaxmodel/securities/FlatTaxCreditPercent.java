/*
 * Calculated helper field PAUSCH_CREDIT_AUX_FIELD holding the flat tax credit as an amount: the
 * income total divided by 100 and multiplied by the percentage in PAUSCH_CREDIT_PERCENT_FIELD.
 * When the user types a value here directly, validate clears and locks the percentage field and
 * moves it and the US withholding field into state 11. As a result a manual amount replaces the
 * percentage-based one. The listeners cover the five fields computeQuantity reads.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChange;
import ch.talterio.jfw.util._StringUtilities;

/**
 * 
 * Berechnungsweise des Hilfsfelds <code>WE0_NPauschSteueranrechnungHilf</code>. Ist die Steueranrechnung (in %)
 * erfasst, wird das Feld editierbar und der Ertrag Total mit diesem Prozentsatz berechnet. GA Transaktionen,
 * Transaktionen mit Taxevent und ein unveränderter Steuerauszug ergeben 0.
 * 
 * 
 */
public class FlatTaxCreditPercent extends NumberField implements CalculatedField

{

    public FlatTaxCreditPercent()
    {
        setFormatPattern("#,##0.##"); //$NON-NLS-1$
        setFieldName(TaxModelDefinition.PAUSCH_CREDIT_AUX_FIELD);
        setDisplayWidth(9);
        setState(5);

    }

    @Override
    public double computeQuantity()
    {

        boolean isGa = getBoolean(TaxModelDefinition.GA_FLAG_FIELD);
        boolean isTaxEvent = getBoolean(TaxModelDefinition.TAX_EVENT_FLAG_FIELD);
        boolean bIsTabRowEdited = getParent().getParent().getBoolean("WV0_BESteuerAuszugUnchanged");
        // Editability is reset before branching; only the percentage branch makes the field
        // editable.
        setEditable(isEditableByDefault());

        // Checks run in order: GA or tax event first, then the unchanged statement, then whether a
        // percentage exists; the first match returns 0 without computing anything.
        if (isGa || isTaxEvent)
            return 0;
        else if (bIsTabRowEdited)
            return 0;
        else if (getField(TaxModelDefinition.PAUSCH_CREDIT_PERCENT_FIELD).hasValue())
        {
            setEditable(true);
            // Example: an income total of 2,000 and 15 % give 2,000 / 100 * 15 = 300.
            return getDouble(TaxModelDefinition.ERTRAG_TOTAL_FIELD) / 100.0 * getDouble(TaxModelDefinition.PAUSCH_CREDIT_PERCENT_FIELD);
        }

        return 0;
    }

    @Override
    public boolean validate(ValueChange pF)
    {

        // Re-entering the current value is accepted without touching the percentage field.
        if (_StringUtilities.isEqual(getObjectValue(), pF.getNewValue()))
            return true;

        if (pF.getDoubleValue() < 0)
        {
            showError("_Validierung.WertNegativ"); //$NON-NLS-1$
            // A negative entry is reported and replaced by null, but validation goes on and still
            // clears the percentage field below.
            pF.setDoubleValue(null);
        }

        ((NumberField) getField(TaxModelDefinition.PAUSCH_CREDIT_PERCENT_FIELD)).setValue(null);
        ((NumberField) getField(TaxModelDefinition.PAUSCH_CREDIT_PERCENT_FIELD)).setEditable(false);
        ((NumberField) getField(TaxModelDefinition.PAUSCH_CREDIT_PERCENT_FIELD)).setState(11);
        ((NumberField) getField(TaxModelDefinition.RUECKBEHALT_USA_FIELD)).setState(11);

        setState(11);

        // The final verdict comes from the inherited validation of the possibly nulled value.
        return super.validate(pF);
    }

    @Override
    public void registerListeners()
    {
        super.registerListeners();
        getField(TaxModelDefinition.GA_FLAG_FIELD).addListener(this);
        getField(TaxModelDefinition.TAX_EVENT_FLAG_FIELD).addListener(this);
        // Feld im übergeordneten Container, auf das das berechnete Feld reagieren muss
        getParent().getParent().getField("WV0_BESteuerAuszugUnchanged").addListener(this);
        getField(TaxModelDefinition.PAUSCH_CREDIT_PERCENT_FIELD).addListener(this);
        getField(TaxModelDefinition.ERTRAG_TOTAL_FIELD).addListener(this);
    }

    @Override
    public void unregisterListeners()
    {
        super.unregisterListeners();
        // Null checks let teardown skip fields that are no longer found.
        if (getField(TaxModelDefinition.GA_FLAG_FIELD) != null)
            getField(TaxModelDefinition.GA_FLAG_FIELD).removeListener(this);
        if (getField(TaxModelDefinition.TAX_EVENT_FLAG_FIELD) != null)
            getField(TaxModelDefinition.TAX_EVENT_FLAG_FIELD).removeListener(this);
        if (getParent().getParent().getField("WV0_BESteuerAuszugUnchanged") != null)
            getParent().getParent().getField("WV0_BESteuerAuszugUnchanged").removeListener(this);
        if (getField(TaxModelDefinition.PAUSCH_CREDIT_PERCENT_FIELD) != null)
            getField(TaxModelDefinition.PAUSCH_CREDIT_PERCENT_FIELD).removeListener(this);
        if (getField(TaxModelDefinition.ERTRAG_TOTAL_FIELD) != null)
            getField(TaxModelDefinition.ERTRAG_TOTAL_FIELD).removeListener(this);
    }
}
