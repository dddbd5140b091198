/*
 * Declares WV0_NSteuerwertStueck, a number with two decimals, and checks its sign in two places.
 * Both validate and validateComplete reject negative values unless WV0_NWertschriftArt is 12, 24
 * or 25. Neither calls the NumberField validation, so these checks are the whole rule set for this
 * field.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;
import ch.talterio.wvtaxmodel.IncomeWithholdingRules;

public class TaxValuePerUnitField extends NumberField implements ModelField, IncomeWithholdingRules {

	public TaxValuePerUnitField() {

		setFormatPattern("#,##0.##"); //$NON-NLS-1$
		setDecimalPlaces(2);
		setFieldName("WV0_NSteuerwertStueck"); //$NON-NLS-1$
	}

	@Override
	public double calculateValue() {
		return super.calculateValue();
	}

	@Override
	public boolean validate(FieldValue value) {
		boolean wvtForeignVehicle = getDouble("WV0_NWertschriftArt") == 12d; //$NON-NLS-1$
		// For codes 12, 24 and 25, any value passes, including negatives and null.
		if(wvtForeignVehicle || getDouble("WV0_NWertschriftArt") == 24d || getDouble("WV0_NWertschriftArt") == 25d) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}

		Double taxValue = (Double) value.getValue();
		// Null counts as valid, and only a value below zero shows the error: -0.01 fails and 0
		// passes.
		if(taxValue != null) {
			if(taxValue < 0) {
				showError("_Validierung.WertNegativ"); //$NON-NLS-1$
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean validateComplete(FieldValue value) {

		// This method repeats the rule in validate, so both must be changed together when the
		// exempt codes change.
		boolean wvtForeignVehicle = getDouble("WV0_NWertschriftArt") == 12d; //$NON-NLS-1$
		boolean wvtDerivatives = getDouble("WV0_NWertschriftArt") == 24d || getDouble("WV0_NWertschriftArt") == 25d; //$NON-NLS-1$ //$NON-NLS-2$

		Double taxValue = (Double) value.getValue();

		// no sign check for security types 12, 24 and 25
		if(wvtForeignVehicle || wvtDerivatives) {
			return true;
		}

		if(taxValue != null) {
			if(taxValue < 0) {
				showError("_Validierung.WertNegativ"); //$NON-NLS-1$
				return false;
			}
		}

		return true;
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
