/*
 * Drives the yield and tax part of a security position. On construction it sets every field's
 * behaviour from the session operation code, the security currency, the Swiss-depot flag, feature
 * switches, system version and read-only state. It then fills the tax-instance choices, resets
 * income data for new entries, binds each field to a row column and shares the session's ValueInfo
 * with them. Listeners on type, depot flag, currency and state rerun the behaviour logic. Any
 * Kursliste failure shows a message and aborts the session.
 */
package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.JastineContext;
import ch.talterio.jastine.table.RowValues;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jastine.data.TextTables;
import ch.talterio.jastine.controls.ValueCell;
import ch.talterio.jastine.data.ValueInfo;
import ch.talterio.jastine.validation.ChoiceValidator;
import ch.talterio.jfw.MessageBox;
import ch.talterio.jfw.convert.ChoiceConverter;
import ch.talterio.jfw.gui.BasePanel;
import ch.talterio.jfw.model.ChoiceListModel;
import ch.talterio.jfw.model.KeyedEntry;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement._2_0_0.db.Country;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;
import ch.talterio.dialogs.LabelledItem;
import ch.talterio.securities.PositionContext;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class SecurityYieldPanel extends SecurityIncomePanel2 implements
		PositionPanelHost {

	public SecurityYieldPanel(final String title, final PositionContext context) {
		super(title, context);
		initialize();
	}

	public SecurityYieldPanel(final PositionContext context) {
		super(context);
		initialize();
	}

	private void initialize() {
		try {
			// Behaviours are set before binding, and the choice model is installed before
			// bindFields, where the tax-instance box gets its converter and binding.
			applyBehaviors();
			initTaxInstanceChoices();
			if (AppSession.getInstance().isNewEntry()) {
				// This write happens before registerListeners, so none of this panel's listeners
				// react to it.
				resetTaxIncome();
			}
			bindFields();
			bindComponentValues();
			registerListeners();
			
			// A null flag leaves the depot-related fields as applyBehaviors left them.
			final Double bDepotSchweiz = (Double) (AppSession.getInstance().getRowValues())
			.getValueAt("child(WV0_BDepotSchweiz)");

			if (bDepotSchweiz != null) {
				updateDepotBehaviors(bDepotSchweiz);
			}
			

		} catch (final KlNotAvailableException e) {
			MessageBox.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
			AppSession.getInstance().abort();
		}
	}

	private void resetTaxIncome() throws KlNotAvailableException {
		// Shows the default currency's code on the currency label and sets the tax-instance column
		// to 0.
		updateCurrencyName(AppSession.getInstance().getDefaultCurrencyId());
		(AppSession.getInstance().getRowValues()).setValueAt("child(WV0_NSteuerertragInstanz)",
				new Integer(0), true);
	}

	private void applyBehaviors() throws KlNotAvailableException {
		// Reset to 1 on each call, so repeated calls start from the same value before operation 26
		// can raise it to 3.
		getZinsterminLabel().setBehavior(1);
		// Operation codes not listed here leave the input field's behaviour unchanged.
		switch (AppSession.getInstance().getOperation()) {
		case 5:
		case 11:
		case 16:
			getInputField().setBehavior(0);
			break;
		case 20:
			getInputField().setBehavior(4);
			break;
		case 26:
			getInputField().setBehavior(3);
			getZinsterminLabel().setBehavior(3);
			break;
		default:
			break;
		}

		switch (AppSession.getInstance().getOperation()) {
		case 5:
		case 11:
		case 16:
			getPauschaleSteuerProzField().setBehavior(0);
			break;
		case 20:
			getPauschaleSteuerProzField().setBehavior(4);
			break;
		default:
			break;
		}

		getBruttoErtragField().setBehavior(0);

		final Double currencyId = (Double) (AppSession.getInstance().getRowValues())
				.getValueAt("child(WV0_NWaehrung)");

		// Stays false when no currency is stored, so updateTaxFields then treats the position as
		// non-Swiss.
		boolean isSwiss = false;
		if (currencyId != null) {
			final KeyedEntry entry = AppSession.getInstance().getKursliste()
					.getAllCurrencies(null).getFromKey(currencyId.intValue());
			final CurrencyWExRate currency = (CurrencyWExRate) entry.getValue();
			// Swiss currency fixes the three converted fields at 2; any other currency makes them
			// 0.
			if (currency.getId().intValue() == CurrencyWExRate.CURRENCY_SWITZERLAND_ID) {
				isSwiss = true;
				getZinsterminField().setBehavior(2);
				getDevisenKursField().setBehavior(2);
				getPauschaleSteuerBetragField().setBehavior(2);
			} else {
				getZinsterminField().setBehavior(0);
				getDevisenKursField().setBehavior(0);
				getPauschaleSteuerBetragField().setBehavior(0);
			}

			updateCurrencyName(currencyId.intValue());
		}

		updateTaxFields(isSwiss);

		getPauschaleSteuerField().setBehavior(0);

		final Double bDepotSchweiz = (Double) (AppSession.getInstance().getRowValues())
				.getValueAt("child(WV0_BDepotSchweiz)");

		if (bDepotSchweiz != null) {
			updateDepotBehaviors(bDepotSchweiz);
		}

		// Reset first, so changing from Swiss to another currency does not leave behaviour 2 on
		// the gross currency.
		getBruttoCurrency().resetBehavior();
		if (currencyId != null
				&& currencyId.intValue() == CurrencyWExRate.CURRENCY_SWITZERLAND_ID) {
			getBruttoCurrency().setBehavior(2);
		}

		getUnterliegtLabel().setDefaultBehavior(3);
		getUnterliegtBox().setDefaultBehavior(3);

		getVerbuchtLabel().setDefaultBehavior(3);
		getVerbuchtField().setDefaultBehavior(3);

		// When the version info reports system 2, the tax-instance box and booked-value field
		// default to 0 instead of 3.
		if (JastineContext.getInstance().getVersionInfo().getSystem() == 2) {
			getUnterliegtBox().setDefaultBehavior(0);
			getVerbuchtField().setDefaultBehavior(0);
		}

		// validate fields
		if (getDevisenKursField().getValidator() != null && getDevisenKursField().getValue() != null) {
			final boolean dateOk = getDevisenKursField().getValidator().isValid(getDevisenKursField().getValue());
			getDevisenKursField().setValid(dateOk);
		}

		if (AppSession.getInstance().isReadOnly()) {
			// use readonly behavior for all fields when in readonly mode
			getZinsterminField().setBehavior(
					max(getZinsterminField().getBehavior(),
							1));
			getDevisenKursField().setBehavior(
					max(getDevisenKursField().getBehavior(),
							1));
			// The tax-instance box is floored at 2, while every other field is floored at 1. For
			// example, a box at 0 becomes 2 and a field at 3 stays 3.
			getUnterliegtBox().setBehavior(
					max(getUnterliegtBox().getBehavior(),
							2));
			getVerbuchtField().setBehavior(
					max(getVerbuchtField().getBehavior(),
							1));
			getBruttoErtragField().setBehavior(
					max(getBruttoErtragField().getBehavior(),
							1));
			getPauschaleSteuerField().setBehavior(
					max(getPauschaleSteuerField().getBehavior(),
							1));
			getBeteiligungField().setBehavior(
					max(getBeteiligungField().getBehavior(),
							1));
			getRueckbehaltUsaField().setBehavior(
					max(getRueckbehaltUsaField().getBehavior(),
							1));
			getPauschaleSteuerProzField().setBehavior(
					max(getPauschaleSteuerProzField().getBehavior(),
							1));
			getPauschaleSteuerBetragField().setBehavior(
					max(getPauschaleSteuerBetragField().getBehavior(),
							1));
			getNettoField().setBehavior(
					max(getNettoField().getBehavior(),
							1));
			getRueckbehaltUsaBetragField().setBehavior(
					max(getRueckbehaltUsaBetragField().getBehavior(),
							1));
			getInputField().setBehavior(
					max(getInputField().getBehavior(),
							1));
		}
		
		// Runs after the read-only block, so operation 26 ends with both the exchange-rate field
		// and its label at 3, whatever the currency step set.
		getDevisenKursLabel().setBehavior(1);
		switch (AppSession.getInstance().getOperation()) {
		case 26:
			getDevisenKursField().setBehavior(3);
			getDevisenKursLabel().setBehavior(3);
			break;
		default:
			break;
		}
	}

	private void updateTaxFields(final boolean isSwiss) {
		// When tax data is off, the qualified-holdings label and fields get 3 and the method
		// returns before any reset.
		if (!AppSession.getInstance().getFeatures().isTaxDataEnabled()) {
			getBeteiligungLabel().setBehavior(3);
			getNettoField().setBehavior(3);
			getBeteiligungField().setBehavior(3);
			return;
		}

		getNettoField().resetBehavior();
		getBeteiligungField().resetBehavior();
		switch (AppSession.getInstance().getOperation()) {
		case 5:
		case 11:
		case 16:
			getNettoField().setBehavior(4);
			getBeteiligungField().setBehavior(4);
			break;
		case 20:
			// Operation 20 uses 4 for both fields unless qualified holdings are enabled. In that
			// case the share field is 0, and the net field is 2 for Swiss currency and 0
			// otherwise.
			if (!AppSession.getInstance().getFeatures().isQualifiedHoldingsEnabled()) {
				getBeteiligungField().setBehavior(4);
				getNettoField().setBehavior(4);
			} else {
				getBeteiligungField().setBehavior(0);
				if (isSwiss) {
					getNettoField().setBehavior(2);
				} else {
					getNettoField().setBehavior(0);
				}
			}
			break;
		default:
			break;
		}
	}

	private void initTaxInstanceChoices() {
		// The tax-instance box offers the entries of one named text table as its choices.
		final TextTables tab = (JastineContext.getInstance())
				.getTextTables();
		getUnterliegtBox().setChoiceModel(
				new ChoiceListModel(
						tab.getEntries("WertschriftSteuerertragInstanzAuswahl")));
	}

	private void bindFields() throws KlNotAvailableException {
		final RowValues row = (AppSession.getInstance().getRowValues());
		getDevisenKursField().bind(row, "child(WV0_NWaehrungKursErtrag)");

		getInputField().bind(row, "child(WV0_DtZinstermin)");

		getUnterliegtBox().setDisplayConverter(
				new ChoiceConverter(getUnterliegtBox()));
		getUnterliegtBox().bind(
				row, "child(WV0_NSteuerertragInstanz)");
		getUnterliegtBox().setValidator(new ChoiceValidator());

		getVerbuchtField().bind(row, "child(WV0_NBuchwertSteuerertrag)");

		getZinsterminField().bind(row, "child(WV0_NErtragTotal)");

		getBruttoErtragField().bind(row,
				"child(WV0_NErtragTotalFremd)");

		getPauschaleSteuerProzField().bind(
				row, "child(WV0_NPauschSteueranrechnungProzentInDlg)");
		// set standard value for % Pauschale Steueranrechnung
		if ((Double) AppSession.getInstance().getRowValues().getValueAt(
				"child(WV0_NPauschSteueranrechnungProzentInDlg)") == null) {

			final TableCell titCellArt = (TableCell) AppSession.getInstance().getRowValues()
					.getCell("child(WV0_NWertschriftArt)");

			final int art = (int) titCellArt.getNumericValue();

			final TableCell wpstaat = (TableCell) AppSession.getInstance().getRowValues()
					.getCell("child(WV0_NStaat)");
			final int wp_staat = (int) wpstaat.getNumericValue();
			final KeyedEntry countryEntry = AppSession.getInstance().getKursliste().getAllCountries(null)
					.getFromKey(wp_staat);

			if (countryEntry != null) {
				final Country countryFp = (Country) countryEntry.getValue();

				final Double pstValue = new Double(AppSession.getInstance().getKursliste()
						.getPaStaValue(countryFp.getCountry(), art));
				ValueCell cellValueTab = (ValueCell) AppSession
						.getInstance().getRowValues()
						.getCell(
								"child(WV0_NPauschSteueranrechnungProzentInDlg)");
				(AppSession.getInstance().getRowValues()).setValueAt(
						"child(WV0_NPauschSteueranrechnungProzentInDlg)",
						pstValue, true);
				// Marks the written percentage as filled automatically rather than entered.
				cellValueTab.setAutoFilled(true);
			}
		}

		getPauschaleSteuerBetragField().bind(row,
				"child(WV0_NPauschSteueranrechnungWaehrung)");

		getPauschaleSteuerField().bind(row,
				"child(WV0_NPauschSteueranrechnungWaehrungFremd)");
		getRueckbehaltUsaField().bind(row,
				"child(WV0_NRueckbehaltUSAFremd)");
		getRueckbehaltUsaBetragField().bind(row,
				"child(WV0_NRueckbehaltUSA)");
		getNettoField().bind(row,
				"child(WV0_NQualBeteiligungenErtrag)");
		getBeteiligungField().bind(row,
				"child(WV0_NQualBeteiligungenErtragFremd)");
	}

	private void bindComponentValues() {
		// Each of the thirteen fields bound in bindFields receives this same ValueInfo.
		final ValueInfo gvi = AppSession.getInstance().getValueInfo();

		getDevisenKursField().setValueInfo(gvi);
		getInputField().setValueInfo(gvi);

		getUnterliegtBox().setValueInfo(gvi);

		getVerbuchtField().setValueInfo(gvi);

		getZinsterminField().setValueInfo(gvi);

		getBruttoErtragField().setValueInfo(gvi);

		getPauschaleSteuerProzField().setValueInfo(gvi);

		getPauschaleSteuerField().setValueInfo(gvi);

		getPauschaleSteuerBetragField().setValueInfo(gvi);

		getRueckbehaltUsaField().setValueInfo(gvi);

		getRueckbehaltUsaBetragField().setValueInfo(gvi);

		getNettoField().setValueInfo(gvi);
		getBeteiligungField().setValueInfo(gvi);
	}

	private void registerListeners() {
		// add Listeners
		final PropertyChangeListener bWertschrift = new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent event) {
				// Wertschriftart modified
				if (event.getNewValue() != null && !"".equals(event.getNewValue())) {
					try {
						applyBehaviors(); // set all tax-field-behaviors
					} catch (final KlNotAvailableException e) {
						MessageBox.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
						AppSession.getInstance().abort();
					}
				}
			}

		};

		final PropertyChangeListener bBehaviors = new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent event) {
				// NStaat modified
				if (event.getNewValue() != null && !"".equals(event.getNewValue())) {
					try {
						applyBehaviors();
					} catch (final KlNotAvailableException e) {
						MessageBox.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
						AppSession.getInstance().abort();
					}
				}
			}
		};

		final PropertyChangeListener bDepotSchweiz = new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent event) {
				// BDepotSchweiz modified
				if (event.getNewValue() != null && !"".equals(event.getNewValue())) {
					try {
						// The new value is cast to Double, so this listener expects the depot flag
						// as a number.
						updateDepotBehaviors((Double) event.getNewValue()); // set
						// all
						// tax-field-behaviors
					} catch (final KlNotAvailableException e) {
						MessageBox.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
						AppSession.getInstance().abort();
					}
				}
			}
		};

		final PropertyChangeListener bTax = new PropertyChangeListener() {

			public void propertyChange(final PropertyChangeEvent event) {
				// we want to be notified of the change in WV0_NWaehrung
				if (event.getNewValue() instanceof Double) {
					try {
						applyBehaviors(); // set all tax-field-behaviors
					} catch (final KlNotAvailableException e) {
						MessageBox.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
						AppSession.getInstance().abort();
					}
				}
			}
		};

		AppSession.getInstance().getRowValues().addPropertyChangeListener(bWertschrift,
				"child(WV0_NWertschriftArt)");

		AppSession.getInstance().getRowValues().addPropertyChangeListener(bDepotSchweiz,
				"child(WV0_BDepotSchweiz)");

		AppSession.getInstance().getRowValues().addPropertyChangeListener(bTax, "child(WV0_NWaehrung)");

		AppSession.getInstance().getRowValues().addPropertyChangeListener(bBehaviors, "child(WV0_NStaat)");

	}

	/**
	 * Puts the Kursliste currency code for the given id on the currency label next to the
	 * interest-date field.
	 */
	private void updateCurrencyName(final int currencyId)
			throws KlNotAvailableException {
		// setCurrency name of Currency Combos
		final KeyedEntry entry = AppSession.getInstance().getKursliste()
				.getAllCurrencies(null).getFromKey(currencyId);
		final CurrencyWExRate currency = (CurrencyWExRate) entry.getValue();
		getZinsterminCurrency().setText(currency.getCurrency());
	}

	private void updateDepotBehaviors(final Double bDepotSchweiz)
			throws KlNotAvailableException {
		// Both USA-withholding fields are reset first, so each call starts from default behaviour.
		// Operations 5 and 16 force both to 4. Operation 26 fixes the amount at 2. Other codes
		// keep the defaults.
		final boolean bValue = ch.talterio.jfw.util.StringUtils.toBoolean(bDepotSchweiz);

		final Double currencyId = (Double) (AppSession.getInstance().getRowValues())
				.getValueAt("child(WV0_NWaehrung)");

		getRueckbehaltUsaBetragField().resetBehavior();
		getRueckbehaltUsaField().resetBehavior();
		
		switch (AppSession.getInstance().getOperation()) {
		case 5:
		case 16:
			getRueckbehaltUsaField().setBehavior(4);
			getRueckbehaltUsaBetragField().setBehavior(4);
			break;
		case 11:
			// Example for operation 11: with a non-Swiss currency, depot flag set and a state
			// whose country code is US, both fields get 0; with the flag cleared, the foreign
			// field gets 4 and the amount field 2. With a Swiss or missing currency, the amount
			// field is always 2.
			boolean isUsa = false;
			final Double wpStaat = (Double) (AppSession.getInstance().getRowValues())
					.getValueAt("child(WV0_NStaat)");

			if (wpStaat != null) {
				final KeyedEntry countryEntry = AppSession.getInstance()
						.getKursliste().getAllCountries(null).getFromKey(wpStaat.intValue());
				
				if (countryEntry != null){
					final Country country = (Country) countryEntry.getValue();
					if (country.getCountry().equals("US")) {
						isUsa = true;
					}
				}
			}

			if (currencyId != null
					&&  currencyId.intValue() != CurrencyWExRate.CURRENCY_SWITZERLAND_ID ) {
				if (bValue && isUsa) {
					getRueckbehaltUsaField()
							.setBehavior(0);

					getRueckbehaltUsaBetragField()
					.setBehavior(0);
				} else {
					getRueckbehaltUsaField()
							.setBehavior(4);
					
					getRueckbehaltUsaBetragField()
					.setBehavior(2);
				}
			} else {

				if (bValue && isUsa) {
					getRueckbehaltUsaField()
							.setBehavior(0);
				} else {
					getRueckbehaltUsaField()
							.setBehavior(4);
				}
				
				getRueckbehaltUsaBetragField().setBehavior(
						2);
			}

			break;
		case 20:
			if (bValue) {
				getRueckbehaltUsaField()
				.setBehavior(0);
			}else {
				getRueckbehaltUsaField()
						.setBehavior(4);
			}

			// Here a missing currency falls into the non-Swiss branch, where the amount field
			// follows the depot flag: 0 if set, 2 if not.
			if (currencyId != null
					&& currencyId.intValue() == CurrencyWExRate.CURRENCY_SWITZERLAND_ID) {
				getRueckbehaltUsaBetragField().setBehavior(
						2);
			} else {
				if (bValue) {
					getRueckbehaltUsaBetragField().setBehavior(
							0);
				} else {			
					getRueckbehaltUsaBetragField().setBehavior(
							2);
				}
			}
			break;
		case 26:
			getRueckbehaltUsaBetragField().setBehavior(
					2);
			break;
		default:
		}
	}
	
	//public method implementations
	public void save() {
	}

	public void validateInput() {
	}

	public boolean isModified() {
		return true;
	}

	public LabelledItem getRecord() {
		// there's no labelled item
		return null;
	}

	public BasePanel getPanel() {
		return this;
	}

	public void reset() {

		// Only new entries get the tax income reset; close is called afterwards in either case and
		// does nothing.
		if (AppSession.getInstance().isNewEntry()) {
			try {
				resetTaxIncome();
			} catch (final KlNotAvailableException e) {
				MessageBox.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
				AppSession.getInstance().abort();
			}
		}
		close();
	}

	public void setPanel(final BasePanel panel) {
		// there's no panel to set
	}

	public void close() {
		// there's nothing to close
	}

	/**
	 * Returns the larger behaviour value, used by the read-only floors in applyBehaviors.
	 */
	private int max(final int i, final int j) {
		return i > j ? i : j;
	}
}
