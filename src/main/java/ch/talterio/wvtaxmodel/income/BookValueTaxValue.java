package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberFieldModel;
import ch.talterio.jfw.util.FieldValue;
import ch.talterio.wvtaxmodel.IncomeWithholdingRules;

/**
 * Model für das Field <code>WV0_NBuchwertSteuerwert</code>.
 * 
 */
public class BookValueTaxValue	extends NumberFieldModel	implements FieldListener,	IncomeWithholdingRules {
	/**
	 * Binds this model to WV0_NBuchwertSteuerwert. The sign rules below do not apply to null, so
	 * an empty book value is always accepted.
	 */
	public BookValueTaxValue() {
		setFieldName("WV0_NBuchwertSteuerwert");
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

	/**
	 * Methode welche falsch zurückgibt, wenn das Vorzeichen des übergebenen Werts nicht zur Wertschriftart passt.
	 * 
	 * @return Ob der Buchwert gültig ist
	 */
	@Override
	public boolean onFieldChanged(final FieldValue field) {
		final Double buchwert = (Double) field.getValue();

		// Wertschriftart 24 and 25 require a book value of zero or below. Every other type
		// requires zero or above.
		boolean isUnitTrustWertschriftTypOfFremdwaehrung = (getDouble("WV0_NWertschriftArt") == 24.0
		|| getDouble("WV0_NWertschriftArt") == 25.0);

		if (isUnitTrustWertschriftTypOfFremdwaehrung) {
			if (buchwert != null && buchwert > 0) {
				showMessage("_Validierung.WertPositiv");
				return (false);
			}
		} else {
			if (buchwert != null && buchwert < 0) {
				showMessage("_Validierung.WertNegativ");
				return (false);
			}
		}

		// Bei Kontoart 8 wird ein Buchwert bis zum Freibetrag auf 0 gesetzt
		if (getDouble("WV0_NKontoArt") == 8.0) {
			// The limit is inclusive, so a book value equal to the exemption limit is also set to
			// 0.
			if (field.doubleValue() <= AppSession.getInstance().getSettings().getExemptionLimit()) {
				field.setValue(new Double(0.0));
			}
		}

		return (true);
	}

	/**
	 * Methode welche Falsch zurückgibt, falls das Vorzeichen des Buchwerts nicht zur Wertschriftart passt.
	 * 
	 * @param buchwert
	 *            der zu prüfende Wert
	 * 
	 * @return Ob der Buchwert gültig ist
	 */
	@Override
	public boolean validateValue(final FieldValue buchwert) {
		// Same sign rule as onFieldChanged, but small Kontoart 8 values are not set to 0 here.
		boolean isUnitTrustWertschriftTypOfFremdwaehrung = (getDouble("WV0_NWertschriftArt") == 24.0
		|| getDouble("WV0_NWertschriftArt") == 25.0);

		Double buchwertWert = (Double) buchwert.getValue();

		if (isUnitTrustWertschriftTypOfFremdwaehrung) {
			if (buchwertWert != null && buchwertWert > 0) {
				showMessage("_Validierung.WertPositiv");
				return (false);
			}
		} else {
			if (buchwertWert != null && buchwertWert < 0) {
				showMessage("_Validierung.WertNegativ");
				return (false);
			}
		}

		return (true);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
	}
	@Override
	public void unregisterListeners() {
		super.unregisterListeners();
	}

	/**
	 * Automatische Überprüfungsmethode für das Pflichtenheft Nur bei Banken abh. von der Einstellungen
	 * 
	 * @return boolean
	 */
	public boolean getIsMandatory() {
		// Mandatory only with bank settings and a client type other than 8.
		// ForeignTaxValue.getIsMandatory uses the opposite condition.
		if (AppSession.getInstance().getSettings().isBank() && AppSession.getInstance().getClientType() != 8) {
			return (true);
		}
		return (false);
	}
}
