/*
 * Shows a table of income rows for one security and keeps it in step with the shared session
 * values. The row class and column layout are picked from the session's category, kind and
 * security type, and the table is rebuilt whenever the kind or the security type changes. A
 * tax-instance choice and an amount field are bound to session value paths, and listeners on those
 * values refresh rows, column headers and per-row exchange rates. Several flags guard the refresh
 * paths against re-entry, since the updates they make can fire the same listeners again.
 */
package ch.talterio.securities.ui;

import ch.talterio.dialogs.table.ChangeTable;
import ch.talterio.dialogs.table.ChangeTableModel;
import ch.talterio.dialogs.table.rows.StockDividendRow;
import ch.talterio.dialogs.table.rows.StockRedemptionRow;
import ch.talterio.dialogs.table.rows.BondInterestRow;
import ch.talterio.dialogs.table.rows.BondPaymentRow;
import ch.talterio.dialogs.table.rows.StockDividendDA1Row;
import ch.talterio.dialogs.DialogOwner;
import ch.talterio.dialogs.LabelledItem;
import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.CellValue;
import ch.talterio.jastine.model.ModelListener;
import ch.talterio.jastine.model.ModelNode;
import ch.talterio.jastine.table.RowValues;
import ch.talterio.jfw.Settings;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jastine.AppContext;
import ch.talterio.jastine.render.ChoiceRenderer;
import ch.talterio.jfw.Messages;
import ch.talterio.jfw.ui.Panel;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.editor.ChoiceEditor;
import ch.talterio.jfw.items.Entry;
import ch.talterio.jfw.items.Option;
import ch.talterio.jfw.util.DateUtils;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

/**
 * All state lives in the AppSession singleton's values; this panel only reads those paths, writes
 * a few of them and redraws, so every handler works from the current session and not from a local
 * copy.
 */
public class ErtragePanel extends SecurityIncomePanel3 implements PositionPanelHost {

	/**
	 * The kind used for the last table build; starting at -1 makes the first build with any other
	 * kind clear the existing rows, provided a selection handler exists.
	 */
	int lastMode = -1;
	/**
	 * Set while handleRowChange clears and reinserts rows, so value events raised by that edit do
	 * not start a second pass.
	 */
	private boolean updatingRows = false;
	

	/**
	 * Both constructors let the superclass build its components first, because initialize reads
	 * them through the getters.
	 */
	public ErtragePanel(String name, DialogOwner owner) throws KlNotAvailableException {
		super(name, owner);
		initialize();
	}

	public ErtragePanel(DialogOwner owner) throws KlNotAvailableException {
		super(owner);
		initialize();
	}

	/**
	 * Setup order matters: behaviors and the first table model come before the bindings, and the
	 * listeners are registered only after the bindings exist, so the kind and type updates that
	 * follow already run with live listeners.
	 */
	private void initialize() throws KlNotAvailableException {
		configureBehaviors();
		refreshTableModel();

		// reset TaxInstance
		if (AppSession.getInstance().isTaxInstanceEnabled() && !AppSession.getInstance().isLocked())
			resetTaxInstance();

		bindModels();
		bindDataSource();
		registerListeners();

		// The Wertart value is read as a Double; when it is null, onKindChanged is skipped and the
		// model built from getKind in refreshTableModel stays in place.
		Double wertart = (Double) AppSession.getInstance().getValues().get("child(WV0_NWertart)");

		try {
			if (wertart != null)
				onKindChanged(wertart);

			// Sits inside the try so a failed currency lookup shows the connection error and
			// resets the connection, and setup still continues with close.
			updateCurrencyHeaders();
		} catch (KlNotAvailableException e) {
			Messages.showError("_Kursliste", "_Kursliste.KeineVerbindung");
			AppSession.getInstance().resetConnection();
		}

		// Applies the add and remove button behavior that matches the lock state; it does nothing
		// while the session is still initializing.
		close();

		try {
			// updateForSecurityType expects a Double because it is also fed raw listener values,
			// so the int security type is boxed into one here.
			updateForSecurityType(new Double(AppSession.getInstance().getSecurityType()));
		} catch (KlNotAvailableException e) {
			Messages.showError("_Kursliste", "_Kursliste.KeineVerbindung");
			AppSession.getInstance().resetConnection();
		}
		// die Wertschriftart stellt die Schaltflaechen zurueck: im besonderen Modus bleiben sie gesperrt
		configureBehaviors();
	}

