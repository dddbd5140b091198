/*
 * Declares the number field keyed WV0_NSteuerertragInstanz. Every override simply calls the
 * NumberField version, so it behaves as a plain number field.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

public class TaxIncomeInstanceField extends NumberField implements FieldDefinition
{

public TaxIncomeInstanceField()
{
	super.setKey( "WV0_NSteuerertragInstanz" );
}

public double computeValue() {
	return super.computeValue();
}

public boolean validate(FieldValue value) {
	return super.validate(value);
}

public void attach() {
	super.attach();
}

public void detach() {
	super.detach();
}
}
