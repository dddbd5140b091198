/*
 * Income-entry panel that ties its input and value widgets to nodes of the session's tax data. It
 * recomputes each widget's behavior code whenever that data changes. Construction runs a fixed
 * sequence: optional currency-name load, a first behavior pass, node binding, listener
 * registration and display-source binding. All state is read from and written through the
 * AppSession singleton. Every Kursliste lookup failure is handled the same way: an error dialog is
 * shown, the session is marked as having no Kursliste, and the panel keeps working.
 */
package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.table.RowValues;
import ch.talterio.jastine.data.ValueSource;
import ch.talterio.jfw.MessageDialog;
import ch.talterio.jfw.widgets.ViewPanel;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement._2_0_0.db.Country;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;
import ch.talterio.securities.HostDialog;
import ch.talterio.dialogs.LabelledItem;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Creates fields for entering income or withheld tax for a given securities.
 */
public class ErtragPanel extends SecurityIncomePanel implements PositionPanelHost {

	/**
	 * Creates a new panel. 
	 * 
	 * @param host the host dialog 
	 */
	public ErtragPanel(String headerLabel, HostDialog host) {
		super(headerLabel, host);
		initialize2();
	}

	/**
	 * Creates a new panel.
	 * 
	 * @param host the host dialog
	 */
	public ErtragPanel(final HostDialog host) {
		super(host);
		initialize2();
	}
	
	private void initialize2(){
		setupDefaults();
		// The currency name is loaded only when the session already knows the security's currency.
		if(AppSession.getInstance().hasSecurityCurrency())
			loadCurrency();

		try {
			// A first behavior pass runs before any listener exists, so the widgets start in a
			// consistent state. A Kursliste failure here does not abort construction; binding and
			// listener setup still follow.
			updateBehaviors();
		} catch (KlNotAvailableException e) {
			MessageDialog.showError("_Kursliste", "_Kursliste.KeineVerbindung");
			AppSession.getInstance().setKurslisteUnavailable();
		}
		bindTaxNodes();
		registerListeners();
		bindDisplay();		
	}
	
	private void loadCurrency(){
		// just load the security's currency
		try {
			showCurrencyName(AppSession.getInstance().getSecurityCurrencyId());
		} catch (KlNotAvailableException e) {
			MessageDialog.showError("_Kursliste", "_Kursliste.KeineVerbindung");
			AppSession.getInstance().setKurslisteUnavailable();

		}
	}

	private void setupDefaults(){
	}
	
	/**
	 * Binds the input fields to the nodes of the tax data.
	 */
	private void bindTaxNodes() {
		RowValues taxData = AppSession.getInstance().getTaxData();
		
		// Each widget is bound by a node path of the form "child(NodeName)". Paired widgets split
		// one amount into a CHF node and a matching node ending in "Fremd".
		getDevisenKursInput().bindNode(taxData, "child(WV0_NWaehrungKursErtrag)");

		getMitVstOverruleCheckBox().bindNode(taxData, "child(WV0_BErtragMitVstOverrule)");
		
		getMitVstValue().bindNode(taxData, "child(WV0_NErtragMitVst)");
		getMitVstInput().bindNode(taxData, "child(WV0_NErtragMitVstFremd)");
		getOhneVstValue().bindNode(taxData, "child(WV0_NErtragOhneVst)");
		getOhneVstInput().bindNode(taxData, "child(WV0_NErtragOhneVstFremd)");
		getBeteiligungValue().bindNode(taxData, "child(WV0_NQualBeteiligungenErtrag)");
		getBeteiligungInput().bindNode(taxData, "child(WV0_NQualBeteiligungenErtragFremd)");

		getZinsSparkapitalienValue().bindNode(taxData, "child(WV0_NZinsSparkapitalien)");
	}