	/**
	 * Rebuilds the table for the session's current kind and type, then resets the tax-instance
	 * choice to the option stored in the settings.
	 */
	private void refreshTableModel() throws KlNotAvailableException {
		setTableModel(AppSession.getInstance().getKind(), AppSession.getInstance().getSecurityType());
		Settings settings = AppContext.getInstance().getSettings();
		getTaxableListener().setValue(new Option(settings.get("WertschriftSteuerertragInstanzAuswahl")));
	}

	// reset TaxInstance
	private void resetTaxInstance() {
		AppSession.getInstance().getValues().set("child(WV0_NSteuerertragInstanz)", new Integer(0), true);
	}

	/**
	 * Four components start at behavior 3. Tax mode 2 with auto-fill lowers the choice and the
	 * amount field to 0. Special mode only ever raises behaviors: a choice at 0 becomes
	 * max(0,2)=2, while one already at 3 stays 3. Special mode also sets both buttons to 2.
	 */
	private void configureBehaviors() {
		getTaxableLabel().setDefaultBehavior(3);
		getTaxableListener().setDefaultBehavior(3);
		getVerbuchtLabel().setDefaultBehavior(3);
		getAmountField().setDefaultBehavior(3);
		if (AppContext.getInstance().getConfig().getTaxMode() == 2
				&& AppSession.getInstance().isAutoFill()) {
			getTaxableListener().setDefaultBehavior(0);
			getAmountField().setDefaultBehavior(0);
		}
		if (AppSession.getInstance().isSpecialMode()) {
			getTaxableListener().setBehavior(max(getTaxableListener().getBehavior(), 2));
			getAmountField().setBehavior(max(getAmountField().getBehavior(), 1));
			getAddButton().setBehavior(2);
			getRemoveButton().setBehavior(2);
		}
	}

	/**
	 * The choice gets its editor and renderer, and both components are bound to their value paths,
	 * before bindDataSource attaches the shared model listener.
	 */
	private void bindModels() {
		RowValues values = AppSession.getInstance().getValues();
		getTaxableListener().setEditor(new ChoiceEditor(getTaxableListener()));
		getTaxableListener().bind(values, "child(WV0_NSteuerertragInstanz)");
		getTaxableListener().setRenderer(new ChoiceRenderer());
		getAmountField().bind(values, "child(WV0_NBuchwertSteuerertrag)");
	}

	private void bindDataSource() {
		ModelListener listener = AppSession.getInstance().getModelListener();
		getTaxableListener().setModelListener(listener);
		getAmountField().setModelListener(listener);
	}

