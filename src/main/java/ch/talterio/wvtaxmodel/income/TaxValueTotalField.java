/*
 * Computes the total tax value for key WV0_NSteuerwertTotal. When an exchange rate is present, it
 * converts the foreign-currency tax value with that rate and the currency factor; otherwise it
 * uses the base NumberField value. For account type 8, a converted result at or below the
 * session's small-amount limit becomes 0. Sign rules depend on the security kind: kind 12 allows
 * any sign, kinds 24 and 25 refuse positive input, and all other kinds refuse negatives.
 * getIsMandatory reads the session settings and mode.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;
import ch.talterio.wvtaxmodel.IncomeWithholdingRules;

public class TaxValueTotalField extends NumberField implements FieldDefinition, IncomeWithholdingRules
{

public TaxValueTotalField()
{
	super.setKey( "WV0_NSteuerwertTotal" );
}

public double computeValue() {
	getBoolean("WV0_BAusDialog"); // man muss auch hier noch drauf lauschen..
	double k = getDouble("WV0_NWaehrungFaktor");
	// An unchanged statement short-circuits everything below, including the currency conversion
	// and the small-amount rule.
	if (getBoolean("WV0_BESteuerAuszugUnchanged")) {
		return super.computeValue();
	}
	// A factor of 0 is treated as 1, so the division below cannot divide by zero.
	if (k == 0) {
		k = 1;
	}
	if (getField("WV0_NWaehrungKurs").hasValue()) {
		double d;
		// The computed flag copies that of the foreign tax value field, so this total counts as
		// computed exactly when its source does.
		setComputed(((NumberField) getField("WV0_NSteuerwertFremdwaehrung")).isComputed());
		// Example: rate 1.2, foreign value 1000 and factor 1 give Math.round(1200.0) = 1200. Rate
		// 0.95 with value 10.5 gives Math.round(9.975) = 10, so the result is a whole number.
		d = Math.round(getDouble("WV0_NWaehrungKurs") * getDouble("WV0_NSteuerwertFremdwaehrung") / k);
		// The comparison is inclusive: a rounded result equal to the limit also yields 0.
		if (getDouble("WV0_NKontoArt") == 8 && d <= AppSession.getInstance().getSettings().getSmallAmountLimit()) {
			return 0;
		}
		
		return d;
	}		
	return super.computeValue();
}

public boolean validate(FieldValue value) {
	// value not negative
	Double d = (Double) value.getValue();
	NumberField foreignValueField = (NumberField) getField("WV0_NSteuerwertFremdwaehrung");
	if (value.getValue() != null) {
		// For kinds 24 and 25, a positive value only triggers the message here and is still
		// accepted, because the kind 12/24/25 branch returns true. validateInput is where such
		// input is refused.
		boolean kind12 = (getDouble("WV0_NWertschriftArt") == 12);
		boolean kind24oder25 = (getDouble("WV0_NWertschriftArt") == 24 || getDouble("WV0_NWertschriftArt") == 25);
		if (kind24oder25 && d != null && d.doubleValue() > 0) {
			showError("_Validierung.WertPositiv");
		}		
		if (kind12 || kind24oder25) {
			if (foreignValueField.hasValue()) {
				((NumberField) getField("WV0_NWaehrungKurs")).setValue(null);
			}
			return true;
		}
		// Negative values are refused here only while WV0_BAusDialog is set.
		if (getBoolean("WV0_BAusDialog") && d != null && d.doubleValue() < 0) {              
			showError("_Validierung.WertNegativ");
			return false;
		}	
	}
	// Reached for a null value and for accepted values of other kinds. As in the branch above, an
	// existing foreign tax value causes the exchange rate field to be cleared.
	if (foreignValueField.hasValue()) {
		((NumberField) getField("WV0_NWaehrungKurs")).setValue(null);
	}
	return true;
}

public boolean validateInput(FieldValue value) {
	boolean kind12 = (getDouble("WV0_NWertschriftArt") == 12);
	boolean kind24oder25 = (getDouble("WV0_NWertschriftArt") == 24 || getDouble("WV0_NWertschriftArt") == 25);
	Double d = (Double) value.getValue();
	// Kind 12 accepts any sign, kinds 24 and 25 refuse positive values, and every other kind
	// refuses negatives. A null input passes all of these.
	if (kind12 || kind24oder25) {
		if (kind24oder25 && d != null && d.doubleValue() > 0) {
			showError("_Validierung.WertPositiv");
			return false;
		}	
	} else {
		if (d != null && d.doubleValue() < 0) {              
			showError("_Validierung.WertNegativ");
			return false;
		}	
	}
	return true;
}

public void attach() {
	super.attach();
	getField("WV0_BAusDialog").addListener(this);
	getField("WV0_NWaehrungFaktor").addListener(this);
	getField("WV0_BESteuerAuszugUnchanged").addListener(this);
	getField("WV0_NWaehrungKurs").addListener(this);
	getField("WV0_NSteuerwertFremdwaehrung").addListener(this);
	getField("WV0_NKontoArt").addListener(this);
}

public void detach() {
	super.detach();
	if (getField("WV0_BAusDialog") != null) {
		getField("WV0_BAusDialog").removeListener(this);
	}
	if (getField("WV0_NWaehrungFaktor") != null) {
		getField("WV0_NWaehrungFaktor").removeListener(this);
	}
	if (getField("WV0_BESteuerAuszugUnchanged") != null) {
		getField("WV0_BESteuerAuszugUnchanged").removeListener(this);
	}
	if (getField("WV0_NWaehrungKurs") != null) {
		getField("WV0_NWaehrungKurs").removeListener(this);
	}
	if (getField("WV0_NSteuerwertFremdwaehrung") != null) {
		getField("WV0_NSteuerwertFremdwaehrung").removeListener(this);
	}
	if (getField("WV0_NKontoArt") != null) {
		getField("WV0_NKontoArt").removeListener(this);
	}
}

public boolean getIsMandatory() {
	boolean b = AppSession.getInstance().getSettings().isTaxValueOptional();
	// The field is optional only when the settings allow it and the session mode is not 8; in
	// every other case it is required.
	if (b && AppSession.getInstance().getMode() != 8) {
		return false;
	}
	return true;
}
}
