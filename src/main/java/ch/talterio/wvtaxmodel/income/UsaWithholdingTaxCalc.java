/*
 * Computes WV0_NRueckbehaltUSA and sets this field's own visibility as part of the same
 * calculation. When WV0_BESteuerAuszugRevoked is set, the result is 0. Otherwise WV0_NKategorie
 * chooses between summing the WE0_NRueckbehaltUSA column of WE0_TblErtraege and deriving the value
 * from WV0_NRueckbehaltUSAFremd, WV0_NWaehrungKursErtrag and WV0_NWaehrungFaktor. When
 * WV0_NRueckbehaltUSAFremd is nonzero, validate clears the input of the rate field and changes its
 * mode. The listener methods subscribe to every field and column that calculateValue reads.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jfw.util.FieldValue;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;

/**
 * <h2>Rückbehalt USA (Summe)</h2>
 */
public class UsaWithholdingTaxCalc extends NumberField implements ModelField {

	/**
	 * The constructor uses a two-decimal display pattern but sets no decimal places, and caps the
	 * length at 9.
	 */
	public UsaWithholdingTaxCalc() {
		setFormatPattern("#,##0.##");
		setFieldName("WV0_NRueckbehaltUSA"); //$NON-NLS-1$
		setMaxLength(9);
	}

