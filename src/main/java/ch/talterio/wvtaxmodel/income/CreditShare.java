package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberFieldModel;
import ch.talterio.jfw.util.FieldValue;

/**
 * Model für das Field <code>WV0_NAnteilGuthaben</code>.
 * 
 */
public class CreditShare	extends NumberFieldModel	implements FieldListener	 {
	/**
	 * Three integer digits and two decimals allow values up to 999.99, which covers the 0 to 100
	 * range checked below.
	 */
	public CreditShare() {
		setFormat("###.##");
		setDecimalPlaces(2);
		setFieldName("WV0_NAnteilGuthaben");
		setMaxIntegerDigits(3);
	}

	/**
	 * Berechnungsmethode zur Rückgabe des entsprechenden Ergebnisses auf Grund der ausgewählten Berechnungsmethode des Decorators.
	 * 
	 * @return Ergebnis der Berechnung
	 */
	@Override
	public double calculateValue() {
		return (super.calculateValue());
	}

	/**
	 * Methode welche Falsch zurück gibt, falls der Wert des Feldes nicht zwischen 0 und 100 liegt.
	 * 
	 * @param feld
	 *            <code>WV0_NAnteilGuthaben</code>
	 * 
	 * @return Ob der Wert des Felds zwischen 0 und 100 liegt
	 */
	@Override
	public boolean onFieldChanged(final FieldValue feld) {
		// Both bounds are inclusive. 0 and 100 are accepted, while 100.01 is rejected before the
		// superclass handling runs.
		if (feld.doubleValue() < 0 || feld.doubleValue() > 100) {
			showParameterizedMessage("_NumberMethoden_MinMaxValue", new String[] { "0", "100" });
			return (false);
		}
		return (super.onFieldChanged(feld));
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
