/*
 * Calculated total income of a row, kept with two decimals. When WV0_BESteuerAuszugUnchanged is
 * true the stored value stays. For category 5 the total is quantity times income per unit times
 * exchange rate divided by WV0_NWaehrungFaktor. For every other category it is the sum of income
 * with and without withholding tax. validate rejects negative totals and, when an exchange rate is
 * present, locks and clears income per unit and interest rate. The listeners cover every field
 * computeQuantity reads.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChange;
import ch.talterio.jfw.util._StringUtilities;

public class IncomeTotal extends NumberField implements CalculatedField {

    public IncomeTotal() {

        setFormatPattern("#,##0.##");
        setDecimalPlaces(2);
        setFieldName(TaxModelDefinition.ERTRAG_TOTAL_FIELD);
        setDisplayWidth(10);
        setState(5);
    }

    @Override
    public double computeQuantity() {
        double d = 0.0;
        double dMenge;
        double dPriceConvertChf;
        double dPriceWithoutConventionChf;
        double dWaehrUmrechnung;
        // The unchanged statement flag overrides any category, so the stored total is returned
        // untouched.
        if (getParent().getParent().getField("WV0_BESteuerAuszugUnchanged").isTrue()) {
            return super.computeQuantity();
        } else {
            // The category is compared as a double, and only exactly 5.0 takes the per-unit
            // formula.
            double category = getParent().getParent().getDouble("WV0_NKategorie");
            // Kategorie 5: Menge * Ertrag pro Stück * Währungskurs / Währungsfaktor
            if (category == 5.0) {
                super.computeQuantity();
                d = 0.00;
                // Each missing input (quantity, income per unit, exchange rate or currency factor)
                // falls back to the stored value rather than to 0.
                if (getField(TaxModelDefinition.QUANTITY_FIELD).hasValue()) {
                    dMenge = getDouble(TaxModelDefinition.QUANTITY_FIELD);

                    dPriceConvertChf = 0.0;
                    if (getField(TaxModelDefinition.ERTRAG_PER_UNIT_FIELD).hasValue()) {
                        dPriceConvertChf = getDouble(TaxModelDefinition.ERTRAG_PER_UNIT_FIELD);
                    } else
                        return super.computeQuantity();

                    dPriceWithoutConventionChf = 1.0;
                    dWaehrUmrechnung = 1;
                    // Both the row's exchange rate and the grandparent's currency factor must be
                    // filled.
                    if (getField(TaxModelDefinition.WAEHRUNG_KURS_FIELD).hasValue() && getParent().getParent().getField("WV0_NWaehrungFaktor").hasValue()) {
                        // Example: quantity 100, income per unit 2.50, rate 1.10 and factor 1 give
                        // 100 * 2.50 * 1.10 / 1 = 275.
                        d = dMenge * dPriceConvertChf * getDouble(TaxModelDefinition.WAEHRUNG_KURS_FIELD)
                                / getParent().getParent().getDouble("WV0_NWaehrungFaktor");
                    } else
                        return super.computeQuantity();
                } else
                    return super.computeQuantity();

            } else {
                // Example: 800 with and 200 without withholding tax give a total of 1,000.
                d = getDouble(TaxModelDefinition.ERTRAG_WITH_VST_FIELD) + getDouble(TaxModelDefinition.ERTRAG_WITHOUT_VST_FIELD);
            }

        }

        return d;
    }

    @Override
    public boolean validate(ValueChange pF) {

        // An unchanged value returns early, so re-entering it does not clear the per-unit income
        // or interest rate.
        if (_StringUtilities.isEqual(getObjectValue(), pF.getNewValue()))
            return true;

        if (pF.getDoubleValue() < 0) {
            double securityType = getParent().getParent().getDouble("WV0_NWertschriftArt");
            // Security types 16 and 2 get their own message key, and every other type gets the
            // general one.
            if (securityType != 16.0 && securityType != 2.0)
                showError("_Validierung.WertNegativ"); //$NON-NLS-1$
            else
                showError("_Validierung.WertNegativInSvz");
            // The negative entry is discarded and the change is rejected.
            pF.setDoubleValue(null);
            return false;
        } else if (getField(TaxModelDefinition.WAEHRUNG_KURS_FIELD).hasValue()) {
            ((NumberField) getField(TaxModelDefinition.ERTRAG_PER_UNIT_FIELD)).setEditable(false);
            ((NumberField) getField(TaxModelDefinition.ZINSSATZ_FIELD)).setEditable(false);
            ((NumberField) getField(TaxModelDefinition.ERTRAG_PER_UNIT_FIELD)).setValue(null);
            ((NumberField) getField(TaxModelDefinition.ZINSSATZ_FIELD)).setValue(null);
        }
        // Reached for non-negative values, after the optional locking of per-unit income and
        // interest rate.
        return super.validate(pF);

    }

    @Override
    public void setEditable(boolean pB) {
        super.setEditable(pB);

    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        // Grandparent fields are listened to as well, so changes to the statement flag, category
        // or currency factor trigger recomputation; none of them is null-checked here.
        getParent().getParent().getField("WV0_BESteuerAuszugUnchanged").addListener(this);

        getParent().getParent().getField("WV0_NKategorie").addListener(this);

        getField(TaxModelDefinition.QUANTITY_FIELD).addListener(this);
        getField(TaxModelDefinition.ERTRAG_PER_UNIT_FIELD).addListener(this);
        getField(TaxModelDefinition.WAEHRUNG_KURS_FIELD).addListener(this);
        getParent().getParent().getField("WV0_NWaehrungFaktor").addListener(this);

        getField(TaxModelDefinition.ERTRAG_WITH_VST_FIELD).addListener(this);
        getField(TaxModelDefinition.ERTRAG_WITHOUT_VST_FIELD).addListener(this);

    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        // Null checks let teardown skip fields that are no longer found.
        if (getParent().getParent().getField("WV0_BESteuerAuszugUnchanged") != null)
            getParent().getParent().getField("WV0_BESteuerAuszugUnchanged").removeListener(this);

        if (getParent().getParent().getField("WV0_NKategorie") != null)
            getParent().getParent().getField("WV0_NKategorie").removeListener(this);

        if (getField(TaxModelDefinition.QUANTITY_FIELD) != null)
            getField(TaxModelDefinition.QUANTITY_FIELD).removeListener(this);
        if (getField(TaxModelDefinition.ERTRAG_PER_UNIT_FIELD) != null)
            getField(TaxModelDefinition.ERTRAG_PER_UNIT_FIELD).removeListener(this);
        if (getField(TaxModelDefinition.WAEHRUNG_KURS_FIELD) != null)
            getField(TaxModelDefinition.WAEHRUNG_KURS_FIELD).removeListener(this);
        if (getParent().getParent().getField("WV0_NWaehrungFaktor") != null)
            getParent().getParent().getField("WV0_NWaehrungFaktor").removeListener(this);

        if (getField(TaxModelDefinition.ERTRAG_WITH_VST_FIELD) != null)
            getField(TaxModelDefinition.ERTRAG_WITH_VST_FIELD).removeListener(this);
        if (getField(TaxModelDefinition.ERTRAG_WITHOUT_VST_FIELD) != null)
            getField(TaxModelDefinition.ERTRAG_WITHOUT_VST_FIELD).removeListener(this);

    }

}