	@Override
	public double calculateValue() {

		getBoolean("WV0_BAusDialog");

		// Visibility is reset to the default at the start of each calculation, so the revoked case
		// returns 0 with the default visibility.
		setVisible(isVisibleByDefault());

		if(getBoolean("WV0_BESteuerAuszugRevoked")) { //$NON-NLS-1$
			return 0;
		} else {

			// In the branch where the category is 6, this base value is kept only when
			// WV0_NRueckbehaltUSAFremd is nonzero and none of the cases below replace it.
			double calculatedTax = super.calculateValue();

			// The CHF flag compares the truncated WV0_NWaehrung code with
			// CurrencyWExRate.CURRENCY_SWITZERLAND_ID and is used only inside the conversion case.
			boolean CHF = new Double(getDouble("WV0_NWaehrung")).intValue() == CurrencyWExRate.CURRENCY_SWITZERLAND_ID; //$NON-NLS-1$

			//CASE Wertschriftenkategorie <> 6
			if(getModel().lookupField("WV0_NKategorie").getDoubleValue() != 6d) { //$NON-NLS-1$

				setVisible(isVisibleByDefault());

				// Any row with a nonzero WE0_NRueckbehaltUSA makes the field visible; otherwise it
				// keeps the default from isVisibleByDefault.
				TableModel table = (TableModel) getField("WE0_TblErtraege"); //$NON-NLS-1$
				for(int i = 0; i < table.getRowCount(); i++) {
					if(table.getRowAt(i).getCell("WE0_NRueckbehaltUSA").hasNonZeroValue()) { //$NON-NLS-1$
						setVisible(true);
						break;
					}
				}

				// Here the base value is discarded and the column sum returned; for example, rows
				// of 12.50 and 7.50 give 20.00.
				return ((TableModel) getField("WE0_TblErtraege")).sumColumn("WE0_NRueckbehaltUSA"); //$NON-NLS-1$ //$NON-NLS-2$

				//CASE Wertschriftenkategorie = 6
			} else {

				// Security types 20 and 11 in a Swiss depot with exchange rate and factor set:
				// foreign withholding tax * income exchange rate / currency factor

				double wvtSty = getDouble("WV0_NWertschriftArt"); //$NON-NLS-1$
				// Conversion applies only for codes 20 or 11, with WV0_BDepotSchweiz set and both
				// WV0_NWaehrungFaktor and WV0_NWaehrungKursErtrag nonzero; for example, 30 times a
				// rate of 0.9 over a factor of 1 gives 27.
				if((wvtSty == 20.0d || wvtSty == 11.0d) && getBoolean("WV0_BDepotSchweiz") && getField("WV0_NWaehrungFaktor").hasNonZeroValue() && getField("WV0_NWaehrungKursErtrag").hasNonZeroValue()) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

					if(CHF) {
						calculatedTax = getDouble("WV0_NRueckbehaltUSAFremd") * getDouble("WV0_NWaehrungKursErtrag") / getDouble("WV0_NWaehrungFaktor"); //$NON-NLS-1$ //$NON-NLS-2$
					} else if(getField("WV0_NRueckbehaltUSAFremd").hasNonZeroValue()) { //$NON-NLS-1$
						calculatedTax = getDouble("WV0_NRueckbehaltUSAFremd") * getDouble("WV0_NWaehrungKursErtrag") / getDouble("WV0_NWaehrungFaktor"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}

				// A zero WV0_NRueckbehaltUSAFremd hides the field and forces 0, whatever the base
				// value or conversion produced; a nonzero value shows the field.
				if(getField("WV0_NRueckbehaltUSAFremd").hasNonZeroValue()) { //$NON-NLS-1$
					setVisible(true);
				} else {
					setVisible(false);
					calculatedTax = 0;
				}

				// For code 11, any WV0_NStaat other than 539 hides the field and forces 0, even
				// after a conversion above.
				if(wvtSty == 11.0d && new Double(getDouble("WV0_NStaat")).intValue() != 539) { //$NON-NLS-1$
					setVisible(false);
					calculatedTax = 0;
				}

				// security type 26: use the foreign tax withholding field

				if(wvtSty == 26.0d && getField("WV0_NWaehrungFaktor").hasValue()) { //$NON-NLS-1$
					// Code 26 replaces the result whenever WV0_NWaehrungFaktor has any value,
					// leaving the division to MathUtil.divide, without the WV0_BDepotSchweiz and
					// nonzero conditions of the conversion case.
					calculatedTax = ch.talterio.jfw.util.MathUtil.divide(getDouble("WV0_NRueckbehaltUSAFremd") * getDouble("WV0_NWaehrungKursErtrag"), getDouble("WV0_NWaehrungFaktor")); //$NON-NLS-1$ //$NON-NLS-2$
				}

				return calculatedTax;
			}
		}
	}

	@Override
	public boolean validate(FieldValue value) {

		// Whenever WV0_NRueckbehaltUSAFremd is nonzero, validating this field clears the input of
		// WV0_NWaehrungKursErtrag and sets its mode to 11 before the base validation runs,
		// whatever value is being validated.
		if(getDouble("WV0_NRueckbehaltUSAFremd") != 0.0d) { //$NON-NLS-1$
			// reset previously entered value
			((NumberField) getField("WV0_NWaehrungKursErtrag")).setInputValue(null); //$NON-NLS-1$
			((NumberField) getField("WV0_NWaehrungKursErtrag")).setMode(11); //$NON-NLS-1$
		}

		return super.validate(value);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
		getField("WV0_BAusDialog").addListener(this); //$NON-NLS-1$
		getField("WV0_BESteuerAuszugRevoked").addListener(this); //$NON-NLS-1$
		getField("WV0_NWaehrung").addListener(this); //$NON-NLS-1$
		getField("WV0_NKategorie").addListener(this); //$NON-NLS-1$
		((TableModel) getField("WE0_TblErtraege")).addListener(this); //$NON-NLS-1$
		((TableModel) getField("WE0_TblErtraege")).addColumnListener(this, "WE0_NRueckbehaltUSA"); //$NON-NLS-1$ //$NON-NLS-2$

		// These six fields feed only the branch where WV0_NKategorie is 6.
		getField("WV0_NWertschriftArt").addListener(this); //$NON-NLS-1$
		getField("WV0_BDepotSchweiz").addListener(this); //$NON-NLS-1$
		getField("WV0_NWaehrungFaktor").addListener(this); //$NON-NLS-1$
		getField("WV0_NWaehrungKursErtrag").addListener(this); //$NON-NLS-1$
		getField("WV0_NRueckbehaltUSAFremd").addListener(this); //$NON-NLS-1$
		getField("WV0_NStaat").addListener(this); //$NON-NLS-1$
	}

	@Override
	public void unregisterListeners() {
		super.unregisterListeners();
		// Each removal is guarded, so unregistering proceeds even if the model lacks a field; the
		// table check is repeated for the row listener and the column listener.
		if(getField("WV0_BAusDialog") != null) { //$NON-NLS-1$
			getField("WV0_BAusDialog").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_BESteuerAuszugRevoked") != null) { //$NON-NLS-1$
			getField("WV0_BESteuerAuszugRevoked").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_NWaehrung") != null) { //$NON-NLS-1$
			getField("WV0_NWaehrung").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_NKategorie") != null) { //$NON-NLS-1$
			getField("WV0_NKategorie").removeListener(this); //$NON-NLS-1$
		}
		if(((TableModel) getField("WE0_TblErtraege")) != null) { //$NON-NLS-1$
			((TableModel) getField("WE0_TblErtraege")).removeListener(this); //$NON-NLS-1$
		}
		if(((TableModel) getField("WE0_TblErtraege")) != null) { //$NON-NLS-1$
			((TableModel) getField("WE0_TblErtraege")).removeColumnListener(this, "WE0_NRueckbehaltUSA"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if(getField("WV0_NWertschriftArt") != null) { //$NON-NLS-1$
			getField("WV0_NWertschriftArt").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_BDepotSchweiz") != null) { //$NON-NLS-1$
			getField("WV0_BDepotSchweiz").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_NWaehrungFaktor") != null) { //$NON-NLS-1$
			getField("WV0_NWaehrungFaktor").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_NWaehrungKursErtrag") != null) { //$NON-NLS-1$
			getField("WV0_NWaehrungKursErtrag").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_NRueckbehaltUSAFremd") != null) { //$NON-NLS-1$
			getField("WV0_NRueckbehaltUSAFremd").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_NStaat") != null) { //$NON-NLS-1$
			getField("WV0_NStaat").removeListener(this); //$NON-NLS-1$
		}
	}
}
