/*
 * Drives a securities entry form: it fills the currency and Wertart choice lists, binds the form's
 * widgets to the session document's WV0_ fields, writes defaults for new entries, and recomputes
 * every widget's behavior code from the security type, segment, currency, dates and session flags.
 * The constructor runs init once, and its order matters: choices exist before binding, defaults
 * and action rules run before the first refreshFormState, and listeners are added before that
 * refresh. Document change listeners then keep derived state current. Currency changes update
 * units and rates, Wertart changes switch between percent and per-piece entry, and the catch-all
 * listener reruns refreshFormState. Exchange rates are looked up in the Kursliste and written back
 * into document fields.
 */
package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.events.DateRange;
import ch.talterio.jastine.JastineContext;
import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.codes.CodeTable;
import ch.talterio.jastine.fields.CodeTableRegistry;
import ch.talterio.jastine.model.DateField;
import ch.talterio.jastine.fields.HelpHandler;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jastine.swing.CodeRenderer;
import ch.talterio.jastine.swing.MouseController;
import ch.talterio.jfw.MessageBox;
import ch.talterio.jfw.Resources;
import ch.talterio.jfw.action.ActionFactory;
import ch.talterio.jfw.concurrent.WorkerThread;
import ch.talterio.jfw.model.CodeListModel;
import ch.talterio.jfw.gui.BasePanel;
import ch.talterio.jfw.gui.FieldLabel;
import ch.talterio.jfw.panel.MessageDisplay;
import ch.talterio.jfw.selection.KeySelector;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.StringUtils;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;
import ch.talterio.dialogs.LabelledItem;
import ch.talterio.securities.SecurityForms;
import ch.talterio.securities.SecurityWindow;
import ch.talterio.securities.actions.ShowValueAction;
import ch.talterio.dialogs.types.SecurityTypeLabels;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

public class WertschriftController implements PositionPanelHost {

	SecurityPanelView form = null;
	HashMap<?, ?> cache = null;
	
	/** parent window for Kursliste warnings */
	private SecurityWindow parentWindow = null;
	/**
	 * Set on the first call to scheduleCurrencyWarning and never cleared, so the unknown-currency
	 * warning appears at most once per controller, even though both a component listener and a
	 * window listener can trigger it.
	 */
	private boolean warningScheduled = false;
		
	/**
	 * Stores the view and parent window before init, because init and everything it calls read
	 * form; a KlNotAvailableException from the Kursliste lookups propagates out of the
	 * constructor.
	 */
	public WertschriftController(SecurityPanelView fm, SecurityWindow _parentWindow) throws KlNotAvailableException{
		
		form =  fm;
		parentWindow = _parentWindow;
		init();
	}
	
	@Override
	public BasePanel getPanel() {
		
		return (BasePanel)form;
	}
	
	@Override
	public void setPanel(BasePanel p) {

		// Replaces the view that later refreshes and listener callbacks write to; the panel passed
		// must implement SecurityPanelView or the cast throws ClassCastException.
		form = (SecurityPanelView)p;
	}
	
	private void init() throws KlNotAvailableException {
		
		// The list models must be set before bindFields binds the same widgets to document values
		// and before the defaults below look currencies up.
		initCurrencyChoices();

		// Currency defaults are written only for a new entry that is neither prerelease nor
		// imported, so existing or imported records keep their stored currency.
		if(AppSession.getInstance().isNewEntry() && !AppSession.getInstance().isPrerelease() && !AppSession.getInstance().isImported()) {
			applyCurrencyDefaults();
		}

		// Type-specific rules may write Wertart and currency, so they run before binding and
		// before the first refresh reads those values.
		applyActionRules();
		
		bindFields();
		
		// Listeners are added after the defaults and binds, so the writes made above reach no
		// listener of this controller.
		registerListeners();
		// das Verhalten der Felder gilt schon beim Oeffnen (nur zu lesen: applyReadOnlyMask), nicht erst nach einer Aenderung
		refreshFormState();
		
		bindHelpContext();
		
		close();
		configureTooltips();
	}

