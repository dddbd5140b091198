/*
 * Declares the text field keyed WV0_CUnveNameVoll, whose text, validation and listeners are
 * handled by StringField unchanged. getIsMandatory makes the field required when
 * WV0_NWertschriftArt equals 26.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.StringField;
import ch.talterio.jfw.util.FieldValue;

public class SecurityFullNameField extends StringField implements FieldDefinition
{

public SecurityFullNameField()
{
	super.setKey( "WV0_CUnveNameVoll" );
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

public boolean getIsMandatory() {
	if (getDouble("WV0_NWertschriftArt") == 26 || getDouble("WV0_NWertschriftArt") == 26) {
		return true;
	} else {
		return false;
	}
}
}
