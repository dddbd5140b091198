/*
 * Declares WV0_NQuoteBeteiligung, a number with two decimals and three integer digits. Its
 * validate rejects values outside 0 to 100 before deferring to NumberField; the other overrides
 * only delegate.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

public class ParticipationQuotaField extends NumberField implements ModelField {

	public ParticipationQuotaField() {
		setFormatPattern("#.##"); //$NON-NLS-1$
		setDecimalPlaces(2);
		setFieldName("WV0_NQuoteBeteiligung"); //$NON-NLS-1$
		setIntegerDigits(3);
	}

	@Override
	public double calculateValue() {
		return super.calculateValue();
	}

	@Override
	public boolean validate(FieldValue value) {

		// Both bounds are inclusive: 0 and 100 pass, while 100.01 fails with the min/max message
		// carrying the arguments 0 and 100.
		if(value.asDouble() < 0.0d || value.asDouble() > 100.0d) {
			showErrorWithArgs("_NumberMethoden_MinMaxValue", new String[] { "0", "100" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$//$NON-NLS-4$ //$NON-NLS-5$
			return false;
		} else {
			return super.validate(value);
		}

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
