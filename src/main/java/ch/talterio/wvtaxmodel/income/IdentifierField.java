/*
 * Declares the model text field WV0_CID, with no length limit set here; each override only calls
 * the TextField version, so its behaviour is entirely that of the base class.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.TextField;
import ch.talterio.jfw.util.FieldValue;

public class IdentifierField extends TextField implements ModelField {

	public IdentifierField() {
		setFieldName("WV0_CID"); //$NON-NLS-1$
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
