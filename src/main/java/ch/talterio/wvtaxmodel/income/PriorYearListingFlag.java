/*
 * Declares the boolean model field WV0_BAusKurslisteVorjahr; calculation, validation and listener
 * registration all defer to BooleanField, so the class adds nothing beyond its field name.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.model.ModelField;
import ch.talterio.jfw.util.FieldValue;

public class PriorYearListingFlag extends BooleanField implements ModelField {

	public PriorYearListingFlag() {
		setFieldName("WV0_BAusKurslisteVorjahr"); //$NON-NLS-1$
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
