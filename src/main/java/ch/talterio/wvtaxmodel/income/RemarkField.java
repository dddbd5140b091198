/*
 * Declares the model text field WV0_CBemerkung, limited to 70 characters; every override delegates
 * straight to TextField, so the only settings specific to this field are its name and length
 * limit.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.TextField;
import ch.talterio.jfw.util.FieldValue;

public class RemarkField extends TextField implements ModelField {

	public RemarkField() {
		setFieldName("WV0_CBemerkung"); //$NON-NLS-1$
		setMaxLength(70);
	}

	@Override
	public String getDisplayText() {
		return super.getDisplayText();
	}

	@Override
	public boolean validate(FieldValue value) {
		return super.validate(value);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
	}

	@Override
	public void unregisterListeners() {
		super.unregisterListeners();
	}

}
