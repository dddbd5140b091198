/*
 * Declares the always-mandatory text field keyed WV0_CName, limited to 50 characters. Validation
 * resets a related flag when the name changes.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.StringField;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jfw.util.FieldValue;

public class SecurityNameField extends StringField implements FieldDefinition
{

public SecurityNameField()
{
	super.setKey( "WV0_CName" );
	super.setMaxLength( 50 );
}

public String computeText() {
	return super.computeText();
}

public boolean validate(FieldValue value) {
	String s = getText();
	// A null stored text always counts as a change. Otherwise a null input is compared as the
	// empty string, so clearing an already empty name leaves WV0_BAusPerueb untouched. Any real
	// change sets WV0_BAusPerueb to 0 before the base validation, even if that validation then
	// fails.
	if (s == null || !s.equals(value.getValue() == null ? "" : (String) value.getValue())) {
		((TableCell) getField("WV0_BAusPerueb")).setCellValue(new Double(0));
	}
	return super.validate(value);
}

public void attach() {
	super.attach();
}

public void detach() {
	super.detach();
}

public boolean getIsMandatory() {
	return true;
}
}
