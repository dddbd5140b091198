/*
 * Declares the read-only number field WV0_NDifferenz, shown with up to four decimals, whose value
 * is WV0_NMenge minus WV0_NRechnEndbestand. It registers as a listener on exactly those two fields
 * and removes each listener only if the field exists.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

public class DifferenceField extends NumberField implements ModelField {

	public DifferenceField() {
		setFormatPattern("#,##0.####"); //$NON-NLS-1$
		setDecimalPlaces(4);
		setFieldName("WV0_NDifferenz"); //$NON-NLS-1$
		setMode(5);
		setReadOnly(true);
	}

	@Override
	public double calculateValue() {

		// For example, 100 minus 120.5 gives -20.5; a negative difference is not rejected here.
		return getDouble("WV0_NMenge") - getDouble("WV0_NRechnEndbestand"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public boolean validate(FieldValue value) {
		return super.validate(value);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		getField("WV0_NMenge").addListener(this); //$NON-NLS-1$
		getField("WV0_NRechnEndbestand").addListener(this); //$NON-NLS-1$
	}

	@Override
	public void unregisterListeners() {
		super.unregisterListeners();
		if(getField("WV0_NMenge") != null) { //$NON-NLS-1$
			getField("WV0_NMenge").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_NRechnEndbestand") != null) { //$NON-NLS-1$
			getField("WV0_NRechnEndbestand").removeListener(this); //$NON-NLS-1$
		}
	}

}
