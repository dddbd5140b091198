/*
 * Derives the amount WV0_NPauschSteueranrechnungWaehrung and its marker from one of three sources,
 * chosen in getValue. A set WV0_BESteuerAuszugRevoked forces 0 and an unmarked field. Outside
 * category 6, the value is the column total of the income table WE0_TblErtraege. In category 6, it
 * is converted from WV0_NPauschSteueranrechnungWaehrungFremd using the rate and factor fields,
 * falling back to the stored value. The listeners cover every field and table column read there,
 * so any input change re-evaluates it, and validate clears the rate when a foreign amount exists.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.value.FieldValue;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;

public class LumpSumTaxCreditCurrency extends NumberField implements FieldListener
{

    public LumpSumTaxCreditCurrency()
    {
        setFormat("#,##0.##");
        setFieldName("WV0_NPauschSteueranrechnungWaehrung");
        setPartlyDueReason(9);
    }


    @Override
    public double getValue()
    {
        double value = 0;

        boolean fromDialog = getBoolean("WV0_BAusDialog");
        boolean isRevokedFlag = getBoolean("WV0_BESteuerAuszugRevoked");

        // Checked first so that a revoked state wins over every other branch, including category
        // and conversion.
        if (isRevokedFlag)
        {
            setMarked(false);

            return value;
        }


        // This stored value becomes the result in category 6 when the rate or factor is empty, or,
        // outside CHF, when no foreign amount is filled.
        value = super.getValue();

        int valueCustomerCurrency = new Double(getNumber("WV0_NWaehrung")).intValue();
        boolean isSwissFranks = (valueCustomerCurrency == CurrencyWExRate.CURRENCY_SWITZERLAND_ID) ? true : false;


        // outside category 6 the value is the sum over the income table
        if (!(getContainer().getElement("WV0_NKategorie").doubleValue() == 6.0))
        {
            // Starts from the default marker and turns it on as soon as any row has its own
            // amount, so the first filled row ends the scan.
            setMarked(getDefaultMarked());

            TableModel m = (TableModel) getField("WE0_TblErtraege");
            for (int i = 0; i < m.getRowCount(); i++)
            {
                TableRow row = m.getRowAt(i);
                if (row.getCell("WE0_NPauschSteueranrechnungWaehrung").hasValue())
                {
                    setMarked(true);

                    break;
                }
            }
            // Example: rows holding 10 and 5 give 15, and the marker is already true from the
            // first of them.
            value = ((TableModel) getField("WE0_TblErtraege")).getColumnTotal("WE0_NPauschSteueranrechnungWaehrung");

            return value;
        }

        // Both rate and factor must hold values. In CHF the product is taken even with an empty
        // foreign amount; in other currencies, only when that amount is filled. Example: 200 times
        // rate 90 over factor 100 gives 180.
        if (getField("WV0_NWaehrungFaktor").hasValue() && getField("WV0_NWaehrungKursErtrag").hasValue())
        {
            if (isSwissFranks)
            {
                value = (getNumber("WV0_NPauschSteueranrechnungWaehrungFremd") * getNumber("WV0_NWaehrungKursErtrag"))
                        / getNumber("WV0_NWaehrungFaktor");
            }
            else if (getField("WV0_NPauschSteueranrechnungWaehrungFremd").hasValue())
            {
                value = (getNumber("WV0_NPauschSteueranrechnungWaehrungFremd") * getNumber("WV0_NWaehrungKursErtrag"))
                        / getNumber("WV0_NWaehrungFaktor");
            }

        }
        // In category 6 the marker depends only on whether a foreign amount was entered, not on
        // whether the conversion ran.
        if (getField("WV0_NPauschSteueranrechnungWaehrungFremd").hasValue())
        {
            setMarked(true);
        }
        else
        {
            setMarked(false);
        }

        return value;
    }


    @Override
    public boolean validate(FieldValue fld)
    {
        // A non-zero foreign amount clears the rate and gives it due reason 11 before this field's
        // own base check runs.
        if (getNumber("WV0_NPauschSteueranrechnungWaehrungFremd") != 0)
        {

            ((NumberField) getField("WV0_NWaehrungKursErtrag")).setRawValue(null);
            ((NumberField) getField("WV0_NWaehrungKursErtrag")).setDueReason(11);
        }

        return super.validate(fld);
    }

    @Override
    public void registerListeners()
    {
        super.registerListeners();

        getField("WV0_BAusDialog").addListener(this);
        getField("WV0_BESteuerAuszugRevoked").addListener(this);
        getField("WV0_NWaehrung").addListener(this);
        getField("WV0_NKategorie").addListener(this);
        ((TableModel) getField("WE0_TblErtraege")).addListener(this);
        ((TableModel) getField("WE0_TblErtraege")).addColumnListener(this, "WE0_NPauschSteueranrechnungWaehrung");
        getField("WV0_NWaehrungFaktor").addListener(this);
        getField("WV0_NWaehrungKursErtrag").addListener(this);
        getField("WV0_NPauschSteueranrechnungWaehrungFremd").addListener(this);
    }

    @Override
    public void unregisterListeners()
    {
        super.unregisterListeners();

        if (getField("WV0_BAusDialog") != null)
            getField("WV0_BAusDialog").removeListener(this);

        if (getField("WV0_BESteuerAuszugRevoked") != null)
            getField("WV0_BESteuerAuszugRevoked").removeListener(this);

        if (getField("WV0_NWaehrung") != null)
            getField("WV0_NWaehrung").removeListener(this);

        if (getField("WV0_NKategorie") != null)
            getField("WV0_NKategorie").removeListener(this);

        if ((TableModel) getField("WE0_TblErtraege") != null)
            ((TableModel) getField("WE0_TblErtraege")).removeListener(this);

        if ((TableModel) getField("WE0_TblErtraege") != null)
            ((TableModel) getField("WE0_TblErtraege")).removeColumnListener(this, "WE0_NPauschSteueranrechnungWaehrung");

        if (getField("WV0_NWaehrungFaktor") != null)
            getField("WV0_NWaehrungFaktor").removeListener(this);

        if (getField("WV0_NWaehrungKursErtrag") != null)
            getField("WV0_NWaehrungKursErtrag").removeListener(this);

        if (getField("WV0_NPauschSteueranrechnungWaehrungFremd") != null)
            getField("WV0_NPauschSteueranrechnungWaehrungFremd").removeListener(this);
    }
}
