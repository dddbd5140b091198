/*
 * Mirrors WV0_NMengeVorjahr into WV0_NMengeVorjahrHelp, shown with up to four decimals. It listens
 * to WV0_NMengeVorjahr, so the copy is recalculated when that field changes.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberFieldModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.util.FieldValue;

/**
 * Model für das Field WV0_NMengeVorjahrHelp.
 * 
 * 
 */
public class PriorYearQuantityHelp
	extends NumberFieldModel
	implements FieldListener {

	public PriorYearQuantityHelp() {
		setFormat("#,##0.####");
		setDecimalPlaces(4);
		setFieldName("WV0_NMengeVorjahrHelp");
		setDisplayMode(5);
	}


	@Override
	public double calculateValue() {
		final TableRow row = ((TableRow) getParent());

		// Übernahme-Flag setzen
		if (!row.isLoaded()) {	
			setTakenOver(true); 
		}
		return (getDouble("WV0_NMengeVorjahr"));	
	}

	@Override
	public boolean onFieldChanged(final FieldValue field) {
		return (super.onFieldChanged(field));
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		getField("WV0_NMengeVorjahr").addListener(this);
	}

	@Override
	public void unregisterListeners() {
		super.unregisterListeners();
		if (getField("WV0_NMengeVorjahr") != null) {
			getField("WV0_NMengeVorjahr").removeListener(this);
		}
	}
}
