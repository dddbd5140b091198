/*
 * Computes a row's income without withholding tax from one of three sources, checked in order.
 * First comes a course-list value in WV0_NErtragOhneVstKursliste. Next, for categories other than
 * 4, the column sum of WE0_NErtragOhneVst in the table WE0_TblErtraege. Finally, for category 4,
 * the foreign amount converted by rate and factor. A negative course-list value flagged WV0_BKlIup
 * is limited against the same column in the sibling rows of the enclosing table. For the category
 * 4 path only, an account-type 8 rule can then replace the result, based on WV0_NSteuerwertTotal
 * and the exemption limit.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberFieldModel;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.util.FieldValue;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;
import ch.talterio.wvtaxmodel.IncomeWithholdingRules;

/**
 * Model für das Field "WV0_NErtragOhneVst".
 */
public class IncomeWithoutWithholdingTax
	extends NumberFieldModel
	implements FieldListener, IncomeWithholdingRules {

	public IncomeWithoutWithholdingTax() {
		setFieldName("WV0_NErtragOhneVst");

		setRoundingMode(9);
	}

	/**
	 * Automatische Berechnungsmethode für den Ertrag (Ertrag ohne Verrechnungssteuer)
	 * 
	 * @return result Berechnungs Ergebnis
	 */
	@Override
	public double calculateValue() {
		// Das Ergebnis dieser Abfrage wird nicht ausgewertet
		getBoolean("WV0_BAusDialog");
		// The inherited result survives only on the category 4 path, when no conversion applies.
		double result = super.calculateValue();

		int kategorie = new Double(getDouble("WV0_NKategorie")).intValue();
		boolean isCHF = (new Double(getDouble("WV0_NWaehrung")).intValue() == CurrencyWExRate.CURRENCY_SWITZERLAND_ID)
				? true
				: false;
		
		// A course-list value takes precedence and returns at once, so the category, currency and
		// account-type 8 rules below never apply to it.
		if (getField("WV0_NErtragOhneVstKursliste").getObjectValue() != null)
		{
			final double ertragKursliste = getDouble("WV0_NErtragOhneVstKursliste");

			result = ertragKursliste;

			if (getBoolean("WV0_BKlIup") && result < 0)
			{
				double summeJUP = 0;
				// Knowing this row's index keeps it out of the sibling sum; the row's parent is
				// cast to the table that holds all rows.
				final int eigeneZeileIndex = ((TableRow)getParent()).getRowIndex();
				final TableModel model = (TableModel) getParent().getParent();
				for (int i = 0; i < model.getRowCount(); i++) {
					final TableRow zeile = model.getRowAt(i);

					if (zeile.getBoolean("WV0_BKlIup") && i != eigeneZeileIndex)
					{
						summeJUP += zeile.getDouble("WV0_NErtragOhneVst");
					}
				}

				final double summeTotalJUP = summeJUP + ertragKursliste;
				// Example with a course-list value of -100. Siblings summing to -50 give a total
				// of -150, which is below -100, so the result is 0. Siblings summing to 30 give
				// -70, so the result is -100 - (-70) = -30. Siblings summing to 100 give 0, so
				// this field's own stored value is kept. Siblings summing to 150 leave -100.
				if (summeTotalJUP < 0 && summeTotalJUP < ertragKursliste) {
					result = 0;
				} else if (summeTotalJUP < 0) {
					result = ertragKursliste - summeTotalJUP;
				} else if(summeTotalJUP == 0){
					result = getDouble("WV0_NErtragOhneVst");
				} else {
					result = ertragKursliste;
				}
			}
			return result;
		}

		if (kategorie != 4) {
			// The taken-over flag starts from its default and becomes true as soon as any table
			// row has WE0_NErtragOhneVst filled; returning the sum skips the account-type 8 rule.
			setTakenOver(isTakenOverByDefault());

			final TableModel tbl = (TableModel) getField("WE0_TblErtraege");
			for (int i = 0; i < tbl.getRowCount(); i++) {
				final TableRow row = tbl.getRowAt(i);
				if (row.getField("WE0_NErtragOhneVst").hasValue()) {
					// Übernahme-Flag setzen
					setTakenOver(true);
					break;
				}
			}

			// Summe der Ertragstabelle zurückgeben
			return ((TableModel) getField("WE0_TblErtraege")).sumColumn("WE0_NErtragOhneVst");
		} else {
			// The conversion needs both rate and factor: a foreign amount of 1000 at a rate of 95
			// with a factor of 100 gives 950.
			if (getField("WV0_NWaehrungFaktor").hasValue()
					&& getField("WV0_NWaehrungKursErtrag").hasValue()) {
				if (isCHF) {
					result = getDouble("WV0_NErtragOhneVstFremd")
							* getDouble("WV0_NWaehrungKursErtrag")
							/ getDouble("WV0_NWaehrungFaktor");
				}
				else {
					// Wenn die Fremdwährung gefüllt ist
					if (getField("WV0_NErtragOhneVstFremd").hasValue()) {
						result = getDouble("WV0_NErtragOhneVstFremd")
								* getDouble("WV0_NWaehrungKursErtrag")
								/ getDouble("WV0_NWaehrungFaktor");
					}
				}
			}
			// Übernahme-Flag setzen
			if (getField("WV0_NErtragOhneVstFremd").hasValue()) {
				setTakenOver(true);
			} else {
				setTakenOver(false);
			}
		}

		// Kontoart 8 mit Steuerwert bis zum Freibetrag
		if (getDouble("WV0_NKontoArt") == 8.0) {
			// Only at or below the exemption limit: a non-negative WV0_NErtragMitVst of 40 turns
			// the result into -40. Otherwise a positive foreign amount gives 0, and any other case
			// keeps the result.
			if (getDouble("WV0_NSteuerwertTotal") <= AppSession.getInstance().getSettings().getExemptionLimit()) {
				if (getDouble("WV0_NErtragMitVst") >= 0.0) {
					result = -1.0 * getDouble("WV0_NErtragMitVst");
				} else if (getDouble("WV0_NErtragOhneVstFremd") > 0.0) {
					result = 0;
				}
			}
		}

		return (result);
	}

	/**
	 * Setzt den Ertragskurs zurück, falls ein Ertrag in Fremdwährung erfasst ist.
	 */
	@Override
	public boolean onFieldChanged(final FieldValue field) {
		// Any nonzero foreign amount clears WV0_NWaehrungKursErtrag and changes its display mode
		// before the inherited handling runs.
		if (getDouble("WV0_NErtragOhneVstFremd") != 0D) {
			((ch.talterio.jastine.model.NumberField) getField("WV0_NWaehrungKursErtrag")).setObjectValue(null);
			((ch.talterio.jastine.model.NumberField) getField("WV0_NWaehrungKursErtrag")).setDisplayMode(11);
		}
		return (super.onFieldChanged(field));
	}

	@Override
	public boolean validateValue(final FieldValue field) {
		// Every value is accepted, so no sign or range check applies to this field.
		return (true);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		getField("WV0_BAusDialog").addListener(this);
		getField("WV0_NKategorie").addListener(this);
		getField("WV0_NWaehrung").addListener(this);
		getField("WV0_NErtragOhneVstKursliste").addListener(this);
		getField("WV0_BKlIup").addListener(this);
		// The model listens to itself, to the table WE0_TblErtraege and to its own column in the
		// enclosing table, so a change in a sibling's value, which the WV0_BKlIup rule sums,
		// notifies it.
		addListener(this);
		((TableModel) getField("WE0_TblErtraege")).addListener(this);
		((TableModel) getField("WE0_TblErtraege")).addColumnListener(this, "WE0_NErtragOhneVst");
		getField("WV0_NWaehrungFaktor").addListener(this);
		getField("WV0_NWaehrungKursErtrag").addListener(this);
		getField("WV0_NErtragOhneVstFremd").addListener(this);
		getField("WV0_NKontoArt").addListener(this);
		getField("WV0_NSteuerwertTotal").addListener(this);
		getField("WV0_NErtragMitVst").addListener(this);

		((TableModel) getParent().getParent()).addColumnListener(this, "WV0_NErtragOhneVst");

	}

	@Override
	public void unregisterListeners() {
		// The lookups below are null-checked, but the sibling-column listener at the end is
		// removed without a check, so getParent().getParent() must still resolve to the table.
		super.unregisterListeners();
		if (getField("WV0_BAusDialog") != null) {
			getField("WV0_BAusDialog").removeListener(this);
		}
		if (getField("WV0_NKategorie") != null) {
			getField("WV0_NKategorie").removeListener(this);
		}
		if (getField("WV0_NWaehrung") != null) {
			getField("WV0_NWaehrung").removeListener(this);
		}
		if (getField("WV0_NErtragOhneVstKursliste") != null) {
			getField("WV0_NErtragOhneVstKursliste").removeListener(this);
		}
		if (getField("WV0_BKlIup") != null) {
			getField("WV0_BKlIup").removeListener(this);
		}
		if (this != null) {
			removeListener(this);
		}
		if ((TableModel) getField("WE0_TblErtraege") != null) {
			((TableModel) getField("WE0_TblErtraege")).removeListener(this);
		}
		if ((TableModel) getField("WE0_TblErtraege") != null) {
			((TableModel) getField("WE0_TblErtraege")).removeColumnListener(this, "WE0_NErtragOhneVst");
		}
		if (getField("WV0_NWaehrungFaktor") != null) {
			getField("WV0_NWaehrungFaktor").removeListener(this);
		}
		if (getField("WV0_NWaehrungKursErtrag") != null) {
			getField("WV0_NWaehrungKursErtrag").removeListener(this);
		}
		if (getField("WV0_NErtragOhneVstFremd") != null) {
			getField("WV0_NErtragOhneVstFremd").removeListener(this);
		}
		if (getField("WV0_NKontoArt") != null) {
			getField("WV0_NKontoArt").removeListener(this);
		}
		if (getField("WV0_NSteuerwertTotal") != null) {
			getField("WV0_NSteuerwertTotal").removeListener(this);
		}
		if (getField("WV0_NErtragMitVst") != null) {
			getField("WV0_NErtragMitVst").removeListener(this);
		}

		((TableModel) getParent().getParent()).removeColumnListener(this, "WV0_NErtragOhneVst");

	}
}
