/*
 * Computes the foreign-currency tax value of a row and checks manual entries to it. calculateValue
 * starts from the inherited result and keeps it while WV0_BESteuerAuszugUnchanged is checked. It
 * forces 0 for due entries of category 4 or 6, and otherwise derives the value from WV0_NMenge and
 * a percentage or per-unit rate chosen by WV0_NWertart. It then stores the undiscounted amount in
 * WV0_NSteuerwertFremdOhneDis and applies WV0_NMaDiskont for employee titles. onFieldChanged
 * checks the sign of a manual entry against WV0_NWertschriftArt, clears both rate fields and
 * resets the undiscounted copy, which calculateValue later relies on.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.events.DateRange;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberFieldModel;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.FieldValue;
import ch.talterio.jfw.util.StringUtils;
import ch.talterio.wvtaxmodel.IncomeWithholdingRules;
import ch.talterio.wvtaxmodel.rules.CurrencyRules;

/**
 * Model für das Field <code>WV0_NSteuerwertFremdwaehrung</code>.
 * 
 */
public class ForeignTaxValue	extends NumberFieldModel	implements FieldListener,	IncomeWithholdingRules {
	public ForeignTaxValue() {
		setFormat("#,##0.##");
		setDecimalPlaces(2);
		setFieldName("WV0_NSteuerwertFremdwaehrung");
		setDisplayMode(5);
	}

	
	/**
	 * Automatische Berechnungsmethode für den Steuerwert.
	 * 
	 * @return result Berechnungs Ergebnis
	 */
	@Override
	public double calculateValue() {
		boolean ignoreValue = getField("WV0_BESteuerAuszugUnchanged").isChecked();
		double result = super.calculateValue();

		// Bei unverändertem E-Steuerauszug bleibt der Wert unverändert
		if (ignoreValue) {
			// This return comes before every rule below, so the decimal-place adjustment, the
			// due-date zeroing and the employee discount are all skipped.
			return (result);
		}

		final boolean bezugshaltung = (getDouble("WV0_NWertschriftArt") == 15.0);
		// For WV0_NWertschriftArt 15 the model's decimal places follow the currency in
		// WV0_NWaehrung: 0 when CurrencyRules.hasDecimals reports none, otherwise 2. This is a
		// side effect on the model, not a change to the returned value.
		if (bezugshaltung) {
			if (!CurrencyRules.hasDecimals((long) getDouble("WV0_NWaehrung"))) {
				setDecimalPlaces(0);
			} else {
				setDecimalPlaces(2);
			}
		}

		int kategorie = new Double(getDouble("WV0_NKategorie")).intValue();
		// A null date skips the due-date rule below, even for category 4 or 6.
		final DateValue datFaellig = StringUtils.toDate(getText("WV0_DtFaelligkeit"));

		// Wenn Kategorie 4 oder 6 und Datum ist fällig, dann
		// ist der Steuerwert 0.
		if ((kategorie == 4
				|| kategorie == 6) && datFaellig != null && DateRange.isDue(datFaellig.getTime())) {
			// The forced 0 is still marked as taken over, and returning here also skips the write
			// to WV0_NSteuerwertFremdOhneDis and the discount step.
			setTakenOver(true);
			return (0);
		}

		// Set only when a value is really derived from a quantity and a rate; only then is
		// WV0_NSteuerwertFremdOhneDis overwritten below.
		boolean isStWertAusgerechnet = false;

		boolean ausKusliste = getBoolean("WV0_BAusKursliste");

		final int wertArt = new Double(getDouble("WV0_NWertart")).intValue();

		// Zur Berechnung der Steuerwert muss man zunächst Wertart wissen
		// 1 Prozentual
		// 2 Stück
		switch (wertArt) {
		// Wenn prozentual
		case (1):
			// Wenn Prozentual ausgefüllt ist
			if (getField("WV0_NSteuerwertProzent").hasValue() && getField("WV0_NMenge").hasValue()) {
				// Example: a percentage of 98.5 and a quantity of 10000 give 98.5 * 10000 / 100 =
				// 9850.
				result = getDouble("WV0_NSteuerwertProzent")
						* getDouble("WV0_NMenge") / 100;
				// Übernahme-Flag setzen
				setTakenOver(true);
				isStWertAusgerechnet = true;
				break;
			}
			// Aus der Kursliste ohne vollständige Angaben ist der Steuerwert 0
			if ((!getField("WV0_NSteuerwertProzent").hasValue() || !getField("WV0_NMenge").hasValue())
					&& ausKusliste) {
				// Übernahme-Flag setzen
				setTakenOver(true);
				// This early return also bypasses the undiscounted copy and the discount step.
				return 0;
			}
			// With a rate or quantity missing and no course-list origin, the inherited result is
			// kept.
			break;
		// Wenn Stück angezeigt
		case (2):
			// Wenn Stück ausgefüllt ist
			if (getField("WV0_NSteuerwertStueck").hasValue()
					&& getField("WV0_NMenge").hasValue()) {
				// Example: a quantity of 50 at a per-unit value of 12.4 gives 620, with no
				// division.
				result = getDouble("WV0_NMenge")
						* getDouble("WV0_NSteuerwertStueck");
				// Übernahme-Flag setzen
				setTakenOver(true);
				isStWertAusgerechnet = true;
			}
			// When inputs are missing here, or when WV0_NWertart matches neither case, the
			// inherited result is kept.
			break;
		}

		// The copy is written only for freshly derived values, so a manually entered value keeps
		// whatever copy onFieldChanged stored.
		if (isStWertAusgerechnet) {
			// Steuerwert ohne Mitarbeiterdiskont festhalten
			getField("WV0_NSteuerwertFremdOhneDis").setValue(result);
		}

		// Mitarbeiterdiskont anwenden, falls Mitarbeitertitel und Steuerwert höher als 0
		final boolean mitarbeiterTitel = getBoolean("WV0_BMitarbeiTitel");
		if (mitarbeiterTitel && result > 0.0
				&& getField("WV0_NSteuerwertFremdOhneDis").isSet()) {
			// The discount multiplies the stored undiscounted amount, not the current result, so a
			// repeated calculation does not compound it: with 9850 stored and a factor of 0.8 the
			// result is 7880 every time.
			result = getDouble("WV0_NMaDiskont") * getDouble("WV0_NSteuerwertFremdOhneDis");
		}

		return (result);
	}

