package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

/**
 * Calculated closing stock WV0_NRechnEndbestand, which DifferenceField subtracts from the
 * quantity. It has four decimals within seven characters.
 */
public class InvoicedClosingStockField extends NumberField implements ModelField {

	public InvoicedClosingStockField() {
		setFormatPattern("#,##0.####"); //$NON-NLS-1$
		setDecimalPlaces(4);
		setFieldName("WV0_NRechnEndbestand"); //$NON-NLS-1$
		setMaxLength(7);
		setMode(5);
	}

	@Override
	public double calculateValue() {

		// without tax statement and with the Iup or Bfp client flag, the total of changes is used
		if(!getBoolean("WV0_BESteuerAuszug") && (getBoolean("WV0_BKlIup") || getBoolean("WV0_BKlBfp"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return getDouble("WV0_NZuAbgaengeTotal"); //$NON-NLS-1$
		} else {
			// Otherwise the prior-year quantity plus changes is used: 50 held last year with 10
			// added gives 60.
			return getDouble("WV0_NMengeVorjahr") + getDouble("WV0_NZuAbgaenge"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public boolean validate(FieldValue value) {
		return super.validate(value);
	}

	@Override
	public void registerListeners() {

		super.registerListeners();

		// All six inputs are observed, not only those of the active branch, because a flag change
		// switches which formula applies.
		getField("WV0_BESteuerAuszug").addListener(this); //$NON-NLS-1$
		getField("WV0_BKlIup").addListener(this); //$NON-NLS-1$
		getField("WV0_BKlBfp").addListener(this); //$NON-NLS-1$

		getField("WV0_NZuAbgaengeTotal").addListener(this); //$NON-NLS-1$
		getField("WV0_NMengeVorjahr").addListener(this); //$NON-NLS-1$
		getField("WV0_NZuAbgaenge").addListener(this); //$NON-NLS-1$
	}

	@Override
	public void unregisterListeners() {
		super.unregisterListeners();
		if(getField("WV0_BESteuerAuszug") != null) { //$NON-NLS-1$
			getField("WV0_BESteuerAuszug").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_BKlIup") != null) { //$NON-NLS-1$
			getField("WV0_BKlIup").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_BKlBfp") != null) { //$NON-NLS-1$
			getField("WV0_BKlBfp").removeListener(this); //$NON-NLS-1$
		}

		if(getField("WV0_NZuAbgaengeTotal") != null) { //$NON-NLS-1$
			getField("WV0_NZuAbgaengeTotal").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_NMengeVorjahr") != null) { //$NON-NLS-1$
			getField("WV0_NMengeVorjahr").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_NZuAbgaenge") != null) { //$NON-NLS-1$
			getField("WV0_NZuAbgaenge").removeListener(this); //$NON-NLS-1$
		}
	}
}