	/**
	 * Registers listeners on tax data.
	 */
	private void registerListeners() {
		// Any tax-data change re-runs the whole behavior computation, so the behaviors always
		// reflect the current node values.
		final PropertyChangeListener listener = new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				try {
					updateBehaviors();
				} catch (KlNotAvailableException e) {
					MessageDialog.showError("_Kursliste", "_Kursliste.KeineVerbindung");
					AppSession.getInstance().setKurslisteUnavailable();
				}
			}
		};
		
		// This listener watches only the WV0_NWertschriftArt node. It recomputes only when the new
		// value is a Double, so a cleared (null) node is ignored.
		final PropertyChangeListener certListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				// just a test for non-null values
				if (evt.getNewValue() instanceof Double)
					try {
						updateBehaviors();
					} catch (KlNotAvailableException e) {
						MessageDialog.showError("_Kursliste", "_Kursliste.KeineVerbindung");
						AppSession.getInstance().setKurslisteUnavailable();
					}
			}
		};

		// Same pattern as the listener above, but for the currency node WV0_NWaehrung.
		final PropertyChangeListener currencyListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent evt) {
				// just a test for non-null values
				if (evt.getNewValue() instanceof Double)
					try {
						updateBehaviors();
					} catch (KlNotAvailableException e) {
						MessageDialog.showError("_Kursliste", "_Kursliste.KeineVerbindung");
						AppSession.getInstance().setKurslisteUnavailable();
					}
			}
		};
		
		AppSession.getInstance().getTaxData().addListener(listener);
		AppSession.getInstance().getTaxData().addNodeListener(certListener, "child(WV0_NWertschriftArt)");
		AppSession.getInstance().getTaxData().addNodeListener(currencyListener, "child(WV0_NWaehrung)");
	}

	private void showCurrencyName(final int currencyId) throws KlNotAvailableException {
		// The currency is found by key in the full currency list. Its code string is then written
		// into the MitVst CHF field.
		final CurrencyWExRate currency = (CurrencyWExRate)AppSession.getInstance().getKursliste().getAllCurrencies(null).getFromKey(currencyId).getItem();
		this.getMitVstChfField().setText(currency.getCurrency());
	}
	
	/**
	 * Binds display fields to data.
	 */
	private void bindDisplay() {
		// Every bound value widget reads its display formatting from the one session-wide display
		// source.
		final ValueSource source = AppSession.getInstance().getDisplaySource();
		getDevisenKursInput().setDisplaySource(source);
		getMitVstValue().setDisplaySource(source);
		getMitVstInput().setDisplaySource(source);
		getOhneVstValue().setDisplaySource(source);
		getOhneVstInput().setDisplaySource(source);		
		getBeteiligungValue().setDisplaySource(source);
		getBeteiligungInput().setDisplaySource(source);
		
		getZinsSparkapitalienValue().setDisplaySource(source);
	}

	/**
	 * Updates the behaviors of the income fields from the current tax data.
	 */
	private void updateBehaviors() throws KlNotAvailableException {
		// get the current values of Income tax fields
		final Double childMitVstFremId = (Double) AppSession.getInstance().getTaxData().getNodeValue("child(WV0_NErtragMitVstFremd)");
		final Double childOhneVstFremId = (Double) AppSession.getInstance().getTaxData().getNodeValue("child(WV0_NErtragOhneVstFremd)");
		Double mitVst = (Double) AppSession.getInstance().getTaxData().getNodeValue("child(WV0_NErtragMitVst)");
		Double ohneVst = (Double) AppSession.getInstance().getTaxData().getNodeValue("child(WV0_NErtragOhneVst)");

		// A position counts as transferred only when the account-kind node holds 8. A null node
		// means not transferred.
		final Double kontoArtId = (Double) AppSession.getInstance().getTaxData().getNodeValue("child(WV0_NKontoArt)");
		final boolean transferredPosition = kontoArtId != null && kontoArtId.intValue() == 8;

		// get the current currency node value
		final Double currencyId = (Double) AppSession.getInstance().getTaxData().getNodeValue("child(WV0_NWaehrung)");
		// set swiss Franc as default
		CurrencyWExRate currency = AppSession.getInstance().getKursliste().getCurrencyByIsoCode("CHF");
		
		// check whether the security's country is not Switzerland
		final Double countryId = (Double) AppSession.getInstance().getTaxData().getNodeValue("child(WV0_NStaat)");				
		// The security is foreign only when a country is set and its id differs from the id of
		// Kursliste country "CH". An empty country node therefore counts as domestic.
		final Country countryCHF = AppSession.getInstance().getKursliste().getCountryByIsoCode("CH");
		boolean foreignSecurities = countryId != null && countryId.doubleValue() != countryCHF.getId().doubleValue();				
		boolean isCHF = false;
		
		// set the behaviors for the current currency value
		if(currencyId != null){
			// A set currency node replaces the CHF default. The exchange-rate input gets behavior
			// 0 for a non-Swiss currency and 2 for the Swiss one.
			currency = (CurrencyWExRate)AppSession.getInstance().getKursliste().getAllCurrencies(null).getFromKey(currencyId.intValue()).getItem();
			
			if(currency.getId().intValue() != CurrencyWExRate.CURRENCY_SWITZERLAND_ID){ 
				getDevisenKursInput().setBehavior(0);
			} else {
				getDevisenKursInput().setBehavior(2);				
			}
			
			showCurrencyName(currencyId.intValue());
		}
		getOhneVstChfField().resetBehavior();
		// isCHF compares the chosen currency with CURRENCY_SWITZERLAND_ID. With an empty currency
		// node, the CHF currency looked up above is the one tested.
		if(currency.getId().intValue() == CurrencyWExRate.CURRENCY_SWITZERLAND_ID){
			isCHF = true;
			getOhneVstChfField().setBehavior(2);				
		}
		// default values	
		switch (AppSession.getInstance().getPortalArt()) {
		case 18:
			getMitVstLabel().setText("_Ertrag.GewinnMitVst");
			getOhneVstLabel().setText("_Ertrag.GewinnOhneVst");
			break;
		default:
			getMitVstLabel().setText("_Ertrag.MitVst");
			getOhneVstLabel().setText("_Ertrag.OhneVst");
		}
		
		// All affected widgets are reset before the rules below. Without this, a behavior set on
		// an earlier pass would survive after its condition no longer holds.
		getMitVstInput().resetBehavior();
		getOhneVstInput().resetBehavior();
		getMitVstValue().resetBehavior();
		getOhneVstValue().resetBehavior();
		getOhneVstInput().resetBehavior();
		getZinsSparkapitalienField().resetBehavior();
		getZinsSparkapitalienValue().resetBehavior();
		getInfoIconLabel().resetBehavior();

		// For non-transferred positions, the first switch sets the with-withholding-tax widgets
		// and the second sets the without-withholding-tax widgets.
		if (!transferredPosition)
			//position is not transferred
			{
			// behaviors of the fields with withholding tax
			if (foreignSecurities) {
				getMitVstInput().setBehavior(4);
			} else {
				switch (AppSession.getInstance().getPortalArt()) {
				case 15:
				case 19:
				case 23:
					// The two sides exclude each other: MitVst widgets stay at 0 only while both
					// OhneVst amounts are empty. For example, ohneVst = 100.0 moves both MitVst
					// widgets to 4.
					if (childOhneVstFremId == null && ohneVst == null) {
						getMitVstInput().setBehavior(0);
						getMitVstValue().setBehavior(0);
					} else {
						getMitVstInput().setBehavior(4);
						getMitVstValue().setBehavior(4);
					}
					break;
				// With the setting allowed, kind 18 opens the widgets and stops. Otherwise it
				// falls into the kind 16 rules.
				case 18:
					if (AppSession.getInstance().getSettings().isGewinnMitVstAllowed()) {
						getMitVstInput().setBehavior(0);
						getMitVstValue().setBehavior(0);
						break;
					}
					// falls through
				case 16:
					// Account kind 10 forces behavior 4 here before the emptiness test is even
					// considered.
					if (AppSession.getInstance().getKontoArt() == 10) {
						getMitVstInput().setBehavior(4);
						getMitVstValue().setBehavior(4);
					} else if (childOhneVstFremId == null && ohneVst == null) {
						getMitVstInput().setBehavior(0);
						getMitVstValue().setBehavior(0);
					} else {
						getMitVstInput().setBehavior(4);
						getMitVstValue().setBehavior(4);
					}
					break;
				// Kind 17 only acts for CHF. The savings-interest widgets and the info icon are
				// switched on only when the settings enable them.
				case 17:
					if(isCHF) {
						getMitVstInput().setBehavior(0);
						
						if(AppSession.getInstance().getSettings().isZinsSparkapitalienEnabled()){
							// allow also the interest on saving capital
							getZinsSparkapitalienField().setBehavior(1);
							getZinsSparkapitalienValue().setBehavior(0);
							getInfoIconLabel().setBehavior(0);
						}
					}
					break;
				case 21:
					if(isCHF){
						getMitVstInput().setBehavior(4);								
					}
					break;
				// Kind 26 gives behavior 3 to the exchange-rate input, its label and the overrule
				// checkbox.
				case 26:
					getDevisenKursInput().setBehavior(3);
					getDevisenKursLabel().setBehavior(3);
					// disable the overrule checkbox					
					getMitVstOverruleCheckBox().setBehavior(3);
					break;
				default:
					break;
				}
			}

			// behaviors of the fields without withholding tax
			if (foreignSecurities) {
				getMitVstValue().setBehavior(4);
			} else {
				switch (AppSession.getInstance().getPortalArt()) {
				case 15:
				case 19:
				case 21:
				case 23:
					// This mirrors the first switch: OhneVst widgets stay at 0 only while both
					// MitVst amounts are empty.
					if (childMitVstFremId == null && mitVst == null) {
						getOhneVstInput().setBehavior(0);
						getOhneVstValue().setBehavior(0);
					} else {
						getOhneVstInput().setBehavior(4);
						getOhneVstValue().setBehavior(4);
					}
					break;
				case 18:
					if (AppSession.getInstance().getSettings().isGewinnMitVstAllowed()) {
						getOhneVstInput().setBehavior(0);
						getOhneVstValue().setBehavior(0);
						break;
					}
					// falls through
				case 16:
					// Unlike the first switch, account kind 10 opens the OhneVst widgets with
					// behavior 0.
					if (AppSession.getInstance().getKontoArt() == 10) {
						getOhneVstInput().setBehavior(0);
						getOhneVstValue().setBehavior(0);
					} else if (childMitVstFremId == null && mitVst == null) {
						getOhneVstInput().setBehavior(0);
						getOhneVstValue().setBehavior(0);
					} else {
						getOhneVstInput().setBehavior(4);
						getOhneVstValue().setBehavior(4);
					}
					break;
				case 17:
					if(isCHF) {
						getMitVstInput().setBehavior(0);
					}
					break;
				default:
					break;
				}
			}
			// For CHF, both value widgets end at behavior 2, whatever the switches set.
			if(isCHF){
				getMitVstValue().setBehavior(2);
				getOhneVstValue().setBehavior(2);
				
			}
		}

		// Shareholding widgets are handled separately, for transferred and non-transferred
		// positions alike.
		updateTaxBehaviors(isCHF);
		
		if (transferredPosition) {
			if (foreignSecurities) {
				getMitVstInput().setBehavior(4);
				getMitVstValue().setBehavior(4);
			} else {
				// For a domestic transferred position, whichever side holds an amount locks the
				// other side. The OhneVst value gets 2 when the tax-value total is empty or below
				// the settings limit, otherwise 4. For example, a total of 3000 against a limit of
				// 5000 gives 2.
				final Double steuerwertTotal = (Double) AppSession.getInstance().getTaxData().getNodeValue("child(WV0_NSteuerwertTotal)");
				// income with withholding tax is filled
				if (childMitVstFremId != null || mitVst != null) {
					getOhneVstInput().setBehavior(4);
					
					if (steuerwertTotal==null || (steuerwertTotal < AppSession.getInstance().getSettings().getSteuerwertLimit()))
						getOhneVstValue().setBehavior(2);
					else
						getOhneVstValue().setBehavior(4);
				}
				// income without withholding tax is filled
				if (childOhneVstFremId != null || (ohneVst != null && ohneVst >= 0)) {
					getMitVstValue().setBehavior(4);
					getMitVstInput().setBehavior(4);
				}			
			}
		}
		// The CHF override is repeated here so that it also wins over the transferred-position
		// rules just above.
		if(isCHF){
			getMitVstValue().setBehavior(2);
			getOhneVstValue().setBehavior(2);
		}
		
		// The overrule checkbox is live only for domestic kind 16 with account kind other than 10:
		// it gets 4 once ohneVst is zero or more, otherwise 0. Kind 26 gets 3 and every other case
		// gets 4.
		if (!foreignSecurities && AppSession.getInstance().getPortalArt() == 16 &&  AppSession.getInstance().getKontoArt() != 10) {
			if (ohneVst != null && ohneVst >= 0) {
				if (getMitVstOverruleCheckBox().getBehavior() != 4)
					getMitVstOverruleCheckBox().setBehavior(4);
			} else {
				getMitVstOverruleCheckBox().setBehavior(0);
			}
		} else if (AppSession.getInstance().getPortalArt() == 26) {
			getMitVstOverruleCheckBox().setBehavior(3);
		} else {
			if (getMitVstOverruleCheckBox().getBehavior() != 4)
				getMitVstOverruleCheckBox().setBehavior(4);
		}
		
		// check whether the exchange rate entered is outside the respective limits and if yes, then flag it in red;
		// this is done only if both values are filled, otherwise do nothing
		if(getDevisenKursInput().getLimits() != null && getDevisenKursInput().getValue() != null) {
			boolean markRed = getDevisenKursInput().getLimits().isOutside(getDevisenKursInput().getValue());
			getDevisenKursInput().setMarkedRed(markRed);
		}
		
		// In read-only mode, each behavior is raised to at least 1 (2 for the checkbox) while
		// higher codes are kept. For example, 0 becomes 1, but 4 stays 4.
		if (AppSession.getInstance().isReadOnly()) {
			getDevisenKursInput().setBehavior(max(getDevisenKursInput().getBehavior(), 1));
			if (getMitVstOverruleCheckBox().getBehavior() != 4)
				getMitVstOverruleCheckBox().setBehavior(max(getMitVstOverruleCheckBox().getBehavior(), 2));
			getMitVstValue().setBehavior(max(getMitVstValue().getBehavior(), 1));
			getOhneVstValue().setBehavior(max(getOhneVstValue().getBehavior(), 1));
			getMitVstInput().setBehavior(max(getMitVstInput().getBehavior(), 1));
			getOhneVstInput().setBehavior(max(getOhneVstInput().getBehavior(), 1));
			getBeteiligungInput().setBehavior(max(getBeteiligungInput().getBehavior(), 1));
			getBeteiligungValue().setBehavior(max(getBeteiligungValue().getBehavior(), 1));
			getZinsSparkapitalienValue().setBehavior(max(getZinsSparkapitalienValue().getBehavior(), 1));
		}		
	}

	/**
	 * Sets the behaviors for shareholder related tax fields.
	 * 
	 * @param isCHF whether the currency is the Swiss franc
	 */
	private void updateTaxBehaviors(boolean isCHF) {
		// With shareholdings disabled, the label, value and input all get 3 and the portal-kind
		// rules are skipped.
		if (!AppSession.getInstance().getSettings().isBeteiligungEnabled()) {
			getBeteiligungLabel().setBehavior(3);
			getBeteiligungValue().setBehavior(3);
			getBeteiligungInput().setBehavior(3);
			return;
		} else {
			getBeteiligungValue().resetBehavior();
			getBeteiligungInput().resetBehavior();
		}
		
		
		// enable accordingly the value fields
		final int portalArt = AppSession.getInstance().getPortalArt();
		
		// Portal kinds 16, 18, 19 and 21 always give both widgets behavior 4. Kinds not listed
		// keep the reset behavior.
		switch (portalArt) {
		case 16:
		case 18:
		case 19:
			getBeteiligungValue().setBehavior(4);
			getBeteiligungInput().setBehavior(4);
			break;
		case 21:
			getBeteiligungValue().setBehavior(4);
			getBeteiligungInput().setBehavior(4);
			break;
		case 15:
		case 17:
		case 23:
			// When editable, the input opens with behavior 0. The value widget gets 2 for CHF and
			// 0 otherwise.
			if (AppSession.getInstance().getSettings().isBeteiligungEditable()) {
				getBeteiligungInput().setBehavior(0);
				if(isCHF) {
					getBeteiligungValue().setBehavior(2);	
				} else {
					getBeteiligungValue().setBehavior(0);
				}
			} else {
				getBeteiligungInput().setBehavior(4);
				getBeteiligungValue().setBehavior(4);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public ViewPanel getPanel() {
		// The panel acts as its own host panel.
		return this;
	}

	@Override
	public void setPanel(ViewPanel panel) {
	}

	@Override
	public void save() {
	}

	@Override
	public void validate() {
	}

	@Override
	public boolean isModified() {
		// This always reports modified.
		return true;
	}

	@Override
	public LabelledItem getRecord() {
		return null;
	}

	@Override
	public void reset() {
		// reset only refreshes the currency name and then calls close, which does nothing here.
		if (AppSession.getInstance().hasSecurityCurrency())
			loadCurrency();
		close();
	}

	@Override
	public void close() {
	}

	/**
	 * Returns the larger code. The read-only pass uses this to raise behaviors without lowering
	 * them.
	 */
	private int max(int behavior1, int behavior2) {
		if (behavior1 > behavior2)
			return behavior1;
		else
			return behavior2;
	}
}
