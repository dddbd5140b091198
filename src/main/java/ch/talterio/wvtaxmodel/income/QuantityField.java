/*
 * Declares WV0_NMenge, a number with four decimals and a length cap of 12, and validates it
 * without calling NumberField.validate. The rules depend on WV0_NWertschriftArt and WV0_NWertart:
 * the sign checks reverse for codes 24 and 25, and a separate check requires a multiple of
 * WV0_NNominalWert.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

import java.math.BigDecimal;

public class QuantityField extends NumberField implements ModelField {

	public QuantityField() {
		setFormatPattern("#,##0.####"); //$NON-NLS-1$
		setDecimalPlaces(4);
		setFieldName("WV0_NMenge"); //$NON-NLS-1$
		setMaxLength(12);
	}

	@Override
	public double calculateValue() {
		return super.calculateValue();
	}

	@Override
	public boolean validate(FieldValue value) {
		boolean wvtDerivatives = getDouble("WV0_NWertschriftArt") == 24d || getDouble("WV0_NWertschriftArt") == 25d; //$NON-NLS-1$ //$NON-NLS-2$
		Double quantity = (Double) value.getValue();

		if(quantity != null) {
			// Codes 24 and 25 skip this check but are rejected below when positive, so for them
			// only zero or negative quantities pass.
			if(quantity < 0 && !wvtDerivatives) {
				showError("_Validierung.WertNegativ"); //$NON-NLS-1$
				return false;
			}
		}

		// if a nominal value is set, the quantity must be a multiple of it
		String ftRight;

		if(getDouble("WV0_NWertart") == 1.0d && quantity != null && quantity != 0.0) { //$NON-NLS-1$
			// A missing WV0_NNominalWert becomes "0", which skips the check; a present value must
			// parse as a BigDecimal.
			ftRight = getString("WV0_NNominalWert") != null ? getString("WV0_NNominalWert") : "0"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			BigDecimal dNominal = new BigDecimal(ftRight);
			if(dNominal.compareTo(BigDecimal.ZERO) != 0) {
				// Building the BigDecimal from quantity.toString() keeps the decimal form; for
				// example, 2500 with nominal 1000 leaves 500 and fails, while 3000 passes.
				BigDecimal dModulo = (new BigDecimal(quantity.toString())).remainder(dNominal);
				if(dModulo.compareTo(BigDecimal.ZERO) != 0) {
					showErrorWithArgs("_Validierung.WertKeinVielfaches", new String[] { dNominal + "" }); //$NON-NLS-1$
					return false;
				}
			}
		}

		if(wvtDerivatives && quantity != null && quantity > 0) {
			showError("_Validierung.WertPositiv"); //$NON-NLS-1$
			return false;
		}

		// The method returns true directly, so no NumberField checks are applied to this field.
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

	public boolean getIsMandatory() {
		return true;
	}

}
