package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberFieldModel;
import ch.talterio.jfw.util.FieldValue;

/**
 * Model für das Field <code>WV0_NWertart</code>.
 * 
 */
public class ValueType	extends NumberFieldModel	implements FieldListener	{
	/**
	 * Holds WV0_NWertart, which ForeignTaxValue reads to choose between the percent (1) and piece
	 * (2) calculation. There is no logic of its own here.
	 */
	public ValueType() {
		setFieldName("WV0_NWertart");
	}

	/**
	 * Automatische Berechnungsmethode zur Rückgabe des entsprechenden Ergebnisses auf Grund der ausgewählten Berechnungsmethode des Decorators.
	 * 
	 * @return Berechnungs Ergebnis
	 */
	@Override
	public double calculateValue() {
		return (super.calculateValue());
	}
	@Override
	public boolean onFieldChanged(final FieldValue field) {
		return (super.onFieldChanged(field));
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
