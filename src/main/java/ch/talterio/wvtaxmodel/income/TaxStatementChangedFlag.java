/*
 * Declares the read-only boolean field WV0_BESteuerAuszugChanged; it registers no listeners of its
 * own, and every override defers to BooleanField, so the class adds nothing beyond its name and
 * read-only state.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.model.ModelField;
import ch.talterio.jfw.util.FieldValue;

public class TaxStatementChangedFlag extends BooleanField implements ModelField {

	public TaxStatementChangedFlag() {
		setFieldName("WV0_BESteuerAuszugChanged"); //$NON-NLS-1$
		setReadOnly(true);
	}

	@Override
	public double calculateValue() {
		return super.calculateValue();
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
