/*
 * Calculated number field that holds the flat tax credit percentage under the name
 * PAUSCH_CREDIT_PERCENT_FIELD, with up to three decimals. While WV0_BESteuerAuszugUnchanged on the
 * grandparent container is true, computeQuantity keeps the stored value. Otherwise, once a
 * quantity is present, it zeroes and locks the value for GA rows, or takes the dialog percentage
 * for rows whose WV0_NWertschriftArt is not 2. validate rejects values outside 0 to 100 and, like
 * computeQuantity, puts the currency credit and US withholding fields into state 13. The listeners
 * cover each field computeQuantity reads plus the two fields whose state it sets.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChange;

public class FlatTaxCreditAmount extends NumberField implements CalculatedField {

    public FlatTaxCreditAmount() {

        setFormatPattern("#,##0.###"); //$NON-NLS-1$
        setDecimalPlaces(3);
        setFieldName(TaxModelDefinition.PAUSCH_CREDIT_PERCENT_FIELD);
        setDisplayWidth(9);
        setState(13);
    }

    @Override
    public double computeQuantity() {

        // The stored value is the fallback, returned as is when no quantity is entered or when a
        // non-GA row has security type 2.
        double dth = super.computeQuantity();
        // Editability is reset to the default on every run, so a lock or unlock from an earlier
        // run is undone unless a branch below sets it again.
        setEditable(isEditableByDefault());

        boolean bIsTabRowEdited = getParent().getParent().getBoolean("WV0_BESteuerAuszugUnchanged");
        if (bIsTabRowEdited)
            return super.computeQuantity();
        else {
            // Without a quantity nothing is derived and neither dependent state is touched.
            if (getField(TaxModelDefinition.QUANTITY_FIELD).hasValue()) {
                double securityType = getParent().getParent().getDouble("WV0_NWertschriftArt");
                // GA takes precedence over the security type: a GA row gets 0 and is locked,
                // whatever the dialog percentage holds.
                if (getField(TaxModelDefinition.GA_FLAG_FIELD).isTrue()) {
                    dth = 0.0;
                    setEditable(false);
                } else if (securityType != 2.0) {
                    // Prozentsatz aus dem Dialog übernehmen; das Editieren wird zugelassen
                    dth = getParent().getParent().getDouble("WV0_NPauschSteueranrechnungProzentInDlg");
                    setEditable(true);
                }

                ((NumberField) getField(TaxModelDefinition.PAUSCH_CREDIT_CURRENCY_FIELD)).setState(13);
                ((NumberField) getField(TaxModelDefinition.RUECKBEHALT_USA_FIELD)).setState(13);

            }

        }

        return dth;
    }

    @Override
    public boolean validate(ValueChange pF) {

        // A null new value, meaning the field was cleared, passes without any state change.
        Double d = (Double) pF.getNewValue();
        if (d != null && d < 0.0) {
            showError("_Validierung.WertNegativ"); //$NON-NLS-1$
            return false;
        } else if (d != null && d > 100) {
            // Example: 100 passes, while 100.5 fails with the range message naming 0 and 100.
            showErrorWithArgs("_NumberMethoden_MinMaxValue", new String[] { "0", "100" });
            return false;
        } else if (d != null) {
            setState(11);
            ((NumberField) getField(TaxModelDefinition.PAUSCH_CREDIT_CURRENCY_FIELD)).setState(13);
            ((NumberField) getField(TaxModelDefinition.RUECKBEHALT_USA_FIELD)).setState(13);
        }

        return true;
    }

    @Override
    public void registerListeners() {

        super.registerListeners();
        // Fields of the grandparent container are listened to as well, so a change there
        // re-triggers this field; there are no null checks here, so all seven fields must be
        // found.
        getParent().getParent().getField("WV0_BESteuerAuszugUnchanged").addListener(this);
        getField(TaxModelDefinition.QUANTITY_FIELD).addListener(this);
        getParent().getParent().getField("WV0_NWertschriftArt").addListener(this);
        getField(TaxModelDefinition.GA_FLAG_FIELD).addListener(this);
        getParent().getParent().getField("WV0_NPauschSteueranrechnungProzentInDlg").addListener(this);
        getField(TaxModelDefinition.PAUSCH_CREDIT_CURRENCY_FIELD).addListener(this);
        getField(TaxModelDefinition.RUECKBEHALT_USA_FIELD).addListener(this);

    }

    @Override
    public void unregisterListeners() {

        super.unregisterListeners();
        // Each lookup is null-checked, so a field that is no longer found is skipped rather than
        // dereferenced.
        if (getParent().getParent().getField("WV0_BESteuerAuszugUnchanged") != null)
            getParent().getParent().getField("WV0_BESteuerAuszugUnchanged").removeListener(this);
        if (getField(TaxModelDefinition.QUANTITY_FIELD) != null)
            getField(TaxModelDefinition.QUANTITY_FIELD).removeListener(this);
        if (getParent().getParent().getField("WV0_NWertschriftArt") != null)
            getParent().getParent().getField("WV0_NWertschriftArt").removeListener(this);
        if (getField(TaxModelDefinition.GA_FLAG_FIELD) != null)
            getField(TaxModelDefinition.GA_FLAG_FIELD).removeListener(this);
        if (getParent().getParent().getField("WV0_NPauschSteueranrechnungProzentInDlg") != null)
            getParent().getParent().getField("WV0_NPauschSteueranrechnungProzentInDlg").removeListener(this);
        if (getField(TaxModelDefinition.PAUSCH_CREDIT_CURRENCY_FIELD) != null)
            getField(TaxModelDefinition.PAUSCH_CREDIT_CURRENCY_FIELD).removeListener(this);
        if (getField(TaxModelDefinition.RUECKBEHALT_USA_FIELD) != null)
            getField(TaxModelDefinition.RUECKBEHALT_USA_FIELD).removeListener(this);

    }

}