	/**
	 * Methode welche Felder <code>WV0_NSteuerwertStueck</code> bzw.
	 * <code>WV0_NSteuerwertProzent</code> zurücksetzt, falls der Steuerwert verändert wurde.
	 */
	@Override
	public boolean onFieldChanged(final FieldValue field) {
		final int wertschriftArt = (int) getDouble("WV0_NWertschriftArt");

		// For WV0_NWertschriftArt 12 no sign check is made. The rate fields are cleared,
		// WV0_NSteuerwertProzent loses its taken-over flag, and the change is accepted without
		// touching WV0_NSteuerwertFremdOhneDis.
		if (wertschriftArt == 12) {
			((ch.talterio.jastine.model.NumberField) getField("WV0_NSteuerwertStueck")).setObjectValue(null);
			((ch.talterio.jastine.model.NumberField) getField("WV0_NSteuerwertProzent")).setObjectValue(null);
			((ch.talterio.jastine.model.NumberField) getField("WV0_NSteuerwertProzent"))
					.setTakenOver(false);
			return (true);
		}

		final boolean isUnitTrustWertschriftTypOfFremdwaehrung = (getDouble("WV0_NWertschriftArt") == 24.0
		|| getDouble("WV0_NWertschriftArt") == 25.0);

		// A rejected negative value is also cleared from the field, and type 16 gets its own
		// message key.
		if (field.doubleValue() < 0D) {
			// Negativer Wert ist nur bei Wertschriftart 24 oder 25 erlaubt
			if (!isUnitTrustWertschriftTypOfFremdwaehrung) {
				if (wertschriftArt == 16) {
					showMessage("_Validierung.WertGuthabenNegativInSvz");
				} else {
					showMessage("_Validierung.WertNegativ");
				}
				// Fehler melden
				field.setValue(null);
				return (false);
			}
		} else {
			// For types 24 or 25 a zero or positive entry only shows WertPositiv and processing
			// continues; rejecting a positive value is left to validateValue.
			if (isUnitTrustWertschriftTypOfFremdwaehrung) {
				showMessage("_Validierung.WertPositiv");
			}
		}

		((ch.talterio.jastine.model.NumberField) getField("WV0_NSteuerwertStueck")).setObjectValue(null);
		((ch.talterio.jastine.model.NumberField) getField("WV0_NSteuerwertProzent")).setObjectValue(null);

		((ch.talterio.jastine.model.NumberField) getField("WV0_NSteuerwertProzent"))
				.setTakenOver(false);

		// Both rates were cleared above, so the quantity-based branches of calculateValue, which
		// need a rate, do not replace the manual entry. The undiscounted copy is reset here.
		getField("WV0_NSteuerwertFremdOhneDis").reset();

		// Ohne Mitarbeitertitel wird auch der Steuerwert ohne Diskont übernommen
		if (!getBoolean("WV0_BMitarbeiTitel")) {
			// With an employee title the copy stays reset, so the discount in calculateValue,
			// which requires the copy to be set, is not applied to the manual entry.
			getField("WV0_NSteuerwertFremdOhneDis").setValue(field.getValue());
		}

		return (true);
	}

