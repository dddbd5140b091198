/*
 * Chooses a row's savings-interest income by WV0_NWertschriftArt. Types 5, 7, 10, 11, 16 and 21
 * take WV0_NErtragTotal, type 17 takes WV0_NZinsSparkapitalien, and any other type gives 0. It
 * listens to the type and both source fields, so switching the type also changes the source.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberFieldModel;
import ch.talterio.jfw.util.FieldValue;

/**
 * Model für das Field <code>WV0_NStErtragSparzins</code>.
 * 
 */
public class SavingsInterestIncome	extends NumberFieldModel	implements FieldListener	 {
	public SavingsInterestIncome() {
		setFormat("#,##0.##");
		setFieldName("WV0_NStErtragSparzins");
		setRoundingMode(10);
		setDisplayMode(5);
	}

	/**
	 * Automatische Berechnungsmethode
	 * 
	 * @return Berechnungs Ergebnis
	 */
	@Override
	public double calculateValue() {
		final int wertArt = (int) getDouble("WV0_NWertschriftArt");

		switch (wertArt) {
		case 5:
		case 7:
		case 10:
		case 11:
		case 21:
			return (getDouble("WV0_NErtragTotal"));
		// Type 16 returns the same field as the group above, only as a separate case.
		case 16:
			return (getDouble("WV0_NErtragTotal"));
		case 17:
			return (getDouble("WV0_NZinsSparkapitalien"));
		// Any other type gives 0 rather than the inherited calculation.
		default:
			return (0);
		}
	}
	@Override
	public boolean onFieldChanged(final FieldValue field) {
		return (super.onFieldChanged(field));
	}
	@Override
	public void registerListeners() {
		super.registerListeners();
		getField("WV0_NWertschriftArt").addListener(this);
		getField("WV0_NErtragTotal").addListener(this);
		getField("WV0_NZinsSparkapitalien").addListener(this);
	}
	@Override
	public void unregisterListeners() {
		// The null checks let teardown go on when one of the three fields cannot be found.
		super.unregisterListeners();
		if (getField("WV0_NWertschriftArt") != null) {
			getField("WV0_NWertschriftArt").removeListener(this);
		}
		if (getField("WV0_NErtragTotal") != null) {
			getField("WV0_NErtragTotal").removeListener(this);
		}
		if (getField("WV0_NZinsSparkapitalien") != null) {
			getField("WV0_NZinsSparkapitalien").removeListener(this);
		}
	}
}
