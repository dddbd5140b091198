/*
 * Derives the numeric code in WV0_NErtragTyp from two pairs of amount fields. The result is 0 when
 * WV0_BAusDialog is zero; otherwise it is 2, 1 or 0 depending on which pair sums to nonzero.
 * registerListeners subscribes to exactly the five fields calculateValue reads, and
 * unregisterListeners detaches each of them if present.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

public class IncomeTypeField extends NumberField implements ModelField {

	public IncomeTypeField() {
		setFieldName("WV0_NErtragTyp"); //$NON-NLS-1$
		setMode(5 );
	}

	@Override
	public double calculateValue() {

		// WV0_BAusDialog is read as a number here; at 0 the inherited currentValue is also set to
		// 0 before returning.
		if(getDouble("WV0_BAusDialog") == 0) { //$NON-NLS-1$
			currentValue = 0;
			return 0;
		} else {

			double typ = 1d;

			// Sums are tested, not single fields, so amounts of 5 and -5 cancel and count as zero.
			if(getDouble("WV0_NErtragMitVst") + getDouble("WV0_NStErtragTeilLiqMitVstBund") != 0) //$NON-NLS-1$ //$NON-NLS-2$
			{
				typ = 2d; // mit VSt
				// Both pairs nonzero: for example, 100 in the first pair and 50 in the second
				// yield 0, the same code as having no amounts at all.
				if(getDouble("WV0_NErtragOhneVst") + getDouble("WV0_NStErtragTeilLiqOhneVstBund") != 0) //$NON-NLS-1$ //$NON-NLS-2$
				{
					// ERROR: einmal mit und einmal ohne vst sollte nicht vorkommen
					typ = 0d;
				}
			} else // nur ohne VSt
			{
				// This branch is reached only when the first pair sums to zero: a nonzero second
				// pair keeps typ at 1, otherwise typ becomes 0.
				if(getDouble("WV0_NErtragOhneVst") + getDouble("WV0_NStErtragTeilLiqOhneVstBund") == 0) //$NON-NLS-1$ //$NON-NLS-2$
				{
					typ = 0d;
				}
			}

			return typ;
		}
	}

	@Override
	public boolean validate(FieldValue value) {
		return super.validate(value);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		getField("WV0_BAusDialog").addListener(this); //$NON-NLS-1$
		getField("WV0_NErtragMitVst").addListener(this); //$NON-NLS-1$
		getField("WV0_NStErtragTeilLiqMitVstBund").addListener(this); //$NON-NLS-1$
		getField("WV0_NErtragOhneVst").addListener(this); //$NON-NLS-1$
		getField("WV0_NStErtragTeilLiqOhneVstBund").addListener(this); //$NON-NLS-1$
	}

	@Override
	public void unregisterListeners() {
		super.unregisterListeners();

		if(getField("WV0_BAusDialog") != null) { //$NON-NLS-1$
			getField("WV0_BAusDialog").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_NErtragMitVst") != null) { //$NON-NLS-1$
			getField("WV0_NErtragMitVst").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_NStErtragTeilLiqMitVstBund") != null) { //$NON-NLS-1$
			getField("WV0_NStErtragTeilLiqMitVstBund").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_NErtragOhneVst") != null) { //$NON-NLS-1$
			getField("WV0_NErtragOhneVst").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_NStErtragTeilLiqOhneVstBund") != null) { //$NON-NLS-1$
			getField("WV0_NStErtragTeilLiqOhneVstBund").removeListener(this); //$NON-NLS-1$
		}

	}
}
