/*
 * Holds the amount entered as WV0_NErtragOhneVstFremd and guards it in validate. Negative values
 * are cleared and rejected, and under one combination of currency, security type and state an
 * amount above 200 is rejected too. It reads its stored value through the base class and allows an
 * empty entry. It listens to WV0_NErtragOhneVst so it re-evaluates when that field changes.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.Phrases;
import ch.talterio.jfw.value.FieldValue;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;
import ch.talterio.wvtaxmodel.IncomeWithholdingRules;

public class ForeignIncomeWithoutWithholding extends NumberField implements FieldListener, IncomeWithholdingRules {

    public ForeignIncomeWithoutWithholding() {
        setFormat("#,##0.##");
        setDecimalPlaces(2);
        setFieldName("WV0_NErtragOhneVstFremd");
        setPartlyDueReason(9);
    }


    @Override
    public double getValue() {

    	getNumber("WV0_NErtragOhneVst");
        
        double value = super.getValue();
        return value;
    }


    @Override
    @SuppressWarnings("unused")
    public boolean validate(FieldValue fld) {

        // A negative entry picks its message by WV0_NWertschriftArt, where 16 or 2 get the
        // WertNegativInSvz phrase. It is then wiped by setting the value to null before false is
        // returned, so the bad number is not kept.
        if (fld.getValue() < 0) {
            double typeCode = getNumber("WV0_NWertschriftArt");            
            if (typeCode == 16 || typeCode == 2) {
                showError("_Validierung.WertNegativInSvz");
            } else {
                showError("_Validierung.WertNegativ");
            }
            fld.setValue(null);
            return false;
        }

        // The limit check applies only when WV0_NKontoArt is neither 10 nor 5, and only once this
        // field or WV0_NErtragMitVstFremd holds something. Example: CHF, type 16, state 60 and an
        // amount of 250 fails, with 200 substituted into the message; exactly 200 passes.
        if ((getNumber("WV0_NKontoArt") != 10) && (getNumber("WV0_NKontoArt") != 5)) {

            if (((NumberField) getField("WV0_NErtragMitVstFremd")).isFilled() || fld.getRawValue() != null) {                
                
                // amounts above 200 in CHF are rejected as subject to withholding tax
                if (getNumber("WV0_NWaehrung") == CurrencyWExRate.CURRENCY_SWITZERLAND_ID) {
                    if (getNumber("WV0_NWertschriftArt") == 16) {
                        if (getNumber("WV0_NStaat") == 60) {
                            if (fld.getValue() > 200.0) {
                            	String strAussteller = Phrases.getInstance().getPhrase("_Ertrag.MitVst");
                            	String[] subst = new String[] { "200" , strAussteller };
                            	showFormattedError("_BetragIstVSTPflichtig", subst);
                            	return false;
                            }
                        }
                    }
                }
            }
        }
        return super.validate(fld);
    }

    @Override
    public boolean isEmptyAllowed(FieldValue fld) {
        return true;
    }

    @Override
    public void registerListeners() {
        super.registerListeners();

        getField("WV0_NErtragOhneVst").addListener(this);

    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        
        if (getField("WV0_NErtragOhneVst") != null) {
            getField("WV0_NErtragOhneVst").removeListener(this);
        }
    }
}
