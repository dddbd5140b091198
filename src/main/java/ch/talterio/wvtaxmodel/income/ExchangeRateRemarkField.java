/*
 * Declares the text field keyed WV0_CBemerkungKursliste. Every override just calls the StringField
 * version, so text, validation and listener handling behave as in the base class.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.StringField;
import ch.talterio.jfw.util.FieldValue;

public class ExchangeRateRemarkField extends StringField implements FieldDefinition
{

public ExchangeRateRemarkField()
{
	super.setKey( "WV0_CBemerkungKursliste" );
}

public String computeText() {
	return super.computeText();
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
