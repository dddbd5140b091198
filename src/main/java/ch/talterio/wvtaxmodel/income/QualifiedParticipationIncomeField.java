/*
 * Yields the qualified-participation income for key WV0_NQualBeteiligungenErtrag. A
 * foreign-currency amount is converted when the amount, the exchange rate and the currency factor
 * all have values; otherwise the base NumberField value is kept. Validation rejects negative
 * input. When the foreign amount is nonzero, validation also clears the income exchange rate and
 * sets that rate field's visibility mask to 11.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

public class QualifiedParticipationIncomeField extends NumberField implements FieldDefinition
{

public QualifiedParticipationIncomeField()
{
	super.setKey( "WV0_NQualBeteiligungenErtrag" );
	super.setMaxLength( 9 );
}

public double computeValue() {
	getBoolean("WV0_BAusDialog");
	double retval = super.computeValue();
	if (getField("WV0_NQualBeteiligungenErtragFremd").hasValue() && getField("WV0_NWaehrungFaktor").hasValue() && getField("WV0_NWaehrungKursErtrag").hasValue()) {
		// Worked example: a foreign amount of 1000, rate 1.5 and factor 100 give 1000 * 1.5 / 100
		// = 15. The multiplication is done before the division.
		retval = (getDouble("WV0_NQualBeteiligungenErtragFremd")) * getDouble("WV0_NWaehrungKursErtrag") / getDouble("WV0_NWaehrungFaktor");
	}
	// The flag depends on the foreign amount alone. With that amount set but the rate or factor
	// missing, the base value is returned yet marked computed.
	if (getField("WV0_NQualBeteiligungenErtragFremd").hasValue()) {
		setComputed(true);
	} else {
		setComputed(false);
	}
	return retval;
}

public boolean validate(FieldValue value) {
	// value not negative
	if (value.getNumber() < 0) {               
		showFormattedError("_NumberMethoden_MinValue", new String[] { "0" });
		return false;
	} else {	
		// The rate field is reset as a side effect before the base validation runs, whatever that
		// validation then returns.
		if (getDouble("WV0_NQualBeteiligungenErtragFremd") != 0) {
			((NumberField) getField("WV0_NWaehrungKursErtrag")).setValue(null);
			((NumberField) getField("WV0_NWaehrungKursErtrag")).setVisibilityMask(11);
		}
		return super.validate(value);
	}
}

public void attach() {
	super.attach();
	getField("WV0_BAusDialog").addListener(this);
	getField("WV0_NWaehrungFaktor").addListener(this);
	getField("WV0_NWaehrungKursErtrag").addListener(this);
	getField("WV0_NQualBeteiligungenErtragFremd").addListener(this);
}

public void detach() {
	super.detach();
	if (getField("WV0_BAusDialog") != null) {
		getField("WV0_BAusDialog").removeListener(this);
	}
	if (getField("WV0_NWaehrungFaktor") != null) {
		getField("WV0_NWaehrungFaktor").removeListener(this);
	}
	if (getField("WV0_NWaehrungKursErtrag") != null) {
		getField("WV0_NWaehrungKursErtrag").removeListener(this);
	}
	if (getField("WV0_NQualBeteiligungenErtragFremd") != null) {
		getField("WV0_NQualBeteiligungenErtragFremd").removeListener(this);
	}
}
}