	private void registerListeners() {
		
		PropertyChangeListener kurslisteSteuerteiler = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getNewValue() instanceof Double) {
					close();
				}
			}
		};
		
		// Registered on WV0_NWertschriftArt: when the security type changes to a Double value, the
		// form description is cleared and applyActionRules runs again, which may write new Wertart
		// or currency defaults.
		PropertyChangeListener liechtensteinPropagation = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getNewValue() instanceof Double) {
					try {
						AppSession.getInstance().getDocument().setValue("child(WV0_CBezeichnungFormular)", "");
						applyActionRules();
					} catch(KlNotAvailableException knae) {
						// The checked exception cannot leave propertyChange, so it is reported
						// here and the session goes offline; the other listeners handle it the
						// same way.
						MessageBox.showError("_Kursliste", "_Kursliste.KeineVerbindung");
						AppSession.getInstance().goOffline();
					}
				}
			}
		};
		
		PropertyChangeListener currencyPropagation = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				
				if(evt.getNewValue() instanceof Double) {
					try {
						// The new code arrives as Double and is truncated to the int key used by
						// the currency table; units and the denomination factor are updated first,
						// then the Kursliste rate for the new currency.
						updateCurrencyRate(((Double)evt.getNewValue()).intValue());
						updateKurslisteExchangeRate();
					} catch(KlNotAvailableException knae) {
						MessageBox.showError("_Kursliste", "_Kursliste.KeineVerbindung");
						AppSession.getInstance().goOffline();
					}
				}
			}
		};
		
		PropertyChangeListener wertartPropagation = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				
				if(evt.getNewValue() instanceof Double) {
					try {
						// Rebinds the rate field for percent or per-piece entry, according to the
						// category of the new Wertart code.
						updateWertartType((Double)evt.getNewValue());
					} catch(KlNotAvailableException knae) {
						MessageBox.showError("_Kursliste", "_Kursliste.KeineVerbindung");
						AppSession.getInstance().goOffline();
					}
				}
			}
		};
		
		// Registered below without a property name, unlike the others, so it reruns the whole
		// behavior calculation for document changes in general rather than for one field.
		PropertyChangeListener formState = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				try {
					refreshFormState();
				} catch(KlNotAvailableException knae) {
					MessageBox.showError("_Kursliste", "_Kursliste.KeineVerbindung");
					AppSession.getInstance().goOffline();
				}
			}
		};
		
		// Recomputes the income exchange rate whenever any of the five inputs it reads changes:
		// security type, maturity, issue and coupon dates, or currency.
		PropertyChangeListener yearEndRateListener = new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent openEvt) {

				try {
					updateYearEndExchangeRate();
				} catch(KlNotAvailableException knae) {
					MessageBox.showError("_Kursliste", "_Kursliste.KeineVerbindung");
					AppSession.getInstance().goOffline();
				}
			}
		};

		AppSession.getInstance().getDocument().addPropertyChangeListener(yearEndRateListener, "child(WV0_NWertschriftArt)");
		AppSession.getInstance().getDocument().addPropertyChangeListener(yearEndRateListener, "child(WV0_DtFaelligkeit)");
		AppSession.getInstance().getDocument().addPropertyChangeListener(yearEndRateListener, "child(WV0_DtEmission)");
		AppSession.getInstance().getDocument().addPropertyChangeListener(yearEndRateListener, "child(WV0_DtZinstermin)");
		AppSession.getInstance().getDocument().addPropertyChangeListener(yearEndRateListener, "child(WV0_NWaehrung)");
		AppSession.getInstance().getDocument().addPropertyChangeListener(formState);
		AppSession.getInstance().getDocument().addPropertyChangeListener(kurslisteSteuerteiler, "child(WV0_BAusKursliste)");
		// WV0_NWertschriftArt already carries yearEndRateListener; this second listener reapplies
		// the type rules.
		AppSession.getInstance().getDocument().addPropertyChangeListener(liechtensteinPropagation, "child(WV0_NWertschriftArt)");
		AppSession.getInstance().getDocument().addPropertyChangeListener(currencyPropagation, "child(WV0_NWaehrung)");
		AppSession.getInstance().getDocument().addPropertyChangeListener(wertartPropagation, "child(WV0_NWertart)");
	}
	
	/**
	 * Writes a default Wertart under three separate conditions, checked in turn. In edit mode it
	 * writes only when no Wertart is stored. For a new entry outside edit and prerelease mode it
	 * always writes, overwriting any value. For a new non-prerelease entry with default 1 it also
	 * sets the percent tax value to 100. Example: a new entry called with 1 ends with Wertart 1
	 * and percent 100.
	 */
	private void setWertartDefault(int defaultValue) {
		
		// Stored codes are read back as Double, while the writes below pass Integer.
		Double type = (Double)AppSession.getInstance().getDocument().getValue("child(WV0_NWertart)");
		
		if(AppSession.getInstance().isEditMode() && type == null) {
			AppSession.getInstance().getDocument().setValue("child(WV0_NWertart)", new Integer(defaultValue), true);
		}
				
		if(AppSession.getInstance().isNewEntry() && !AppSession.getInstance().isEditMode() && !AppSession.getInstance().isPrerelease()) {
			AppSession.getInstance().getDocument().setValue("child(WV0_NWertart)", new Integer(defaultValue), true);
		}
		
		if(AppSession.getInstance().isNewEntry() && !AppSession.getInstance().isPrerelease() && defaultValue == 1) {	
			AppSession.getInstance().getDocument().setValue("child(WV0_NSteuerwertProzent)", new Double(100.0), true);
			TableCell cell = (TableCell)AppSession.getInstance().getDocument().getField("child(WV0_NSteuerwertProzent)");
			
			// The cell is fetched after the write and told to fire a change, so its listeners are
			// notified of the 100 percent value.
			cell.fireChanged();
		}
	}
	
	/**
	 * Applies per-security-type defaults. Most types only choose the default Wertart: 2 for types
	 * 1 to 4 and 12, and 1 for types 5, 7 to 10, 13, 14 and 22. Some types force the Swiss
	 * currency, and type 16 may fill the account number. Any other type changes nothing.
	 */
	private void applyActionRules() throws KlNotAvailableException {
		
		switch(AppSession.getInstance().getSecurityType()) {
			
			case 1:
			case 2:
			case 3:
			case 4:
				
				setWertartDefault(2);
				break;
			case 5:
				TableCell tc1 = (TableCell)AppSession.getInstance().getDocument().getField("child(WV0_DtFaelligkeit)");								

				// maturity within the range: leave the Wertart as it is
				if(tc1 != null && tc1.getDate() != null &&  DateRange.contains(tc1.getDate().getTime())){
					// This break skips setWertartDefault entirely, so neither the edit nor the
					// new-entry default applies to type 5 with a maturity inside the range.
					break;
				}
				setWertartDefault(1);
				
				break;
			case 7:
			case 9:
			case 13:
			case 14:
				
				setWertartDefault(1);
				break;
			case 8:
				
				setWertartDefault(1);
				break;
			case 10:
				
				setWertartDefault(1);
				// Type 10 also refreshes units and the denomination factor for the Swiss currency,
				// without writing WV0_NWaehrung itself.
				updateCurrencyRate(CurrencyWExRate.CURRENCY_SWITZERLAND_ID);
				break;
			case 12:
				
				setWertartDefault(2);
				break;
			case 16:
				
				// The account number is copied from the form description only when the setting
				// allows it, the WV0_BAusDialog flag on form 999 is false and the account number
				// is still empty, so a typed account number is never overwritten.
				if(AppSession.getInstance().getSettings().isAccountFromDescription()) {
					if(!((BooleanField)SecurityForms.getForm(999, true, AppSession.getInstance().getMainFrame()).getField("WV0_BAusDialog")).getBoolean()) {
						if(!StringUtils.isNotEmpty((String)AppSession.getInstance().getDocument().getValue("child(WV0_CKontoNr)"))) {
							AppSession.getInstance().getDocument().setValue("child(WV0_CKontoNr)", ((TableCell)AppSession.getInstance().getDocument().getField("child(WV0_CBezeichnungFormular)")).getString());
						}
					}
				}
				break;
			case 17:
			case 18:
			case 20:
			case 23:
			case 26:
				
				// Types 17, 18, 20, 23 and 26 get the Swiss currency only as a new entry; type 21
				// below gets it every time these rules run, reset included.
				if(AppSession.getInstance().isNewEntry()) {
					AppSession.getInstance().getDocument().setValue("child(WV0_NWaehrung)", new Integer(CurrencyWExRate.CURRENCY_SWITZERLAND_ID), true);
				}
				break;
			case 21:
				
				AppSession.getInstance().getDocument().setValue("child(WV0_NWaehrung)", new Integer(CurrencyWExRate.CURRENCY_SWITZERLAND_ID), true);
				break;
			case 22:
				
				setWertartDefault(1);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Rebuilds every widget's behavior code. Defaults and resets come first, then overrides in a
	 * fixed order: segment, security type, currency, prerelease and non-prerelease rules,
	 * segment-based currency rules, expenses and employee fields, and finally the read-only mask.
	 * A later step overwrites an earlier one for the same widget, so moving a block changes which
	 * rule wins.
	 */
	private void refreshFormState() throws KlNotAvailableException {
			
		Double currency = (Double)AppSession.getInstance().getDocument().getValue("child(WV0_NWaehrung)");
		boolean prereleaseVersion = AppSession.getInstance().isPrerelease();
		boolean modus = AppSession.getInstance().isEditMode();
		
		// The title embeds the end text of the date range; types 16 and 19 replace it further
		// down.
		form.setTitle( Resources.getInstance().format("_Wertschrift.SteuerwertPer", new String[] {DateRange.getEndText()}));
		form.getNoteField().setDefaultBehavior(1);
		form.getAmountField().setDefaultBehavior(2);
		form.getCurrencyField().setDefaultBehavior(2);
		form.getRateField().setDefaultBehavior(0);
		form.getTaxModel().setDefaultBehavior(0);
		
		new FieldLabel(form.getAmountLabel().getText()).setLabelFor(form.getCurrencyField());
		
		// Each refresh resets these widgets before applying rules, so behavior set by an earlier
		// refresh is not carried over.
		form.getSecurityModel().resetBehavior();
		form.getAmountField().resetBehavior();
		form.getCurrencyField().resetBehavior();
		form.getDateField().resetBehavior();
		form.getTaxField().resetBehavior();
		form.getRateField().resetBehavior();
		form.getPayoutField().resetBehavior();
		form.getTaxModel().resetBehavior();
		form.getRateField().resetBehavior();
		form.getCheckBox().resetBehavior();

		form.getValueRenderer().resetBehavior();
		
		// hasKl is true only when a maturity date exists and lies inside DateRange; several rules
		// below lock fields on it. Example: a maturity inside the range with Wertart 1 in segment
		// 2 sets the rate and date fields to 2.
		boolean hasKl = false;
		TableCell tc = (TableCell)AppSession.getInstance().getDocument().getField("child(WV0_DtFaelligkeit)");
		if(tc != null && tc.getDate() != null &&  DateRange.contains(tc.getDate().getTime())) {
			hasKl = true;
		}
				
		// Types 16, 20 and 22 always leave the value renderer at its default behavior 2.
		boolean isPrimaryCfg = false;
		switch(AppSession.getInstance().getSecurityType()) {
			case 16:
			case 20:
			case 22:				
				isPrimaryCfg = true;
				break;
				
			default:
				break;
		}
		
		form.getValueRenderer().setAction( ActionFactory.create(ShowValueAction.class, new Object[] {form} ));

		// Example: edit mode, type 7 and a maturity outside the range give behavior 0; the same
		// entry with its maturity inside the range, or type 16, falls back to default 2.
		if(modus && !isPrimaryCfg && !hasKl) {
			form.getValueRenderer().setBehavior(0);
		} else {
			form.getValueRenderer().setDefaultBehavior(2);
		}
		
				
		Double type = (Double)AppSession.getInstance().getDocument().getValue("child(WV0_NVermoegenArt)");
		boolean isKantonalesUnternehmen = JastineContext.getInstance().getEnvironment().getMode() == 2;

		// Precedence: the book-value check or environment mode 2 must hold, and separately the
		// type must not be 18, 21 or 23; otherwise the note field gets 4. Type 26 with hasKl ends
		// at 3, and the type switch below sets 3 for type 26 in any case.
		if( (type != null && SecurityTypeLabels.hasBookValue(type.intValue()) || isKantonalesUnternehmen) && (AppSession.getInstance().getSecurityType() != 18 && AppSession.getInstance().getSecurityType() != 21 && AppSession.getInstance().getSecurityType() != 23)
				 ) {
			if(!hasKl) {
				form.getNoteField().setBehavior(0);
				
			} else {
				form.getNoteField().setBehavior(4);
				
				if(AppSession.getInstance().getSecurityType()==26) {
					form.getNoteField().setBehavior(3);
				}
			}
			
		} else {
			form.getNoteField().setBehavior(4);
		}
		
		// Without a nominal value the payout field gets behavior 4 and no unit. With one, the unit
		// is the code of the original currency, looked up by its key, or none when that field is
		// empty.
		Double payoutField = (Double)AppSession.getInstance().getDocument().getValue("child(WV0_NNominalWert)");
		
		if(payoutField == null) {
			
			form.getPayoutModel().setUnit(null);
			form.getPayoutField().setBehavior(4);
			
		} else {
			Double orignal = (Double)AppSession.getInstance().getDocument().getValue("child(WV0_NWaehrungOriginal)");
			if(orignal != null) {
				CurrencyWExRate c = (CurrencyWExRate)AppSession.getInstance().getKursliste().getAllCurrencies(null).getFromKey(orignal.intValue()).getData();
				form.getPayoutModel().setUnit(c.getCurrency());
			} else {

				form.getPayoutModel().setUnit(null);
			}
			
			form.getPayoutField().setBehavior(1);
		}
		
		form.getOptionBox().resetBehavior();
		
		// Every segment sets the amount label to the same total text; segment 6 falls through to
		// default for that, after locking four fields when hasKl holds.
		switch(AppSession.getInstance().getSegment()) {
			
			case 2:
				
				if(AppSession.getInstance().getWertart() == 1 && hasKl) {
					form.getRateField().setBehavior(2);
					form.getDateField().setBehavior(2);
				}
				form.getAmountLabel().setText("_Wertschrift.SteuerwertTotal");
				
				break;
				
			case 3:
				
				if(hasKl) {
					form.getRateField().setBehavior(2);
					form.getDateField().setBehavior(1);
				}
				
				form.getAmountLabel().setText("_Wertschrift.SteuerwertTotal");
				break;
				
			case 4:
				
				if(hasKl) {
					form.getDateField().setBehavior(2);
				}
				
				form.getAmountLabel().setText("_Wertschrift.SteuerwertTotal");
				break;
			case 5:
				
				form.getAmountLabel().setText("_Wertschrift.SteuerwertTotal");
				break;
				
			case 6:
				
				if(hasKl) {
					form.getSecurityModel().setBehavior(0);
					form.getTaxField().setBehavior(0);
					form.getDateField().setBehavior(2);
					form.getRateField().setBehavior(2);
				}
				// falls through
			default:
				
				form.getAmountLabel().setText("_Wertschrift.SteuerwertTotal");
				break;
		}
		
		// Security type rules run after the segment rules, so they override them for the same
		// widget.
		switch(AppSession.getInstance().getSecurityType()) {
		
			
		case 10:
			
			TableCell sc = (TableCell)AppSession.getInstance().getDocument().getField("child(WV0_DtEmission)");				
			boolean isSpourToxfree = false;
			// Type 10 locks the rate and date fields when the issue date lies after the reference
			// date from the settings; in prerelease mode, or without an issue date, the check is
			// skipped.
			if(!prereleaseVersion && sc != null && sc.getDate() != null) {
				
				DateValue spourTaxfree = new DateValue();
				spourTaxfree.setTime(sc.getDate().getTime());
				isSpourToxfree = AppSession.getInstance().getSettings().getReferenceDate().before(spourTaxfree);
			} 
				
			if(isSpourToxfree) {
				
				form.getRateField().setBehavior(2);
				form.getDateField().setBehavior(2);
			}
			
			form.getSecurityModel().setBehavior(1);
			
			break;
					
			
		case 16:
		
			// Type 16 switches the title and amount label to the credit texts only outside the
			// simplified form; type 19 below does so unconditionally.
			if(!AppSession.getInstance().isSimplifiedForm()) {
				form.setTitle( Resources.getInstance().format("_Wertschrift.GuthabenPer", new String[] {DateRange.getEndText()}));
				form.getAmountLabel().setText("_Wertschrift.SteuerwertTotalGuthaben");
			}
			
			if(AppSession.getInstance().getSegment() == 6) {
				form.getRateField().setBehavior(2);
				form.getTaxField().setBehavior(2);
			}
			
			if(AppSession.getInstance().getSettings().isWithholdingTaxLock() && AppSession.getInstance().getTaxType() == 8) {
				form.getNoteField().setBehavior(4);
			}
			
			break;
		case 18:
		case 23:
			
			form.getDateField().setBehavior(4);
			form.getCheckBox().setBehavior(4);
			
			break;
			
		case 19:
			
			form.setTitle(Resources.getInstance().format("_Wertschrift.GuthabenPer", new String[] {DateRange.getEndText()}));
			form.getAmountLabel().setText("_Wertschrift.SteuerwertTotalGuthaben");
			
			break;
			
		case 20:
	
			form.getRateField().setBehavior(2);
			form.getTaxField().setBehavior(2);
			
			break;
			
		case 21:
			
			form.getSecurityModel().setBehavior(1);
			form.getDateField().setBehavior(4);
			break;
			
		case 26:
			
			form.getSecurityModel().setBehavior(1);
			form.getTitleLabel().setBehavior(3);
			form.getNoteField().setBehavior(3);

			// For type 26 in segment 6 the rate and tax fields are set to 2 and hidden, and the
			// yield and selection models and the value renderer to 3.
			if(AppSession.getInstance().getSegment() == 6) {

				form.getRateField().setBehavior(2);
				form.getRateField().setVisible(false);
				form.getYieldModel().setBehavior(3);

				form.getTaxField().setBehavior(2);
				form.getTaxField().setVisible(false);
				form.getSelectionModel().setBehavior(3);
				form.getValueRenderer().setBehavior(3);

			}

			break;
			
		default:
			break;
		}
		
		// Foreign-currency rules: the currency key is looked up in the Kursliste, and for the
		// Swiss currency the amount field is only reset.
		if(currency != null) {
			
			CurrencyWExRate cwc = (CurrencyWExRate)AppSession.getInstance().getKursliste().getAllCurrencies(null).getFromKey(currency.intValue()).getData();
			if(cwc.getId().intValue() != CurrencyWExRate.CURRENCY_SWITZERLAND_ID) {
				if( AppSession.getInstance().getTaxType() != 8) {
					// Same test as hasKl combined with Wertart 1: such entries get amount behavior
					// 2 and other foreign entries 0, except with tax type 8, where this block
					// leaves the amount field alone.
					if(AppSession.getInstance().getWertart() == 1 && tc != null && tc.getDate() != null && DateRange.contains(tc.getDate().getTime())) {
							form.getAmountField().setBehavior(2);
					} else {
						form.getAmountField().setBehavior(0);
					}
				}
				
				// Outside the simplified form, segment 4 sets amount 0 except for type 21, and
				// types 18 and 23 also change defaults; other segments set 1 in prerelease and 0
				// otherwise, overriding the result above.
				if(!AppSession.getInstance().isSimplifiedForm()) {
					if(AppSession.getInstance().getSegment() == 4) {
						if(AppSession.getInstance().getSecurityType() != 21) {
							form.getAmountField().setBehavior(0);

							switch(AppSession.getInstance().getSecurityType()) {
							
								case 18:
								case 23:

									form.getAmountField().setDefaultBehavior(2);
									form.getDateField().setBehavior(4);
									form.getOptionBox().setBehavior(2);

								break;
								
								default:
								break;
							
							}	
						}
					}
					else {
						form.getAmountField().setBehavior( (prereleaseVersion) ? 1 : 0 );
					}
				}
				
			} else {
				form.getAmountField().resetBehavior();
			}
		}
		
		// Behavior 2 on the currency selector is copied to the amount field after all currency
		// rules, so it wins over them.
		if(form.getSecurityModel().getBehavior() == 2) {
			form.getAmountField().setBehavior(2);
		}
		
		// maxBehavior only raises: in prerelease mode these four widgets end at 1 or more, and a
		// higher code set earlier stays.
		if(prereleaseVersion) {
			form.getDateField().setBehavior(maxBehavior(form.getDateField().getBehavior(), 1 ));
			form.getRateField().setBehavior(maxBehavior(form.getRateField().getBehavior(), 1 ));
			form.getSecurityModel().setBehavior(maxBehavior(form.getSecurityModel().getBehavior(), 1 ));
			form.getTaxModel().setBehavior(maxBehavior(form.getTaxModel().getBehavior(), 1));
		}
		 
		 // Outside prerelease, types 5, 7 and 10 are forced to Wertart 1 and type 12 to Wertart 2,
		 // written only when getWertart reports another value, and the Wertart selector gets
		 // behavior 2.
		 if(!prereleaseVersion){
			 
			 switch(AppSession.getInstance().getSecurityType()) {
			 	
				case 5:
				case 7:		
				case 10:
					
					if( AppSession.getInstance().getWertart() != 1 ){
						
						AppSession.getInstance().getDocument().setValue("child(WV0_NWertart)", new Integer(1), true);
					}
					
					form.getTaxModel().setBehavior(2);
					break;
					
				case 12:
					
					if(AppSession.getInstance().getWertart() != 2) {
						AppSession.getInstance().getDocument().setValue("child(WV0_NWertart)", new Integer(2), true);
					}

					form.getTaxModel().setBehavior(2);
					break;
					
				default:
					break;
				}
			}	 
			 // Currency field behavior by segment; unlike the block above, this switch also runs
			 // in prerelease mode.
			 switch(AppSession.getInstance().getSegment()) {
				case 2:	
				case 3:
				case 5:
				
					// In prerelease mode segments 2, 3 and 5 ignore hasKl: the Swiss currency
					// gives 2 and any other currency gives 1.
					if(prereleaseVersion) {
						
						if(currency != null && currency.intValue() == CurrencyWExRate.CURRENCY_SWITZERLAND_ID) {
							form.getCurrencyField().setBehavior(2);
						} else {
							form.getCurrencyField().setBehavior(1);
						}
						
						break;
					}
					
					if(currency != null && currency.intValue() == CurrencyWExRate.CURRENCY_SWITZERLAND_ID) {
						form.getCurrencyField().setBehavior(2);
					} else {
						if(hasKl) {
							form.getCurrencyField().setBehavior(1);
						} else {
							form.getCurrencyField().setBehavior(0);
						}
					}
					
					break;
					
				case 4:
					
					// For type 18 this 4 is set again by the switch below, which covers the same
					// case.
					if(AppSession.getInstance().getSecurityType() == 18) {
						form.getCurrencyField().setBehavior(4);
					}
					
					switch(AppSession.getInstance().getSecurityType()) {
						
					case 15:
					case 16:
					case 17:
					case 19:

						// With tax type 8 and no maturity in range, a zero threshold decides by
						// currency alone; otherwise the total tax value decides. Example: a
						// threshold of 5000 with a total of 7000 gives 0, while a total of 3000 or
						// no total gives 4.
						if(AppSession.getInstance().getTaxType() == 8 && !hasKl) {
							
							double denomination = AppSession.getInstance().getSettings().getThreshold();
							
							if(denomination == 0d) {
								
								if(currency != null && currency.intValue() == CurrencyWExRate.CURRENCY_SWITZERLAND_ID) {

									form.getCurrencyField().setBehavior(2);									
								} else {
									form.getCurrencyField().setBehavior(0);
								}
								
							} else {

								Object total = form.getCurrencyField().getModel().getValue("child(WV0_NSteuerwertTotal)");
								if(total != null && (Double)total > denomination) {
									form.getCurrencyField().setBehavior(0);
								} else {
									form.getCurrencyField().setBehavior(4);
								}
							}
							
						} else {
							
							if(currency != null && currency.intValue() != CurrencyWExRate.CURRENCY_SWITZERLAND_ID && !hasKl) {
								form.getCurrencyField().setBehavior(0);
							} else {
								form.getCurrencyField().setBehavior(2);
							}
						}
							
						break;
					
					case 18:
					case 23:
						
						form.getCurrencyField().setBehavior(4);
						break;		
						
					case 21:
						
						form.getCurrencyField().setBehavior(2);
						break;
						
					default:
						break;
					}
					
					break;
					
				case 6:

					if(currency != null && currency.intValue() != CurrencyWExRate.CURRENCY_SWITZERLAND_ID && !hasKl) {
						
						form.getCurrencyField().setBehavior(0);
					} else {
						
						form.getCurrencyField().setBehavior(2);
					}
					
					break;
					
				default:
					break;
			 }
		
		// representation text
		updateRepresentationBehavior();
		
		updateMitarbeiterFields();
		
		// Runs last, so read-only mode raises the behaviors that every earlier rule produced.
		applyReadOnlyMask();
		 
	}
	
	/**
	 * In read-only mode raises each listed widget to at least 1, and the employee list to at least
	 * 2, through maxBehavior so that higher codes such as 3 or 4 are kept. Example: amount
	 * behavior 0 becomes 1, and behavior 4 stays 4.
	 */
	private void applyReadOnlyMask() {
		if(!AppSession.getInstance().isReadOnly()) {
			return;
		}
		
		form.getCountField().setBehavior(maxBehavior(form.getCountField().getBehavior(), 1));
		form.getAmountField().setBehavior(maxBehavior(form.getAmountField().getBehavior(), 1));
		form.getSummaryPanel().setBehavior(maxBehavior(form.getSummaryPanel().getBehavior(), 1));
		
		form.getListModel().setBehavior(maxBehavior(form.getListModel().getBehavior(), 2));
		form.getTaxField().setBehavior(maxBehavior(form.getTaxField().getBehavior(), 1));
		form.getPayoutField().setBehavior(maxBehavior(form.getPayoutField().getBehavior(), 1));
		form.getRateField().setBehavior(maxBehavior(form.getRateField().getBehavior(), 1));
		form.getDateField().setBehavior(maxBehavior(form.getDateField().getBehavior(), 1));
		form.getCurrencyField().setBehavior(maxBehavior(form.getCurrencyField().getBehavior(), 1));
		form.getSecurityModel().setBehavior(maxBehavior(form.getSecurityModel().getBehavior(), 1));
		form.getTaxModel().setBehavior(maxBehavior(form.getTaxModel().getBehavior(), 1));
	}
	
	/**
	 * With expenses hidden, the note label and count field get 3. Otherwise the count field gets 4
	 * for asset types with a book value or type 21, and 0 for all others, an empty asset type
	 * included.
	 */
	private void updateRepresentationBehavior() {
		
		if(AppSession.getInstance().getSettings().isExpensesHidden()) {
			form.getNoteLabel().setBehavior(3);
			form.getCountField().setBehavior(3);
		} else {
			
			Double dbType = (Double)AppSession.getInstance().getDocument().getValue("child(WV0_NVermoegenArt)");
			
			if(dbType != null && (SecurityTypeLabels.hasBookValue(dbType.intValue()) || dbType.intValue() == 21)) {

				form.getCountField().setBehavior(4);
			} else {

				form.getCountField().setBehavior(0);
			}
		}
	}
	
	/**
	 * Sets the employee-securities widgets' defaults and then their behavior from the employee
	 * setting, the security type and the employee-title flag.
	 */
	private void updateMitarbeiterFields() {
		
		form.getListModel().setDefaultBehavior(0);
		form.getSummaryPanel().setDefaultBehavior(2);
		form.getFooterLabel().setDefaultBehavior(3);
		
		if( AppSession.getInstance().getSettings().isEmployeeSecurities() ) {
			
			switch(AppSession.getInstance().getSecurityType()) {
			
			case 1:
			case 3:
			case 4:
			case 8:
			case 9:
			case 12: 
				
				// Types 1, 3, 4, 8, 9 and 12 show and expand the summary panel and footer only
				// when the employee-title flag is set; otherwise they collapse them.
				if(AppSession.getInstance().getBoolean("child(WV0_BMitarbeiTitel)")) {
					
					form.getSummaryPanel().setBehavior(0);
					form.getSummaryPanel().setExpanded(true);
					form.getFooterLabel().setBehavior(0);
				} else {
					
					form.getSummaryPanel().setBehavior(2);
					form.getSummaryPanel().setExpanded(false);
					form.getFooterLabel().setBehavior(3);
				}
				break;
				
			case 26:
				
				  form.getFooterLabel().setBehavior(3);
				  form.getListModel().setBehavior(3);
				  form.getSummaryPanel().setBehavior(3);
				  form.getHintLabel().setBehavior(3);
				
				break;
				
			// Other types deselect the employee flag widget, set it and the hint to 2 and collapse
			// the summary.
			default:
				
				form.getListModel().setSelected(false);
				form.getListModel().setBehavior(2);
				form.getHintLabel().setBehavior(2);
				
				form.getSummaryPanel().setBehavior(2);
				form.getSummaryPanel().setExpanded(false);
				form.getFooterLabel().setBehavior(3);
				
				break;
			}
		} else {
			
			form.getListModel().setBehavior(3);
			form.getHintLabel().setBehavior(3);
			
			form.getSummaryPanel().setBehavior(3);
		}
	}
	
	/**
	 * Returns the larger code; equal inputs return that value.
	 */
	private int maxBehavior(int b1, int b2) {
		
		return (b1 > b2) ? b1 : b2;
	}
	
	/**
	 * The currency selector lists every Kursliste currency and the Wertart selector the
	 * WertschriftWertart code table; both must be filled before bindFields attaches key selectors
	 * and bindings.
	 */
	private void initCurrencyChoices() throws KlNotAvailableException {
		
		CodeTableRegistry choices = JastineContext.getInstance().getCodeTables();
		
		form.getSecurityModel().setListModel(new CodeListModel(AppSession.getInstance().getKursliste().getAllCurrencies(null)));
		form.getTaxModel().setListModel(new CodeListModel(choices.getTable("WertschriftWertart")));
	}
	
	private void bindFields() throws KlNotAvailableException{
		
		form.getTaxModel().setSelector(new KeySelector(form.getTaxModel()));
		form.getSecurityModel().setSelector(new KeySelector(form.getSecurityModel()));
		form.getSecurityModel().bind(AppSession.getInstance().getDocument(), "child(WV0_NWaehrung)");
		form.getAmountField().bind(AppSession.getInstance().getDocument(), "child(WV0_NWaehrungKurs)");
		
		final Double amount = (Double)AppSession.getInstance().getDocument().getValue("child(WV0_NWaehrungKurs)");
		
		// When the session asks for a refresh or WV0_NWaehrungKurs is empty, the Kursliste rate
		// field is refilled; the bound rate field itself is not written here.
		if(AppSession.getInstance().isRateRefreshRequired() || amount == null) {
			updateKurslisteExchangeRate();
		}
				
		form.getTaxField().bind(AppSession.getInstance().getDocument(), "child(WV0_NMenge)");
		form.getDateField().bind(AppSession.getInstance().getDocument(), "child(WV0_NSteuerwertFremdwaehrung)");
		form.getCurrencyField().bind(AppSession.getInstance().getDocument(), "child(WV0_NSteuerwertTotal)");
		form.getPayoutField().bind(AppSession.getInstance().getDocument(), "child(WV0_NNominalWert)");
		form.getTaxModel().bind(AppSession.getInstance().getDocument(), "child(WV0_NWertart)");
		form.getTaxModel().setCellRenderer(new CodeRenderer());
		form.getNoteField().bind(AppSession.getInstance().getDocument(), "child(WV0_NBuchwertSteuerwert)");
		form.getCountField().bind(AppSession.getInstance().getDocument(), "child(WV0_NAufwendungen)");
		
		// Wertart
		Double type = (Double)AppSession.getInstance().getDocument().getValue("child(WV0_NWertart)");
		// An existing Wertart sets up the percent or per-piece binding of the rate field now,
		// because the Wertart listener is not registered yet.
		if (type!=null){
			updateWertartType(type);
		}
		
		// showPieceMode returns early in segment 4, so for a per-piece Wertart this is where
		// segment 4 gets its currency labels.
		if(AppSession.getInstance().getSegment() == 4) {

			updateCurrencyLabels((Double)AppSession.getInstance().getDocument().getValue("child(WV0_NWaehrung)"));
		}
		
		form.getSecurityModel().setCellRenderer(new CodeRenderer());
		form.getListModel().bind(AppSession.getInstance().getDocument(), "child(WV0_BMitarbeiTitel)");
		form.getSummaryPanel().bind(AppSession.getInstance().getDocument(), "child(WV0_DtAblaufSperr)");
	}
	
	private void bindHelpContext() {
		
		HelpHandler h =  AppSession.getInstance().getHelpHandler();
		form.getTaxModel().setHelpHandler(h);
		form.getTaxField().setHelpHandler(h);
		form.getSecurityModel().setHelpHandler(h);
		form.getAmountField().setHelpHandler(h);
		form.getRateField().setHelpHandler(h);
		form.getDateField().setHelpHandler(h);
		form.getCurrencyField().setHelpHandler(h);		
		form.getPayoutField().setHelpHandler(h);		
		form.getNoteField().setHelpHandler(h);
		form.getCountField().setHelpHandler(h);
		form.getSummaryPanel().setHelpHandler(h);
	}
	
	/**
	 * Makes sure a usable currency is set and its units and factor are updated, then picks a
	 * default Wertart by segment.
	 */
	private void applyCurrencyDefaults() throws KlNotAvailableException {
		
		Double field = (Double)AppSession.getInstance().getDocument().getValue("child(WV0_NWaehrung)");
		
		if(field == null) {
			AppSession.getInstance().getDocument().setValue("child(WV0_NWaehrung)", new Integer(CurrencyWExRate.CURRENCY_SWITZERLAND_ID), true);
			updateCurrencyRate(CurrencyWExRate.CURRENCY_SWITZERLAND_ID);
		
		} else {
			
			// A null from getFromKey marks a currency key missing from the Kursliste.
			if(AppSession.getInstance().getKursliste().getAllCurrencies(null).getFromKey(field.intValue()) != null) {
				updateCurrencyRate(field.intValue());
			} else {
			
				// unknown currency: fall back to CHF
				AppSession.getInstance().getDocument().setValue("child(WV0_NWaehrung)", new Integer(CurrencyWExRate.CURRENCY_SWITZERLAND_ID), true);
				updateCurrencyRate(CurrencyWExRate.CURRENCY_SWITZERLAND_ID);
				
				// if parent window determined, show warning
				if(parentWindow != null ) {
					
					// Every component event on the currency selector, and the window opening,
					// calls scheduleCurrencyWarning; the first call wins and the flag suppresses
					// the rest.
					ComponentListener resized = new ComponentListener() {
						public void componentShown(ComponentEvent e) {
							scheduleCurrencyWarning(this);
						}
						public void componentResized(ComponentEvent e) {
							scheduleCurrencyWarning(this);
						}
						public void componentMoved(ComponentEvent e) {
							scheduleCurrencyWarning(this);
						}
						public void componentHidden(ComponentEvent e) {
							scheduleCurrencyWarning(this);
						}
					};
					
					form.getSecurityModel().addComponentListener(resized);
					
					parentWindow.addWindowListener(new WindowAdapter() {
						public void windowOpened(WindowEvent e) {

							scheduleCurrencyWarning(this);
						}
					});
				}
			}
		}
		
		// A default Wertart by segment: 1 for segments 3 and 6 and for type 22 in segment 2,
		// otherwise 2.
		switch(AppSession.getInstance().getSegment()) {
			
			case 2:
				
				if(AppSession.getInstance().getSecurityType() == 22) {
					setWertartDefault(1);
				} else {
					setWertartDefault(2);
				}
				break;
				
			case 3:
			case 6:
				
				setWertartDefault(1);
				break;
				
			default:
				setWertartDefault(2);
				break;
		}
	}
	
	// shows the unknown-currency warning only once, shortly after the trigger
	private void scheduleCurrencyWarning(Object listener) {

		if(warningScheduled) return;
		warningScheduled = true;

		// A worker thread waits 250 ms and then posts the message to the Swing event thread, where
		// Swing components are updated; an interrupt cuts the wait short and keeps the thread's
		// interrupt flag set.
		Thread t = new WorkerThread(new Runnable() {
			@Override
			public void run()  {
							
				try {
					Thread.sleep(250L);
				} catch(InterruptedException ie) {
					Thread.currentThread().interrupt();
				}

				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {

						MessageDisplay.getInstance().show(form.getSecurityModel(), "_Validierung.WaehrungUnbekanntTitle", "_Validierung.WaehrungUnbekannt", 2);
					}
				});
			}
		});
		
		t.start();
		
		// Only the component listener is removed; the window listener stays attached, and the flag
		// keeps it from scheduling again.
		if(listener instanceof ComponentListener) {

			form.getSecurityModel().removeComponentListener((ComponentListener)listener);		
		}
	
	}
	
	/**
	 * Shows the currency code on the check box and sets units. For Wertart 2 the yield model shows
	 * the currency; otherwise it shows % and the selection model shows the currency. A null
	 * currency leaves the labels unchanged.
	 */
	private void updateCurrencyLabels(Double value) throws KlNotAvailableException {
		
		if(value == null) {
			return;
		}
		
		CurrencyWExRate cwr = (CurrencyWExRate)AppSession.getInstance().getKursliste().getAllCurrencies(null).getFromKey(value.intValue()).getData();
		form.getCheckBox().setText(cwr.getCurrency());
		
		Double type = (Double)AppSession.getInstance().getDocument().getValue("child(WV0_NWertart)");
		
		if (type!=null && type.intValue()==2) {
			form.getYieldModel().setUnit(cwr.getCurrency());
		} else {
			form.getYieldModel().setUnit("%");
			form.getSelectionModel().setUnit(cwr.getCurrency());
		}
	}
	
	/**
	 * Same label logic as updateCurrencyLabels for an int key, and it also writes the currency's
	 * denomination into WV0_NWaehrungFaktor.
	 */
	private void updateCurrencyRate(int selected) throws KlNotAvailableException {
		
		CurrencyWExRate cwr = (CurrencyWExRate)AppSession.getInstance().getKursliste().getAllCurrencies(null).getFromKey(selected).getData();
		form.getCheckBox().setText(cwr.getCurrency());
		
		Double type = (Double)AppSession.getInstance().getDocument().getValue("child(WV0_NWertart)");
		
		if (type!=null && type.intValue()==2) {
			form.getYieldModel().setUnit(cwr.getCurrency());
		} else {
			form.getYieldModel().setUnit("%");			
			form.getSelectionModel().setUnit(cwr.getCurrency());
		}
					
		AppSession.getInstance().getDocument().setValue("child(WV0_NWaehrungFaktor)", new Integer(cwr.getDenomination()), true);
	}
	
	/**
	 * The code's category, not its key, selects the mode: category 1 gives percent entry and 2
	 * gives per-piece entry; an unknown key or any other category leaves the form as it is.
	 */
	private void updateWertartType(Double value) throws KlNotAvailableException {
		
		CodeTable wertarten = (JastineContext.getInstance().getCodeTables().getTable("WertschriftWertart"));
		
		if(wertarten.getFromKey(value.intValue()) != null){
			
			int type = wertarten.getFromKey(value.intValue()).getCategory();
			
			switch (type) {
			case 1:						
				showPercentMode();
				break;
			case 2:						
				showPieceMode();						
				break;			
			default:
				break;
			}
		}			
	}	
	
	/**
	 * Clears the per-piece tax value before binding the rate field to the percent value, so only
	 * one of the two stays filled.
	 */
	private void showPercentMode() throws KlNotAvailableException {
		
		AppSession.getInstance().getDocument().setValue("child(WV0_NSteuerwertStueck)", null, true);
		form.getRateField().bind(AppSession.getInstance().getDocument(), "child(WV0_NSteuerwertProzent)");
		form.getRateField().refresh();
		form.getSelectionModel().setText("_Wertschrift.Nennwert");
		form.getYieldModel().setText("_Wertschrift.SteuerwertProzent");
		form.getYieldModel().setUnit("%");
		
		updateCurrencyLabels((Double)AppSession.getInstance().getDocument().getValue("child(WV0_NWaehrung)"));
	}
	
	private void showPieceMode() throws KlNotAvailableException {
		
		// Segment 4 keeps its current binding and labels in piece mode.
		if( AppSession.getInstance().getSegment() == 4 ) {
			return;
		}
		
		AppSession.getInstance().getDocument().setValue("child(WV0_NSteuerwertProzent)", null, true);
		form.getRateField().bind(AppSession.getInstance().getDocument(), "child(WV0_NSteuerwertStueck)");
		form.getRateField().refresh();
		form.getSelectionModel().setText("_Wertschrift.Stueckzahl");
		form.getSelectionModel().setUnit(null);
		form.getYieldModel().setText("_Wertschrift.SteuerwertStueck");
		
		updateCurrencyLabels((Double)AppSession.getInstance().getDocument().getValue("child(WV0_NWaehrung)"));
	}
	
	// picks the exchange rate from the issue, coupon or maturity date, the later checks taking precedence
	private void updateYearEndExchangeRate() throws KlNotAvailableException {

		NumberField rateField;
		NumberField currencyField;
		CurrencyWExRate cwr;
		Double updated = null;
		
		if(!(currencyField = (NumberField)AppSession.getInstance().getDocument().getField("child(WV0_NWaehrung)")).hasValue()) {
			return;
		}
		
		// The stored code is truncated to int for the lookup; an unknown currency leaves the
		// target field untouched.
		cwr = AppSession.getInstance().getKursliste().getCurrencyById((int)currencyField.getDouble());
		if(cwr == null) {
			return;
		}
		
		DateValue yearEnd = new DateValue(AppSession.getInstance().getSettings().getTaxYear(), 11, 31);
		double securityType = ((TableCell)AppSession.getInstance().getDocument().getField("child(WV0_NWertschriftArt)")).getDouble();
		DateValue tax = AppSession.getInstance().getSettings().getReferenceDate();
		DateValue maturity = ((DateField)AppSession.getInstance().getDocument().getField("child(WV0_DtFaelligkeit)")).getDate();
		DateValue issue = ((TableCell)AppSession.getInstance().getDocument().getField("child(WV0_DtEmission)")).getDate();
		DateValue coupon = ((TableCell)AppSession.getInstance().getDocument().getField("child(WV0_DtZinstermin)")).getDate();
		
		
		// The issue date counts only for security types 18 and 21.
		if(securityType != 18.0 && securityType != 21.0) {
			issue = null;
		}
		
		// Properties: Ausgabe
		if(issue != null) {
			// Each matching date overwrites updated, so the maturity date wins over the coupon
			// date, which wins over the issue date. Example: type 18 with an issue date, plus a
			// coupon date before the reference date, the year end and the maturity, uses the
			// coupon date's rate.
			updated = new Double(AppSession.getInstance().getKursliste().getExchangeRateValueBy(cwr.getCurrency(), issue));
		}
		
		// Property: Zinstermin
		if(coupon != null &&
				DateValue.isBefore(coupon, tax) &&
				DateValue.isBefore(coupon, yearEnd) &&
				DateValue.isBefore(coupon, maturity))
		{
			updated = new Double(AppSession.getInstance().getKursliste().getExchangeRateValueBy(cwr.getCurrency(), coupon));
		}
		
		// Property: Fälligkeit
		if(maturity != null &&
				DateValue.isBefore(maturity, tax) &&
				DateValue.isBefore(maturity, yearEnd))
		{ 
			updated = new Double(AppSession.getInstance().getKursliste().getExchangeRateValueBy(cwr.getCurrency(), maturity));
		}
		
		
		rateField = (NumberField) AppSession.getInstance().getDocument().getField("child(WV0_NWaehrungKursErtragKursliste)");
		
		// When no date qualifies the field is cleared, so a rate from earlier dates does not
		// remain.
		if(updated != null) {
			rateField.setValue(new Double(updated.doubleValue()));
		} else {
			rateField.setValue(null);
		}
	}
	
	/**
	 * Fills WV0_NWaehrungKursKursliste with the Kursliste rate for the selected currency. It stops
	 * without writing when no currency is set, the WV0_BESteuerAuszug flag is set, the currency is
	 * unknown or its code is empty.
	 */
	private void updateKurslisteExchangeRate() throws KlNotAvailableException {
		
		NumberField currencyField;
		if(!(currencyField = (NumberField)AppSession.getInstance().getDocument().getField("child(WV0_NWaehrung)")).hasValue()) {
			return;
		}
		TableCell fb = (NumberField)AppSession.getInstance().getDocument().getField("child(WV0_BESteuerAuszug)");
		if (fb != null && fb.getBoolean())	{
			return;
		}
		CurrencyWExRate cwr = AppSession.getInstance().getKursliste().getCurrencyById((int)currencyField.getDouble());
		if(cwr == null) {
			return;
		}
		
		String nominalTitle = cwr.getCurrency();
		if(!StringUtils.isNotEmpty(nominalTitle)) {
			return;
		}
		
		DateValue yearEnd = new DateValue(AppSession.getInstance().getSettings().getTaxYear(), 11, 31);
		DateValue currencyDate = ((DateField)AppSession.getInstance().getDocument().getField("child(WV0_DtWaehrungKursDatum)")).getDate();		
		// -1 marks that no rate was found; only values of 0 or more are written, so a missing rate
		// leaves the previous value.
		double value = -1;
		
		// A rate date not after yearEnd uses the currency's own stored value, and a later date
		// asks the Kursliste for the rate on that date. Example: a date inside the tax year takes
		// cwr.getValue(), and a date in the next year takes the dated lookup.
		if(DateValue.isNotAfter(currencyDate, yearEnd)) {
			if(cwr.getValue() != null) {
				value = cwr.getValue();
			}		
		} else {	
			
			if(currencyDate != null) {
				value = AppSession.getInstance().getKursliste().getExchangeRateValueBy(nominalTitle, currencyDate);
			}
		}
		
		if(value >= 0) {
			((NumberField)AppSession.getInstance().getDocument().getField("child(WV0_NWaehrungKursKursliste)")).setValue(new Double(value));
		}
	}
	
	@Override
	public void save() {
		
	}
	
	@Override
	public void validate() {
		
	}
	
	@Override
	public boolean isModified() {
		
		return true;
	}
	
	@Override
	public LabelledItem getRecord() {
		
		return null;
	}
	
	@Override
	public void reset() {
	
		// Reset repeats the init defaults for new non-prerelease entries, without the imported
		// check that init makes, and then the type rules, reporting a lost Kursliste connection
		// instead of throwing.
		if(AppSession.getInstance().isNewEntry() && !AppSession.getInstance().isPrerelease()) {
			
			try {
				applyCurrencyDefaults();
			} catch(KlNotAvailableException knae) {
				
				MessageBox.showError("_Kursliste", "_Kursliste.KeineVerbindung");
				AppSession.getInstance().goOffline();
			}
		}
		
		try {
			applyActionRules();
		} catch(KlNotAvailableException knae) {
			
			MessageBox.showError("_Kursliste", "_Kursliste.KeineVerbindung");
			AppSession.getInstance().goOffline();
		}
		
		close();
	}
	
	@Override
	public void close() {
		
	}
	
	/**
	 * The value renderer is removed from the shared tooltip manager, and a MouseController with
	 * mode 0 is installed on it instead.
	 */
	private void configureTooltips() {

		MouseController mc = new MouseController();

		mc.setMode(0);
		ToolTipManager.sharedInstance().unregisterComponent(form.getValueRenderer());
		mc.install(form.getValueRenderer());		
	}
}