	@Override
	public boolean acceptValue(final Object value) {
		return (super.acceptValue(value));
	}

	/**
	 * Methode welche Falsch zurück gibt, falls der übergebene Betrag nicht zur Wertschriftart passt.
	 * 
	 * @param feld
	 *            der zu prüfende Wert
	 * 
	 * @return Falsch, falls Betrag negativ ist; Bei Wertschriftart 24 oder 25 darf es auch keinen positiven Betrag
	 *         sein
	 */
	@Override
	public boolean validateValue(final FieldValue feld) {

		// Type 12 accepts any sign, types 24 and 25 reject only positive values, and every other
		// type rejects only negative values; a null value passes in all cases.
		boolean isGutehabenAlsWertschriftTyp = (getDouble("WV0_NWertschriftArt") == 12.0);
		boolean isUnitTrustWertschriftTypOfFremdwaehrung = (getDouble("WV0_NWertschriftArt") == 24.0
		|| getDouble("WV0_NWertschriftArt") == 25.0);

		final Double wert = (Double) feld.getValue();

		if (!(isUnitTrustWertschriftTypOfFremdwaehrung || isGutehabenAlsWertschriftTyp)) {
			if (wert != null && wert < 0) {
				showMessage("_Validierung.WertNegativ");
				return (false);
			}
			return (true);
		}

		if (isUnitTrustWertschriftTypOfFremdwaehrung) {
			if (wert != null && wert > 0) {
				showMessage("_Validierung.WertPositiv");
				return (false);
			}
		}

		return (true);
	}

	@Override
	public void registerListeners() {
		// Every field that calculateValue reads is registered, including the undiscounted copy it
		// writes, so this model is notified when any of them changes.
		super.registerListeners();
		getField("WV0_BESteuerAuszugUnchanged").addListener(this);
		getField("WV0_NWertschriftArt").addListener(this);
		getField("WV0_NWaehrung").addListener(this);
		getField("WV0_NKategorie").addListener(this);
		getField("WV0_DtFaelligkeit").addListener(this);
		getField("WV0_BAusKursliste").addListener(this);
		getField("WV0_NWertart").addListener(this);
		getField("WV0_NSteuerwertStueck").addListener(this);
		getField("WV0_NMenge").addListener(this);
		getField("WV0_NSteuerwertProzent").addListener(this);
		getField("WV0_NSteuerwertFremdOhneDis").addListener(this);
		getField("WV0_BMitarbeiTitel").addListener(this);
		getField("WV0_NMaDiskont").addListener(this);
	}

	@Override
	public void unregisterListeners() {
		super.unregisterListeners();
		if (getField("WV0_BESteuerAuszugUnchanged") != null) {
			getField("WV0_BESteuerAuszugUnchanged").removeListener(this);
		}
		if (getField("WV0_NWertschriftArt") != null) {
			getField("WV0_NWertschriftArt").removeListener(this);
		}
		if (getField("WV0_NWaehrung") != null) {
			getField("WV0_NWaehrung").removeListener(this);
		}
		if (getField("WV0_NKategorie") != null) {
			getField("WV0_NKategorie").removeListener(this);
		}
		if (getField("WV0_DtFaelligkeit") != null) {
			getField("WV0_DtFaelligkeit").removeListener(this);
		}
		if (getField("WV0_BAusKursliste") != null) {
			getField("WV0_BAusKursliste").removeListener(this);
		}
		if (getField("WV0_NWertart") != null) {
			getField("WV0_NWertart").removeListener(this);
		}
		if (getField("WV0_NSteuerwertStueck") != null) {
			getField("WV0_NSteuerwertStueck").removeListener(this);
		}
		if (getField("WV0_NMenge") != null) {
			getField("WV0_NMenge").removeListener(this);
		}
		if (getField("WV0_NSteuerwertProzent") != null) {
			getField("WV0_NSteuerwertProzent").removeListener(this);
		}
		if (getField("WV0_NSteuerwertFremdOhneDis") != null) {
			getField("WV0_NSteuerwertFremdOhneDis").removeListener(this);
		}
		if (getField("WV0_BMitarbeiTitel") != null) {
			getField("WV0_BMitarbeiTitel").removeListener(this);
		}
		if (getField("WV0_NMaDiskont") != null) {
			getField("WV0_NMaDiskont").removeListener(this);
		}
	}

	/**
	 * Automatische Überprüfungsmethode für das Pflichtenheft
	 * 
	 * @return boolean
	 */
	public boolean getIsMandatory() {
		// This is the reverse of BookValueTaxValue: the field is optional only for a bank setting
		// whose client type is not 8, and mandatory otherwise.
		if (AppSession.getInstance().getSettings().isBank() && AppSession.getInstance().getClientType() != 8) {
			return (false);
		}
		return (true);
	}
}
