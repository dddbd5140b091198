/*
 * Computes the final flat tax credit from WV0_NPauschSteueranrechnungWaehrung, multiplied by
 * WV0_NEStAProzBeteiligung only while WV0_BESteuerAuszug is set. The model listens to these three
 * fields, so it is notified whenever any of them changes.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberFieldModel;
import ch.talterio.jfw.util.FieldValue;

/**
 * Model für das Field "WV0_NPauschSteueranrechnungFinal".
 * 
 */
public class FlatTaxCredit
	extends NumberFieldModel
	implements FieldListener {

	public FlatTaxCredit() {
		setFieldName("WV0_NPauschSteueranrechnungFinal");
		setDisplayMode(5);
	}

	@Override
	public double calculateValue() {
		double ergebnis = getDouble("WV0_NPauschSteueranrechnungWaehrung");
		if (getBoolean("WV0_BESteuerAuszug")) {
			// The factor is applied as stored, not divided by 100: an amount of 200 with a factor
			// of 0.5 gives 100, while an unset WV0_BESteuerAuszug leaves the 200 as it is.
			ergebnis *= getDouble("WV0_NEStAProzBeteiligung");
		}
		return (ergebnis);
	}

	@Override
	public boolean onFieldChanged(final FieldValue field) {
		return (super.onFieldChanged(field));
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		getField("WV0_NPauschSteueranrechnungWaehrung").addListener(this);
		getField("WV0_BESteuerAuszug").addListener(this);
		getField("WV0_NEStAProzBeteiligung").addListener(this);
	}

	@Override
	public void unregisterListeners() {
		super.unregisterListeners();
		// Each lookup is null-checked, so teardown still goes on when getField returns null for
		// one of the fields.
		if (getField("WV0_NPauschSteueranrechnungWaehrung") != null) {
			getField("WV0_NPauschSteueranrechnungWaehrung").removeListener(this);
		}
		if (getField("WV0_BESteuerAuszug") != null) {
			getField("WV0_BESteuerAuszug").removeListener(this);
		}
		if (getField("WV0_NEStAProzBeteiligung") != null) {
			getField("WV0_NEStAProzBeteiligung").removeListener(this);
		}
	}
}
