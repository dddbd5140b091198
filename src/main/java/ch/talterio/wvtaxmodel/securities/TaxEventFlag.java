package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jfw.event.ValueChange;

/**
 * 
 * Feld zur Unterscheidung, ob es sich um eine Steuertransaktion handelt oder nicht, abhängig von der Zahlungsart. Bei
 * den Zahlungsarten 1, 2, 3 und 5 wird das Flag gesetzt; für solche Transaktionen wird keine pauschale
 * Steueranrechnung berechnet.
 * 
 * 
 */

public class TaxEventFlag extends BooleanField implements CalculatedField {

    public TaxEventFlag() {
        setFieldName(TaxModelDefinition.TAX_EVENT_FLAG_FIELD);
        setState(5);
    }

    @Override
    public double computeQuantity() {
        // A payment type that is null, blank or not a whole number fails to parse and is treated
        // as 0.
        int paymentType = 0;
        try {
            paymentType = Integer.parseInt(getString(TaxModelDefinition.PAYMENT_TYPE_FIELD));
        } catch (NumberFormatException e) {
            paymentType = 0;
        }
        // Types 1, 2, 3 and 5 set the flag. Every other value, including 0 and 4, clears it. While
        // the flag is set, FlatTaxCreditPercent yields 0.
        switch (paymentType) {
        case 1:
            return 1;
        case 2:
            return 1;
        case 3:
            return 1;
        case 5:
            return 1;
        }
        return 0;

    }

    /**
     * validierung
     */

    @Override
    public boolean validate(ValueChange pF) {
        return super.validate(pF);
    }


    @Override
    public void registerListeners() {
        super.registerListeners();
        // Recomputes whenever the payment type changes.
        getField(TaxModelDefinition.PAYMENT_TYPE_FIELD).addListener(this);
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        if (getField(TaxModelDefinition.PAYMENT_TYPE_FIELD) != null)
            getField(TaxModelDefinition.PAYMENT_TYPE_FIELD).removeListener(this);
    }
}