	/**
	 * Each listener is keyed to one value path except refreshListener, which reacts to every
	 * change in the session values by calling save.
	 */
	private void registerListeners() {

		PropertyChangeListener refreshListener = new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				save();

			}

		};

		// Any numeric value on the Kursliste flag re-applies the lock-dependent button state
		// through close.
		PropertyChangeListener bausListener = new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getNewValue() instanceof Double) {
					close();
				}
			}

		};

		// Reacts only to edits made while the rate field has focus and no load is running, so
		// programmatic updates during loading do not rebuild the table.
		PropertyChangeListener kindListener = new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {				
				if (evt.getNewValue() instanceof Double && !AppSession.getInstance().isLoading() && AppSession.getInstance().getRateField().isFocused()) {
					try {						
						updateForSecurityType(evt.getNewValue());
						updateCurrencyHeaders();
					} catch (KlNotAvailableException e) {
						Messages.showError("_Kursliste", "_Kursliste.KeineVerbindung");
						AppSession.getInstance().resetConnection();
					}
				}
			}
		};

		// A new Wertart rebuilds the table model for that kind, keeping the session's security
		// type.
		PropertyChangeListener wertartListener = new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getNewValue() instanceof Double && !AppSession.getInstance().isLoading()) {
					try {
						onKindChanged(evt.getNewValue());
					} catch (KlNotAvailableException e) {
						Messages.showError("_Kursliste", "_Kursliste.KeineVerbindung");
						AppSession.getInstance().resetConnection();
					}
				}

			}

		};

		// A new currency changes both the header labels and every row's stored exchange rate, so
		// both are refreshed.
		PropertyChangeListener waehrungListener = new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getNewValue() instanceof Double) {
					try {
						updateCurrencyHeaders();
						updateExchangeRates();
					} catch (KlNotAvailableException e) {
						Messages.showError("_Kursliste", "_Kursliste.KeineVerbindung");
						AppSession.getInstance().resetConnection();
					}
				}
			}

		};

		// The != test compares references, so any new value object counts as a change even when it
		// holds the same number as the old one.
		PropertyChangeListener mengeListener = new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getNewValue() != evt.getOldValue()) {
					handleRowChange();
				}
			}

		};

		PropertyChangeListener steuerwertProzentListener = new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getNewValue() != evt.getOldValue()) {
					handleRowChange();
				}
			}
		};

		PropertyChangeListener steuerwertTotalListener = new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getNewValue() != evt.getOldValue()) {
					handleRowChange();
				}
			}
		};

		AppSession.getInstance().getValues().addListener(bausListener, "child(WV0_BAusKursliste)");
		AppSession.getInstance().getValues().addChangeListener(refreshListener);
		AppSession.getInstance().getValues().addListener(kindListener, "child(WV0_NWertschriftArt)");
		AppSession.getInstance().getValues().addListener(wertartListener, "child(WV0_NWertart)");
		AppSession.getInstance().getValues().addListener(waehrungListener, "child(WV0_NWaehrung)");
		AppSession.getInstance().getValues().addListener(mengeListener, "child(WV0_NMenge)");
		AppSession.getInstance().getValues().addListener(steuerwertProzentListener, "child(WV0_NSteuerwertProzent)");
		AppSession.getInstance().getValues().addListener(steuerwertTotalListener, "child(WV0_NSteuerwertTotal)");
		// Any property change on the table itself triggers a rate refresh, but only while the
		// Kursliste is available; the updatingRates guard stops the nested events caused by
		// writing rates.
		getContentPanel().getTable().addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (AppSession.getInstance().isKurslisteAvailable()) {
					try {
						updateExchangeRates();
					} catch (KlNotAvailableException e) {
						Messages.showError("_Kursliste", "_Kursliste.KeineVerbindung");
						AppSession.getInstance().resetConnection();
					}
				}
			}
		});
	}

	/**
	 * Only category 2 with security type 22 rebuilds rows, reducing the table to one fresh row at
	 * index 0. The flag is cleared after the if, so it is false again whether or not this call did
	 * the work.
	 */
	private void handleRowChange() {
		if (!updatingRows) {
			updatingRows = true;
			int type = AppSession.getInstance().getSecurityType();
			switch (AppSession.getInstance().getCategory()) {
			case 2:
				if (type == 22) {
					getContentPanel().getSelectionHandler().getRows().clear();
					getContentPanel().getSelectionHandler().getRows().insertRow(0);
				}
				break;
			default:
				break;
			}
		}
		updatingRows = false;
	}

	/**
	 * Guards save, since refreshing the selection handler can change values and call back into
	 * save through refreshListener.
	 */
	private boolean refreshing = false;

	/**
	 * Looks up the currency entry by id in the full currency list. When the entry is missing, the
	 * null currency is still passed to the header formats.
	 */
	private void updateCurrencyHeaders() throws KlNotAvailableException {
		int currencyId = AppSession.getInstance().getCurrencyId();
		Entry currencyEntry = AppSession.getInstance().getCurrencyService().getAllCurrencies(null).getFromKey(currencyId);
		String currency = null;
		if (currencyEntry != null) {
			CurrencyWExRate cwer = (CurrencyWExRate) currencyEntry.getValue();
			currency = cwer.getCurrency();
		}

		// The html wrapper lets the header render the formatted text as markup, as the labels
		// built in setTableModel do.
		setColumnHeader("_Ertraege.ErtragProStkX", "<html>" + Texts.getInstance().format("_Ertraege.ErtragProStkX", new String[] { currency }) + "</html>");
		setColumnHeader("_Ertraege.DividendeProStkX", "<html>" + Texts.getInstance().format("_Ertraege.DividendeProStkX", new String[] { currency }) + "</html>");
		setColumnHeader("_Ertraege.Nennwert", "<html>" + Texts.getInstance().format("_Ertraege.Nennwert", new String[] { currency }) + "</html>");
		repaint();
	}

	/**
	 * Headers are found by the column's identifier name, so only columns in the current layout are
	 * updated.
	 */
	private void setColumnHeader(String name, String header) {
		try {
			int columnIndex = getContentPanel().getTable().getColumnModel().getColumnIndex(name);
			getContentPanel().getTable().getColumnModel().getColumn(columnIndex).setHeaderValue(header);
		} catch (Exception e) {
			// column not present in the current model
		}

	}

	/**
	 * Types 24 and 25 disable add and remove with behavior 3, empty the Kursliste income table and
	 * hide the content panel. Every other type restores the buttons and shows the panel. Both
	 * paths then rebuild the model with the new type.
	 */
	private void updateForSecurityType(Object newValue) throws KlNotAvailableException {
		int type = ((Double) newValue).intValue();
		switch (type) {
			case 24:
			case 25: {
				getAddButton().setBehavior(3);
				getRemoveButton().setBehavior(3);
				((TableModel) AppSession.getInstance().getKursliste().getChild("WE0_TblErtraege")).clear();
				getContentPanel().setVisible(false);
				if (getContentPanel().getSelectionHandler() != null)
					getContentPanel().getSelectionHandler().refresh();
			}
				break;
			default: {
				getAddButton().resetBehavior();
				getRemoveButton().resetBehavior();
				getContentPanel().setVisible(true);
				if (getContentPanel().getSelectionHandler() != null)
					getContentPanel().getSelectionHandler().refresh();
			}
		}
		setTableModel(AppSession.getInstance().getKind(), type);
	}

	/**
	 * Casts the listener value to Double and pairs the new kind with the session's security type.
	 */
	private void onKindChanged(Object newValue) throws KlNotAvailableException {
		setTableModel(((Double) newValue).intValue(), AppSession.getInstance().getSecurityType());
	}

	/**
	 * Category 3 maps kind 1 to the bond layout and kind 2 to the payment layout. Category 2 maps
	 * kind 1 to the redemption layout and kind 2 to the stock layout. Category 5 always uses the
	 * DA1 layout, whatever the kind.
	 */
	private void setTableModel(int securityKind, int securityType) throws KlNotAvailableException {
		ChangeTableModel model = null;
		if (lastMode != securityKind && getContentPanel().getSelectionHandler() != null) {
			getContentPanel().getSelectionHandler().getRows().clear();
		}
		ChangeTable changeTable = null;
		if (AppSession.getInstance().getCategory() == 3) {
			switch (securityKind) {
			case 1:
				changeTable = createBondModel();
				// When locked or when the Kl-Iup value is set, the third column gets its own name
				// and label.
				if (AppSession.getInstance().isLocked() || AppSession.getInstance().hasValue("child(WV0_BKlIup)")) {
					changeTable.getNames()[2] = "_Ertraege.ErtragProMindestnennwert";
					changeTable.getLabels()[2] = "<html>" + Texts.getInstance().getText(changeTable.getNames()[2]) + "</html>";
				}
				break;
			case 2:
				changeTable = createBondPaymentModel();
				break;
			default:
				break;
			}
		}

		if (AppSession.getInstance().getCategory() == 2) {
			switch (securityKind) {
			case 1:
				changeTable = createStockRedemptionModel();
				break;
			case 2:
				changeTable = createStockModel();
				// For security type 2, the fifth column name is replaced; the label is built from
				// the third name.
				if (securityType == 2) {
					changeTable.getNames()[4] = "_Ertraege.DividendeProStkX";
					changeTable.getLabels()[4] = "<html>" + Texts.getInstance().getText(changeTable.getNames()[2]) + "</html>";
				}
				break;
			default:
				break;
			}
		}

		if (AppSession.getInstance().getCategory() == 5) {
			changeTable = createStockDividendModel();
			if (securityType == 2) {
				changeTable.getNames()[4] = "_Ertraege.DividendeProStkX";
				changeTable.getLabels()[4] = "<html>" + Texts.getInstance().getText(changeTable.getNames()[2]) + "</html>";
			}
		}

		model = new ChangeTableModel(changeTable);
		getContentPanel().setModel(model);
		updateCurrencyHeaders();
		// Recorded only after the model is installed, so the next call compares against the layout
		// that is actually shown.
		lastMode = securityKind;
	}

	/**
	 * The names and widths arrays run in parallel with nine entries each. Index 3 depends on the
	 * optional-dividend option, and index 4 is the slot setTableModel may rename.
	 */
	private ChangeTable createStockModel() {
		ChangeTable changeTable = new ChangeTable("Aktie", StockDividendRow.class, new String[] { "_Ertraege.Ex", "_Ertraege.Zahlbar", "_Ertraege.Stueckzahl",
				AppSession.getInstance().getOptions().hasOptionalDividend() ? "_Ertraege.GA_Wahldividende" : "_Ertraege.GA", "_Ertraege.ErtragProStkX", "_Ertraege.Kurs", "_Ertraege.VstMitOhne", "_Ertraege.ErtragMitVst", "_Ertraege.ErtragOhneVst" }, new int[] { 15, 15, 20, 20, 20, 10, 20, 20, 20 }, null);
		return changeTable;
	}

	/**
	 * Seven parallel columns led by a maturity column; the Nennwert header here is refreshed with
	 * the currency.
	 */
	private ChangeTable createStockRedemptionModel() {
		ChangeTable changeTable = new ChangeTable("Aktie", StockRedemptionRow.class, new String[] { "_Ertraege.Faelligkeit", "_Ertraege.Nennwert", "_Ertraege.Ausschuettung", "_Ertraege.Kurs",
				"_Ertraege.VstMitOhne", "_Ertraege.ErtragMitVst", "_Ertraege.ErtragOhneVst" }, new int[] { 15, 15, 20, 10, 20, 20, 20 }, null);
		return changeTable;
	}

	/**
	 * Seven parallel columns; index 2 is the slot setTableModel renames for locked or Kl-Iup
	 * bonds.
	 */
	private ChangeTable createBondModel() {
		ChangeTable changeTable = new ChangeTable("Obligation", BondInterestRow.class, new String[] { "_Ertraege.Zinstermin", "_Ertraege.Nennwert", "_Ertraege.Zinssatz", "_Ertraege.Kurs",
				"_Ertraege.VstMitOhne", "_Ertraege.ErtragMitVst", "_Ertraege.ErtragOhneVst" }, new int[] { 15, 15, 20, 10, 20, 20, 20 }, null);
		return changeTable;
	}

	/**
	 * Seven columns like the bond layout but with a count and a per-unit amount, with the Kurs
	 * column 15 wide instead of 10.
	 */
	private ChangeTable createBondPaymentModel() {
		ChangeTable changeTable = new ChangeTable("Obligation", BondPaymentRow.class, new String[] { "_Ertraege.Zinstermin", "_Ertraege.Stueckzahl", "_Ertraege.ErtragProStkX", "_Ertraege.Kurs",
				"_Ertraege.VstMitOhne", "_Ertraege.ErtragMitVst", "_Ertraege.ErtragOhneVst" }, new int[] { 15, 15, 20, 15, 20, 20, 20 }, null);
		return changeTable;
	}

	/**
	 * Ten parallel columns, with index 3 chosen by the DA1 optional-dividend option and two wide
	 * 50 columns for the flat-tax fields.
	 */
	private ChangeTable createStockDividendModel() {
		ChangeTable changeTable = new ChangeTable("AktieDA1", StockDividendDA1Row.class, new String[] { "_Ertraege.Ex", "_Ertraege.Zahlbar", "_Ertraege.Stueckzahl",
				AppSession.getInstance().getOptions().hasOptionalDividendDa1() ? "_Ertraege.GA_Wahldividende" : "_Ertraege.GA", "_Ertraege.ErtragProStkX", "_Ertraege.Kurs", "_Ertraege.TotalCHF",
				"_Ertraege.PauschSteuerProzent", "_Ertraege.PauschSteuerCHF", "_Ertraege.RueckbehaltUSA" }, new int[] { 15, 15, 20, 20, 20, 10, 25, 50, 50, 20 }, null);
		return changeTable;
	}

	/**
	 * The panel serves as its own host panel.
	 */
	@Override
	public Panel getPanel() {
		return this;
	}

	@Override
	public void setPanel(Panel panel) {
		// nothing
	}

	/**
	 * A nested call returns at once. Security type 10 clears the emission and maturity dates
	 * before the rows are refreshed.
	 */
	@Override
	public void save() {
		if (refreshing)
			return;
		refreshing = true;
		getContentPanel().getTable().setEnabled(true);
		if (AppSession.getInstance().getSecurityType() == 10) {
			DateUtils.clearDate(AppSession.getInstance().getValues().get("child(WV0_DtEmission)"));
			DateUtils.clearDate(AppSession.getInstance().getValues().get("child(WV0_DtFaelligkeit)"));
		}
		getContentPanel().getSelectionHandler().refresh();
		refreshing = false;
	}

	/**
	 * Ends an open cell edit so the typed value reaches the model before the caller reads it.
	 */
	@Override
	public void stopEditing() {
		if (getContentPanel().getTable().isEditing()) {
			getContentPanel().getTable().stopCellEditing();
		}
	}

	/**
	 * While a cell is being edited, the result is whether the edit could be committed; otherwise
	 * it is true.
	 */
	@Override
	public boolean isModified() {
		if (getContentPanel().getTable().isEditing()) {
			return getContentPanel().getTable().commitCellEdit();
		}
		return true;
	}

	private boolean updatingRates = false;

	/**
	 * Returns without work when already running, when the tax-statement node is open, or when the
	 * currency is unset or unknown. Otherwise, each row that has an income date gets the rate for
	 * that currency on that date; rows without a date keep their old rate. The finally block
	 * clears the flag on every exit taken after it was set.
	 */
	public void updateExchangeRates() throws KlNotAvailableException {
		if (updatingRates)
			return;
		ModelNode credited = (CellValue) AppSession.getInstance().getValues().getChild("child(WV0_BESteuerAuszug)");
		if (credited != null && credited.isOpen())
			return;

		updatingRates = true;
		try {
			TableModel tableModel = (TableModel) AppSession.getInstance().getValues().getChild("child(WE0_TblErtraege)");
			CellValue currencyField = (CellValue) AppSession.getInstance().getValues().getChild("child(WV0_NWaehrung)");
			if (currencyField != null && currencyField.getObjectValue() != null) {
				CurrencyWExRate cwer = AppSession.getInstance().getCurrencyService().getCurrencyById((int) currencyField.getIntValue());
				if (cwer == null) {
					return;
				}
				String currency = cwer.getCurrency();
				if (tableModel != null && currency != null) {
					for (Iterator i = tableModel.rowIterator(); i.hasNext();) {
						TableRow row = (TableRow) i.next();
						DateValue valuta = row.getDate("WE0_DtErtragDatum");
						if (valuta != null) {
							double exchangeRate = AppSession.getInstance().getCurrencyService().getExchangeRateValueBy(currency, valuta);
							((CellValue) row.getCell("WE0_NWaehrungKursKursliste")).setValue(new Double(exchangeRate));
						}
					}
				}
			} else {
				return;
			}
		} finally {
			updatingRates = false;
		}
	}

	/**
	 * Returns a labelled item for the first row that provides label info, or null when no row
	 * does.
	 */
	@Override
	public LabelledItem getRecord() {
		ChangeTableModel model = (ChangeTableModel) getContentPanel().getTable().getModel();
		for (int i = 0; i < model.getRowCount(); i++) {
			LabelledItem.LabelInfo labelInfo = model.getRow(i).getLabelInfo(i);
			if (labelInfo != null)
				return new LabelledItem(getContentPanel().getTable(), labelInfo);
		}
		return null;
	}

	/**
	 * Rebuilds the table from the session and resets the tax choice, reporting a lost Kursliste
	 * connection instead of throwing.
	 */
	@Override
	public void reset() {
		try {
			refreshTableModel();
		} catch (KlNotAvailableException e) {
			Messages.showError("_Kursliste", "_Kursliste.KeineVerbindung");
			AppSession.getInstance().resetConnection();
		}
	}

	/**
	 * Locked sessions disable add and remove with behavior 2, and unlocked ones restore their
	 * defaults; the selection handler is then refreshed to match.
	 */
	@Override
	public void close() {
		if (AppSession.getInstance().isInitializing())
			return;
		if (AppSession.getInstance().isLocked()) {
			getAddButton().setBehavior(2);
			getRemoveButton().setBehavior(2);
		} else {
			getAddButton().resetBehavior();
			getRemoveButton().resetBehavior();
		}
		getContentPanel().getSelectionHandler().refresh();
	}

	/**
	 * Rebuilds the table model and headers, handling a lost connection the same way as reset.
	 */
	@Override
	protected void reloadData() {
		try {
			refreshTableModel();
			updateCurrencyHeaders();
		} catch (KlNotAvailableException e) {
			Messages.showError("_Kursliste", "_Kursliste.KeineVerbindung");
			AppSession.getInstance().resetConnection();
		}
	}

	/**
	 * Returns the larger value, so max(0,2) gives 2 and max(3,2) gives 3.
	 */
	private int max(int count, int minimum) {
		return count > minimum ? count : minimum;
	}
}
