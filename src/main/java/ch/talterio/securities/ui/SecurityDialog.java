/*
 * Builds the securities detail dialog on top of SecurityDetailsPanel. It fills the combo boxes
 * from value lists and from the Kursliste reader, binds each input to a field path of the session
 * entity, and then sets each component's behaviour level from the session's category, security
 * type, country and edit flags. Both constructors run initialize, whose steps run in a fixed
 * order: list models, adapters and bindings come before the listeners, and the listeners come
 * before the first refreshBehaviors. Entity property-change listeners re-run refreshBehaviors,
 * close, updateCountryDependent or the tax-credit lookup when the kind, country, Kursliste flag,
 * variable-interest flag or asset type changes. Focus listeners on the four identifier fields make
 * the search button the root pane's default button while one of them has focus.
 */
package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.events.ValueRefresher;
import ch.talterio.jastine.Jastine;
import ch.talterio.jastine.data.Binder;
import ch.talterio.jfw.data.ItemList;
import ch.talterio.jastine.data.NumericValue;
import ch.talterio.jastine.data.ValueListRepository;
import ch.talterio.jastine.swing.CheckBoxTraversal;
import ch.talterio.jastine.swing.ComboTraversal;
import ch.talterio.jastine.swing.TooltipConfigurator;
import ch.talterio.jfw.MessageBox;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.action.ActionFactory;
import ch.talterio.jfw.binding.CheckBoxAdapter;
import ch.talterio.jfw.binding.ComboBoxAdapter;
import ch.talterio.jfw.components.DialogButton;
import ch.talterio.jfw.gui.BasePanel;
import ch.talterio.jfw.data.ItemListModel;
import ch.talterio.jfw.model.ItemWrapper;
import ch.talterio.jfw.util.StringUtil;
import ch.talterio.kursliste.IKlKurslistenReader;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement._2_0_0.db.Country;
import ch.talterio.dialogs.LabelledItem;
import ch.talterio.securities.SecurityData;
import ch.talterio.securities.actions.SearchAction;
import ch.talterio.common.category.InstrumentClassifier;
import ch.talterio.dialogs.types.SecurityTypeLabels;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ToolTipManager;

/**
 * Derived class representing one particular instance of the generic Wertschriften
 * Dialog.  It is responsible for setting default behaviour on the components.
 * It sets up the bindings between the entity Wertschrift and the components
 * and the validation provided in the entity.
 * Furthermore it implements some business logic in overriding the method
 * close.
 */
public class SecurityDialog extends SecurityDetailsPanel implements PositionPanelHost, FocusListener {
    
    /**
     * Default button of the root pane, captured when one of the four identifier fields gains
     * focus; focusLost and close put it back. It stays null until the first such focus event, so a
     * restore before that sets no default button.
     */
    private DialogButton savedDefaultButton = null;
    
    /**
     * Creates the dialog for a Kursliste release. KlNotAvailableException from initialize, such as
     * from filling the country list or presetting the country, propagates out of this constructor.
     */
    public SecurityDialog(String klRelease) throws KlNotAvailableException {
        super(klRelease);
        initialize();
    }

    /**
     * Creates the dialog for existing security data. The same initialize sequence runs after the
     * superclass constructor, so every component getter must already return a built component.
     */
    public SecurityDialog(SecurityData data) throws KlNotAvailableException {
        super(data);
        initialize();
    }
    
    /**
     * During initialization we implement the component's bindings to the entity
     */
    private void initialize() throws KlNotAvailableException {
        
        // Default behaviours are set before the type-specific ones in applyBehaviorsByType, which
        // may overwrite them for the same component, e.g. the interest rate field.
        setDefaultBehaviors();
        applyBehaviorsByType();
        setActionForButton();
        // The combo boxes receive their list models before bindComponents attaches adapters and
        // entity bindings to them.
        populateComboBoxes();
        bindComponents();
        bindEntityToComponents();
        // The Swiss default country is written before registerListeners runs, so the country
        // listener of this dialog does not yet react to this setValue.
        if (AppSession.getInstance().isCountryDefaultEnabled()) {
            setDefaultCountrySwitzerland();
        }
        updateEnabledState();
        registerListeners();
        // Stored data brings its country without a change event after the listeners are
        // registered, so the flat-rate tax credit is looked up here and the session is marked
        // changed. A missing Kursliste connection only shows a warning and disables the Kursliste,
        // and construction goes on.
        if (AppSession.getInstance().isCountryDefaultEnabled() && AppSession.getInstance().hasStoredData()) {
            try {
                updatePauschalTaxCredit();
                if (!AppSession.getInstance().isDataChanged()) {
                    AppSession.getInstance().setDataChanged(true);
                }
            } catch (KlNotAvailableException ka) {
                MessageBox.showWarning("_Kursliste", "_Kursliste.KeineVerbindung");
                AppSession.getInstance().disableKursliste();
            }
        }
        // refreshBehaviors runs once all bindings and listeners exist and ends by calling close,
        // so the first component states follow the loaded entity.
        refreshBehaviors();
        configureToolTips();
        
        // Add listeners for default button handling:
        getValorenNrField().addFocusListener(this);
        // Each identifier field reports its focus to this dialog, whose focusGained and focusLost
        // swap the root pane's default button.
        getIsinField().addFocusListener(this);
        getUidField().addFocusListener(this);
        getTitleField().addFocusListener(this);
    }

    /**
     * Method that defines the Tooltip and icon of the search button
     */
    private void updateKurslisteTooltip() {
        // The Kursliste tooltip and icon are used when either WV0_BAusKursliste or
        // WV0_BAusKurslisteVorjahr is non-zero; e.g. 0.0 and 1.0 gives true, and 0.0 and 0.0 gives
        // the search tooltip. Both values are cast to Double, so the entity must hold Double
        // values there.
        boolean serverSend = (((Double) AppSession.getInstance().getEntity().getValue("child(WV0_BAusKursliste)")).doubleValue() != 0
                || ((Double) AppSession.getInstance().getEntity().getValue("child(WV0_BAusKurslisteVorjahr)")).doubleValue() != 0);

        if (serverSend) {
            getSearchButton().setToolTipText("_Kursliste");
            updateSearchIcon(true);
        } else {
            getSearchButton().setToolTipText("_Kategorie.Suche");
            updateSearchIcon(false);
        }
    }
    
    /**
     * This method configures the tooltip handling of the more button
     */
    private void configureToolTips() {
        // The more button is taken out of Swing's shared ToolTipManager and registered with the
        // TooltipConfigurator, so only the configurator, with show mode 0 and hide mode 1, handles
        // its tooltip.
        TooltipConfigurator tooltips = TooltipConfigurator.getInstance();
        tooltips.setShowMode(0);
        tooltips.setHideMode(1);
        ToolTipManager.sharedInstance().unregisterComponent(getMoreButton());
        tooltips.register(getMoreButton());
    }

    /**
     * This method looks up the pauschale Steueranrechnung of the selected country
     * in the Kursliste and stores it in the entity.
     */
    private void updatePauschalTaxCredit() throws KlNotAvailableException {
        
        // The security kind and the country id are read as NumericValue and truncated to int; a
        // stored 3.0 becomes 3.
        int wertschriftArt = (int) ((NumericValue) AppSession.getInstance().getEntity().getField("child(WV0_NWertschriftArt)")).doubleValue();
        int stateID = (int) ((NumericValue) AppSession.getInstance().getEntity().getField("child(WV0_NStaat)")).doubleValue();
        
        // Only security type 2 gives depotConfig 1, and the lookup below requires depotConfig 0,
        // so for type 2 the stored percentage is left unchanged.
        int depotConfig = 0;
        if (AppSession.getInstance().getSecurityType() == 2) {
            depotConfig = 1;
        }
        
        // The country id is resolved through the full Kursliste country list. An id missing from
        // that list gives a null wrapper, and the entity is not updated.
        ItemWrapper stateWrapper = AppSession.getInstance().getKurslistenReader().getAllCountries(null).getFromKey(stateID);
        
        if (depotConfig == 0 && stateWrapper != null) {
            Country country = (Country) stateWrapper.getValue();
            // The Kursliste reader returns the flat-rate percentage for the country's code and the
            // security kind. It is written into WV0_NPauschSteueranrechnungProzentInDlg.
            double paStaProzentInDlg = AppSession.getInstance().getKurslistenReader().getPaStaValue(country.getCountry(), wertschriftArt);
            AppSession.getInstance().getEntity().setValue("child(WV0_NPauschSteueranrechnungProzentInDlg)", new Double(paStaProzentInDlg), true);
        }
    }

    /** Set the depot to Switzerland if allowed
     * 
     * @param isSelected  flag to say if the depot field should be set to "selected"
     */
    private void setDepotSwissSelected(boolean isSelected) {
        // The depot checkbox changes only when the position is not a tax-list position or when the
        // country default is enabled. commitSelection is called right after setSelected on every
        // such change.
        if (!AppSession.getInstance().isTaxListPosition()
                || AppSession.getInstance().isCountryDefaultEnabled()) {
            getDepotField().setSelected(isSelected);
            getDepotField().commitSelection();
        }
    }

    /** Define the default behaviour for all relevant buttons on the interface
     */
    private void setDefaultBehaviors() {
        // In search mode the info button gets default behaviour 3, otherwise the search button
        // gets 2. The other button keeps whatever default it already had.
        if (AppSession.getInstance().isSearchMode()) {
            getInfoButton().setDefaultBehavior(3);
        } else {
            getSearchButton().setDefaultBehavior(2);
        }
        getDepotField().setDefaultBehavior(2);
        getMoreButton().setDefaultBehavior(1);
        getInterestRateField().setDefaultBehavior(3);
    }

    /**
     * This is where the logic of the Wertschriften dialog is implemented
     * which defines if a field has to be mandatory, displayed or hidden.
     */
    private void applyBehaviorsByType() {

        // The asset type is only shown if it may be edited
        if (AppSession.getInstance().isAssetTypeEditable()) {
            // An editable asset type clears any earlier override on the field; otherwise both the
            // label and the field get behaviour 3.
            getAssetTypeField().resetBehavior();
        } else {
            getAssetTypeLabel().setBehavior(3);
            getAssetTypeField().setBehavior(3);
        }
        
        // Now apply remaining behaviours relevant for given position type
        switch (AppSession.getInstance().getCategory()) {
            
            case 2:
                getEmissionPanel().setBehavior(3);
                getRedemptionPanel().setBehavior(3);
                getDepotPanel().setBehavior(3);
                // The Konto/Depot field is set to 4 and right after to 3, so 3 is the value it
                // keeps. The same pair of calls appears for category 5.
                getKontoDepotField().setBehavior(4);
                getKontoDepotLabel().setBehavior(3);
                getKontoDepotField().setBehavior(3);
                getInterestRateField().setDefaultBehavior(3);
                getInterestRateLabel().setDefaultBehavior(3);
                getInterestRateLabel().setBehavior(3);
                getInterestRateField().setBehavior(3);
                // Category 2 decides the quote panel from the visibility setting alone. Category 5
                // calls updateQuoteBehavior, which also sets the quote field level by security
                // type.
                if (!AppSession.getInstance().getSettings().isQuoteVisible()) {
                    getQuotePanel().setBehavior(3);
                } else {
                    getQuotePanel().resetBehavior();
                }
                break;
                
            case 3:
                // Category 3 overrides only the depot and quote panels here; emission, redemption
                // and interest rate keep their current settings.
                getDepotPanel().setBehavior(3);
                getQuotePanel().setBehavior(3);
                break;

            case 5:
                getEmissionPanel().setBehavior(3);
                getRedemptionPanel().setBehavior(3);
                updateQuoteBehavior();
                getInterestRateField().setDefaultBehavior(3);
                getInterestRateLabel().setDefaultBehavior(3);
                getInterestRateLabel().setBehavior(3);
                getInterestRateField().setBehavior(3);
                getKontoDepotField().setBehavior(4);
                getKontoDepotLabel().setBehavior(3);
                getKontoDepotField().setBehavior(3);
                break;
            default:
                break;
        }
    }
    
    /** Adjusts the component behaviours to the current state of the data.
     */
    @Override
    public void close() {
        
        // Despite its name, close recomputes behaviours from the session and entity state. It is
        // called from refreshBehaviors, reset and the Kursliste-flag listener. Outside search mode
        // the search button is set to 2 on every call.
        if (!AppSession.getInstance().isSearchMode()) {
            getSearchButton().setBehavior(2);
        }        
        // With changed data the identifier, title, kind, more and state components are all set to
        // 1. Unchanged data resets only title, kind, more and state, so the identifier fields keep
        // the levels refreshBehaviors gave them.
        if (AppSession.getInstance().isDataChanged()) {
            getValorenNrField().setBehavior(1);
            getIsinField().setBehavior(1);
            getUidField().setBehavior(1);
            getTitleField().setBehavior(1);
            getArtField().setBehavior(1);
            getMoreButton().setBehavior(1);
            getStateField().setBehavior(1);
            
            if (AppSession.getInstance().getCategory() == 3) {
                getEmissionInput().setBehavior(1);
                getRedemptionInput().setBehavior(1);
                getInterestRateField().setBehavior(1);
                // For category 3 a variable-rate flag above 0 replaces the shown rate with the
                // text VAR.; a null flag or 0 leaves the bound text.
                Double intRateVar = (Double) AppSession.getInstance().getEntity().getValue("child(WV0_BZinssatzVariable)");
                if (intRateVar != null && intRateVar > 0) {
                    getInterestRateField().setText("VAR.");
                }
            }
            
            // Revert to the saved default button
            if (getRootPane() != null)
                getRootPane().setDefaultButton(getSavedDefaultButton());
            
        } else {
            getTitleField().resetBehavior();
            getArtField().resetBehavior();
            getMoreButton().resetBehavior();
            getStateField().resetBehavior();
            if (AppSession.getInstance().getCategory() == 3) {
                getEmissionInput().resetBehavior();
                getRedemptionInput().resetBehavior();
            }
        }

        // This last step overrides the more-button level chosen above: non-empty
        // WV0_CWeitereAngaben gives 1, and empty text gives 3.
        String weitereAngaben = (String) AppSession.getInstance().getEntity().getValue("child(WV0_CWeitereAngaben)");
        if (StringUtil.isNotEmpty(weitereAngaben)) {
            // Additional details present
            getMoreButton().setBehavior(1);
        } else {
            // No additional details
            getMoreButton().setBehavior(3);
        }
    }
    
    /**
     * Installs the search action on the search button
     */
    private void setActionForButton() {
        // ActionFactory creates the SearchAction with this dialog as its single argument.
        getSearchButton().setAction(ActionFactory.create(SearchAction.class, new Object[] { this }));
    }

    /**
     * Registers the property change listeners on the entity.
     */
    private void registerListeners() {
        
        // Define listener for the Kursliste indicator:
        PropertyChangeListener checkAusKursliste = new PropertyChangeListener() {

            // The listener reacts only when the new Kursliste flag value is a Double, and then
            // re-runs close. Other values, such as null, are ignored.
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getNewValue() instanceof Double) {
                    close();
                }
            }
            
        };

        // Now listen for change of underlying identifier and update appropriately
        PropertyChangeListener listenerSecurityType = new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                // An empty or null new security kind is ignored. Otherwise the session is marked
                // changed, the binders are reassigned from the session, and the behaviours are
                // refreshed before the country check.
                if (evt.getNewValue() == null || "".equals(evt.getNewValue())) {
                    return;
                }
                if (!AppSession.getInstance().isDataChanged())
                    AppSession.getInstance().setDataChanged(true);
                bindEntityToComponents();
                try {
                    refreshBehaviors();
                } catch (KlNotAvailableException e) {
                    MessageBox.showWarning("_Kursliste", "_Kursliste.KeineVerbindung");
                    AppSession.getInstance().disableKursliste();
                }
                // If no country is set and the state field's behaviour is not 4, Switzerland is
                // filled in by its ISO code and the flat-rate percentage is cleared to null. A
                // Kursliste failure only shows a warning and disables the Kursliste.
                if ((AppSession.getInstance().getEntity().getValue("child(WV0_NStaat)") == null) && getStateField().getBehavior() != 4) {
                    try {
                        long countryID = AppSession.getInstance().getKurslistenReader().getCountryIdByIsoCode(null, "CH");
                        AppSession.getInstance().getEntity().setValue("child(WV0_NStaat)", new Long(countryID), true);
                        // Reset pauschal StaA
                        AppSession.getInstance().getEntity().setValue("child(WV0_NPauschSteueranrechnungProzentInDlg)", null, true);
                    } catch (KlNotAvailableException e) {
                        MessageBox.showWarning("_Kursliste", "_Kursliste.KeineVerbindung");
                        AppSession.getInstance().disableKursliste();
                    }
                }

            }

        };

        // Now listen for change of underlying country and update the pauschale
        // Steueranrechnung accordingly
        PropertyChangeListener listenerCountry = new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                // The tax-credit lookup runs first. If it throws, both the changed flag and the
                // country-dependent update are skipped. The new value is cast to Double and
                // truncated, e.g. 8.0 gives state id 8.
                if (evt.getNewValue() == null || "".equals(evt.getNewValue())) {
                    return;
                }
                try {
                    updatePauschalTaxCredit();
                    if (!AppSession.getInstance().isDataChanged())
                        AppSession.getInstance().setDataChanged(true);
                    updateCountryDependent(((Double) evt.getNewValue()).intValue());
                } catch (KlNotAvailableException e) {
                    MessageBox.showWarning("_Kursliste", "_Kursliste.KeineVerbindung");
                    AppSession.getInstance().disableKursliste();
                }
            }
        };
        
        // Add listener for variable interest of bond
        PropertyChangeListener interestVariableListener = new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                // The listener reacts only to Double values and then rereads the flag from the
                // entity instead of using the event value. A flag of 0 or below leaves the rate
                // text as it is.
                if (!(evt.getNewValue() instanceof Double)) {
                    return;
                }
                Double intRateVar = (Double) AppSession.getInstance().getEntity().getValue("child(WV0_BZinssatzVariable)");
                if (intRateVar != null && intRateVar > 0) {
                    getInterestRateField().setText("VAR.");
                }
            }
        };

        // Add listener for changes of name, (Wertschrift) Art, or Staat
        PropertyChangeListener updateName = new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                // Derived entity values are refreshed only when the kind combo has a selection and
                // WV0_NWertart holds a value, whichever of the three watched fields changed.
                if (getArtField().getSelectedItem() != null) {
                    if (AppSession.getInstance().getEntity() != null
                            && AppSession.getInstance().getEntity().getValue("child(WV0_NWertart)") != null) {
                        ValueRefresher.refresh(AppSession.getInstance().getEntity());
                    }
                }
            }
        };

        // Add listener for selection of Vermögens Art
        PropertyChangeListener checkDevisenKonto = new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                // A selected asset type with a stored WV0_NVermoegenArt re-runs refreshBehaviors.
                // This also lets updateSpecialCheckbox re-mark the UID field for types 1, 3 and 9.
                if (getAssetTypeField().getSelectedItem() != null) {
                    if (AppSession.getInstance().getEntity() != null
                            && AppSession.getInstance().getEntity().getValue("child(WV0_NVermoegenArt)") != null) {
                        try {
                            refreshBehaviors();
                        } catch (Exception e) {}
                    }
                }
            }
        };

        // Now attach these listeners to the data access layer
        AppSession.getInstance().getEntity().addListener(updateName, "child(WV0_CName)");
        // WV0_NWertschriftArt and WV0_NStaat each get two listeners: updateName plus the kind or
        // the country listener.
        AppSession.getInstance().getEntity().addListener(updateName, "child(WV0_NWertschriftArt)");
        AppSession.getInstance().getEntity().addListener(updateName, "child(WV0_NStaat)");
        AppSession.getInstance().getEntity().addListener(listenerSecurityType, "child(WV0_NWertschriftArt)");
        AppSession.getInstance().getEntity().addListener(checkAusKursliste, "child(WV0_BAusKursliste)");
        AppSession.getInstance().getEntity().addListener(listenerCountry, "child(WV0_NStaat)");
        AppSession.getInstance().getEntity().addListener(interestVariableListener, "child(WV0_BZinssatzVariable)");
        
        // Add listener for the Vermögens Art
        AppSession.getInstance().getEntity().addListener(checkDevisenKonto, "child(WV0_NVermoegenArt)");
        
    }

    /**
     * This is called whenever the data has changed on screen,
     * i.e. based on some selection on combo/list in the dialog itself.
     */
    private void refreshBehaviors() throws KlNotAvailableException {

        // Each call first resets the affected components, so the switch below puts its overrides
        // on top of the defaults and not on the settings of the previous security type.
        int configuration = AppSession.getInstance().getSecurityType();
        
        getStateField().resetBehavior();
        getValorenNrField().resetBehavior();
        getIsinField().resetBehavior();
        getUidField().resetBehavior();
        getTitleField().resetBehavior();
        getArtField().resetBehavior();
        getEmissionInput().resetBehavior();
        getRedemptionInput().resetBehavior();
        getInterestRateField().resetBehavior();
        getSearchButton().resetBehavior();
        getInfoButton().resetBehavior();
        updateKurslisteTooltip();

        // Category 3 starts with the standard labels; security type 5 switches them to the loan
        // texts further down.
        if (AppSession.getInstance().getCategory() == 3) {
            setTitleLabels(true);
        }

        // The hint note starts at 3 and the more button at 1 on each call. The negative-income
        // check further down can change both.
        getHintNote().setBehavior(3);
        getMoreButton().setBehavior(1);
        
        // Two cases fall through: type 7 sets the more button before applying the type 10
        // settings, and type 9 updates the special checkbox before applying the settings of types
        // 8 and 22.
        switch (configuration) {
            
            case 1:
            case 3:
                updateSpecialCheckbox();
                break;
                
            case 5:
                getSearchButton().setBehavior(2);
                getInfoButton().setBehavior(3);
                getValorenNrField().setBehavior(4);
                getIsinField().setBehavior(4);
                getUidField().setBehavior(4);
                getKontoDepotField().setBehavior(4);
                getInterestRateField().setBehavior(0);
                setTitleLabels(false);
                break;
                
            case 6:
            case 11:
            case 13:
            case 14:
                getValorenNrField().setBehavior(0);
                getIsinField().setBehavior(0);
                getUidField().setBehavior(0);
                getKontoDepotField().setBehavior(4);
                getInterestRateField().setBehavior(0);
                break;
                
            case 7:
                getMoreButton().setBehavior(3);
                // falls through
            case 10:
                getSearchButton().setBehavior(2);
                getInfoButton().setBehavior(3);
                getValorenNrField().setBehavior(4);
                getIsinField().setBehavior(4);
                getUidField().setBehavior(4);
                getKontoDepotField().setBehavior(0);
                getInterestRateField().setBehavior(0);
                break;
                
            case 9:
                updateSpecialCheckbox();
                // falls through
            case 8:
            case 22:
                getSearchButton().setBehavior(2);
                getInfoButton().setBehavior(3);
                break;
                
            case 12:
                getSearchButton().setBehavior(2);
                getInterestRateField().setBehavior(4);
                getValorenNrField().setBehavior(0);
                getIsinField().setBehavior(0);
                getUidField().setBehavior(0);
                getKontoDepotField().setBehavior(4);
                break;
                
            case 24:
            case 25:
                getSearchButton().setBehavior(2);
                break;

            default:
                break;
        }
        // close runs after the switch, so its rules for changed data and for additional details
        // override the settings above. For example, the more button set to 3 for type 7 becomes 1
        // when WV0_CWeitereAngaben has text.
        close();
        
        // The country-dependent rules run after close, so the depot and quote settings for the
        // current country take precedence. A null country skips them.
        Double state = (Double) AppSession.getInstance().getEntity().getValue("child(WV0_NStaat)");
        if (state != null) {
            updateCountryDependent(state.intValue());        
        }

        // Both Kursliste income amounts are read as NumericValue. With the IUP flag set, either
        // amount below 0, e.g. -5.0 and 12.0, sets the more button to 3 and shows the
        // negative-income hint, overriding the decision made in close.
        boolean iup = AppSession.getInstance().getBoolean("child(WV0_BKlIup)");
        double ErtragOhneVst = ((NumericValue) AppSession.getInstance().getEntity().getField("child(WV0_NErtragOhneVstKursliste)")).doubleValue();
        double ErtragMitVst = ((NumericValue) AppSession.getInstance().getEntity().getField("child(WV0_NErtragMitVstKursliste)")).doubleValue();

        // If either of these amounts is negative, hide the more button and show a hint

        if (iup && (ErtragMitVst < 0 || ErtragOhneVst < 0)) {
            getMoreButton().setBehavior(3);
            String warning = Texts.getInstance().getText("_Hinweis.IUPnegErtrag");
            getHintNote().setHint(warning);
            getHintNote().setBehavior(1);
        }

        // These steps only raise levels: max keeps any value above 1, so a field at 4 stays at 4
        // and one at 0 becomes 1.
        if (AppSession.getInstance().isIdentificationEditable()) {
            getTitleField().setBehavior(max(getTitleField().getBehavior(), 1));
            getIsinField().setBehavior(max(getIsinField().getBehavior(), 1));
            getKontoDepotField().setBehavior(max(getKontoDepotField().getBehavior(), 1));
            getValorenNrField().setBehavior(max(getValorenNrField().getBehavior(), 1));
        }
        if (AppSession.getInstance().isFullEditMode()) {
            getDepotField().setBehavior(max(getDepotField().getBehavior(), 1));
            getEmissionInput().setBehavior(max(getEmissionInput().getBehavior(), 1));
            getRedemptionInput().setBehavior(max(getRedemptionInput().getBehavior(), 1));
            getQuoteField().setBehavior(max(getQuoteField().getBehavior(), 1));
            getStateField().setBehavior(max(getStateField().getBehavior(), 1));
            getUidField().setBehavior(max(getUidField().getBehavior(), 1));
            getArtField().setBehavior(max(getArtField().getBehavior(), 1));
            getInterestRateField().setBehavior(max(getInterestRateField().getBehavior(), 1));
        }

        // Disable the search button when showing historical data
        if (AppSession.getInstance().isHistorical() != null && AppSession.getInstance().isHistorical().booleanValue() == true) {
            // Historical data forces the search button to 2 as the last step, after every other
            // rule. A null historical flag counts as not historical.
            getSearchButton().setBehavior(2);
        }
    }

    /** Returns the larger of two integers.
     */
    private int max(int i, int j) {
        // On a tie j is returned, which equals i, so the result is the same.
        return i > j ? i : j;
    }

    /** This method manages all items depending on the country of the instrument.
     * It enables, disables, or hides relevant items accordingly.
     */
    private void updateCountryDependent(int stateID) throws KlNotAvailableException {
        // A country id unknown to the full Kursliste country list gives a null wrapper and leaves
        // all components unchanged, including the quote.
        ItemWrapper stateWrapper = AppSession.getInstance().getKurslistenReader().getAllCountries(null).getFromKey(stateID);

        if (stateWrapper != null) {
            Country country = (Country) stateWrapper.getValue();
            
            // For a US instrument in category 5 outside full edit mode, the depot field is set to
            // 0 and ticked, unless it is already at 0. Other countries in category 5 untick it and
            // reset its behaviour.
            if (country.getCountry().equals("US")) {
                switch (AppSession.getInstance().getCategory()) {
                    case 5:
                        if (!AppSession.getInstance().isFullEditMode() && getDepotField().getBehavior() != 0) {
                            getDepotField().setBehavior(0);
                            setDepotSwissSelected(true);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                switch (AppSession.getInstance().getCategory()) {
                    case 5:
                        setDepotSwissSelected(false);
                        getDepotField().resetBehavior();
                        break;
                    default:
                        break;
                }
            }
            // Category 3 is left out of the quote update and keeps the quote panel state set in
            // applyBehaviorsByType.
            if (AppSession.getInstance().getCategory() != 3) {
                updateQuoteBehavior();
            }
        }
    }


    /** This method is called to update the behavior of the Beteiligungsquote
     * It takes into account the fact whether its visible or not according
     * to the Type of Dialog
     */
    private void updateQuoteBehavior() {
        // When the quote is not visible, the panel gets 3 and the quote field is left untouched.
        // Otherwise the panel is reset and the field level follows the security type; types not
        // listed keep their current setting.
        if (!AppSession.getInstance().getSettings().isQuoteVisible()) {
            getQuotePanel().setBehavior(3);
            return;
        } else {
            getQuotePanel().resetBehavior();
        }

        switch (AppSession.getInstance().getSecurityType()) {
            case 1:
            case 3:
            case 8:
            case 9:
                // Types 1, 3, 8 and 9 get 0 only when the settings allow editing the quote, else
                // 4. Types 2 and 4 get 4 in every case.
                if (AppSession.getInstance().getSettings().isQuoteEditable()) {
                    getQuoteField().setBehavior(0);
                } else {
                    getQuoteField().setBehavior(4);
                }
                break;
            case 2:
            case 4:
                getQuoteField().setBehavior(4);
                break;
            default:
                break;
        }
    }

    /** This method changes the two labels Title and Emission to reflect
     * the context of the dialog based on whether a loan is shown or not.
     * 
     * @param isStandardLabel  boolean flag denoting that standard labels will be displayed
     */
    private void setTitleLabels(boolean isStandardLabel) {
        // Both labels always change together, so the title and emission labels never show a mix of
        // loan and standard texts.
        if (!isStandardLabel) {
            getTitleLabel().setText("_Wertschrift.TitelbezeichnungDarlehen");
            getEmissionLabel().setText("_Wertschrift.EmissionDarlehen");
        } else {
            getTitleLabel().setText("_Wertschrift.Titelbezeichnung");
            getEmissionLabel().setText("_Wertschrift.Emission");
        }
    }
    
    /**
     * This method updates the marking for specielle Besteuerung
     * It takes as a basis the vermögens art, and the configuration setting of
     * the program whether or not it is allowed
     */
    private void updateSpecialCheckbox() {

        // Nothing changes when special taxation is off or the position is foreign-only, so an
        // existing mark stays as it was.
        if (AppSession.getInstance().getSettings().isSpecialTaxationEnabled() && !AppSession.getInstance().isForeignOnly()) {

            Double assetTypeValue = (Double) AppSession.getInstance().getEntity().getValue("child(WV0_NVermoegenArt)");
            // A missing asset type counts as 0, which matches neither 8 nor 10, so the mark is
            // cleared.
            double assetType = assetTypeValue != null ? assetTypeValue.doubleValue() : 0;
            // The UID field is marked only at behaviour 0 with asset type 8 or 10. For example,
            // asset type 10 at behaviour 4 clears the mark.
            if (getUidField().getBehavior() == 0
            		&& (assetType == 8 
            				|| assetType == 10)) {
                getUidField().setMarked(true);
            } else {
                getUidField().setMarked(false);
            }
        }
    }

    /**
     * This method populates the different listSelectors on the dialog
     */
    private void populateComboBoxes() throws KlNotAvailableException {

        // Set the asset type
        ValueListRepository es = Jastine.getInstance().getValueLists();
        IKlKurslistenReader reader = AppSession.getInstance().getKurslistenReader();
        
        // Set the List of WertschriftArt
        switch (AppSession.getInstance().getCategory()) {
        // Categories other than 2, 3 and 5 keep whatever list model the kind combo already had.
        case 2 :
            getArtField().setListModel(new ItemListModel(es.getList("WertschriftArtAktien")));
            break ;
        case 3 :
            getArtField().setListModel(new ItemListModel(es.getList("WertschriftArtObligationen")));
            break ;
        case 5 :
            getArtField().setListModel(new ItemListModel(es.getList("WertschriftArtAktienDA1")));
            break ;
        default :
            break ;
        }

        // Add the vermögens art items now
        ItemList wl = es.getList(SecurityTypeLabels.getListName(AppSession.getInstance().getCategory()));
        
        // Leave out the items with key 20 if the filter is enabled
        if (AppSession.getInstance().getSettings().isAssetTypeFilterEnabled()) {
            // Filtering copies every item except key 20 into a new list in the original order, and
            // the list returned by the repository is not modified. For example, keys 10, 20, 30
            // give 10, 30.
            ItemList adjusted = new ItemList();
            for (int i = 0; i < wl.getSize(); i++) {
                ItemWrapper wrapper = (ItemWrapper) wl.getElementAt(i);
                if (wrapper.getKey() != 20) {
                    adjusted.add(wrapper);
                }
            }
            getAssetTypeField().setListModel(new ItemListModel(adjusted));
        } else {
            getAssetTypeField().setListModel(new ItemListModel(wl));
        }

        // Foreign-only positions get the country list without Switzerland. KlNotAvailableException
        // raised while filling the country list propagates out of the constructor.
        if (AppSession.getInstance().isForeignOnly()) {
            getStateField().setListModel(new ItemListModel(reader.getAllCountriesNoSwitzerland(null)));
        }        
        else {
            getStateField().setListModel(new ItemListModel(reader.getAllCountries(null)));
        }
    }
    
    /**
     * This method is responsible for binding the components from the GUI towards
     * the data entity Wertschrift
     */
    private void bindComponents() {
        // The adapters for the three combos and the depot checkbox are set before the bind calls
        // below.
        getStateField().setAdapter(new ComboBoxAdapter(getStateField()));
        getArtField().setAdapter(new ComboBoxAdapter(getArtField()));
        getAssetTypeField().setAdapter(new ComboBoxAdapter(getAssetTypeField()));
        getDepotField().setCheckBoxAdapter(new CheckBoxAdapter(getDepotField()));
        // The more button works in popup mode and is bound to WV0_CWeitereAngaben, the field that
        // close checks for text.
        getMoreButton().setPopupMode(true);

        // This bridges the data entry from GUI to the bean
        getValorenNrField().bind(AppSession.getInstance().getEntity(), "child(WV0_NValorNr)");
        // Each component is bound to one entity field path. The listeners and behaviour rules read
        // these same paths, so renaming a path here alone breaks those links.
        getIsinField().bind(AppSession.getInstance().getEntity(), "child(WV0_CIsin)");
        getUidField().bind(AppSession.getInstance().getEntity(), "child(WV0_CUidNr)");
        getTitleField().bind(AppSession.getInstance().getEntity(), "child(WV0_CName)");
        getArtField().bind(AppSession.getInstance().getEntity(), "child(WV0_NWertschriftArt)");
        getAssetTypeField().bind(AppSession.getInstance().getEntity(), "child(WV0_NVermoegenArt)");
        getStateField().bind(AppSession.getInstance().getEntity(), "child(WV0_NStaat)");
        getMoreButton().bind(AppSession.getInstance().getEntity(), "child(WV0_CWeitereAngaben)");
        getDepotField().bind(AppSession.getInstance().getEntity(), "child(WV0_BDepotSchweiz)");
        getQuoteField().bind(AppSession.getInstance().getEntity(), "child(WV0_NQuoteBeteiligung)");
        getInterestRateField().bind(AppSession.getInstance().getEntity(), "child(WV0_NZinssatz)");
        getKontoDepotField().bind(AppSession.getInstance().getEntity(), "child(WV0_CKontoNr)");
        getEmissionInput().bind(AppSession.getInstance().getEntity(), "child(WV0_DtEmission)");
        getRedemptionInput().bind(AppSession.getInstance().getEntity(), "child(WV0_DtFaelligkeit)");
        
        // Install and configure the traversal functionality of the panel
        getArtField().setTraversal(new ComboTraversal());
        // Each combo and the depot checkbox gets its own traversal instance.
        getAssetTypeField().setTraversal(new ComboTraversal());
        getStateField().setTraversal(new ComboTraversal());
        getDepotField().setCheckBoxTraversal(new CheckBoxTraversal());
    }

    /**
     * This method will bind the entity to an explicitly provided binder and collection
     * of components
     */
    private void bindEntityToComponents() {
        
        // Called from initialize and again whenever the security kind changes, each time with the
        // session's current binder. The depot field and the more button get no binder here.
        Binder binder = AppSession.getInstance().getBinder();
        getValorenNrField().setBinder(binder);
        getIsinField().setBinder(binder);
        getUidField().setBinder(binder);
        getTitleField().setBinder(binder);
        getArtField().setBinder(binder);
        getStateField().setBinder(binder);
        getAssetTypeField().setBinder(binder);
        getQuoteField().setBinder(binder);
        getInterestRateField().setBinder(binder);
        getKontoDepotField().setBinder(binder);
        getEmissionInput().setBinder(binder);
        getRedemptionInput().setBinder(binder);
    }

    /**
     * Sets the default country to 'Switzerland'.
     * This method is called during initialization and on reset.
     */
    private void setDefaultCountrySwitzerland() throws KlNotAvailableException {  
        // Switzerland is preset only for new, unchanged data that is not a StSl position, whose
        // category is not a special instrument and whose country was not preset. Any one of these
        // conditions blocks the preset.
        if (!AppSession.getInstance().hasStoredData() && !AppSession.getInstance().isStSlPosition()
                && !InstrumentClassifier.isSpecialInstrument(AppSession.getInstance().getCategory()) 
                && !AppSession.getInstance().isDataChanged()
                && !AppSession.getInstance().isCountryPreset()) {
            // The Swiss country id is looked up by its ISO code CH in the Kursliste and stored as
            // a Long.
            long countryID = AppSession.getInstance().getKurslistenReader().getCountryIdByIsoCode(null, "CH");    
            AppSession.getInstance().getEntity().setValue("child(WV0_NStaat)", new Long(countryID), true);
        }
    }

    /**
     * Resets the defaults and the component behaviours
     */
    @Override
    public void reset() {

        // The default country is re-applied only for unchanged data. A Kursliste failure shows a
        // warning and disables the Kursliste instead of aborting the reset, and close runs in
        // every case.
        if (AppSession.getInstance().isCountryDefaultEnabled()) {
            if (!AppSession.getInstance().isDataChanged()) {
                try {
                    setDefaultCountrySwitzerland();
                } catch (KlNotAvailableException e) {
                    MessageBox.showWarning("_Kursliste", "_Kursliste.KeineVerbindung");
                    AppSession.getInstance().disableKursliste();
                }
            }
        }
        
        close();
    }
    
    @Override
    public BasePanel getPanel() {
        // The dialog serves as its own panel for the host interface.
        return this;
    }

    /**
     * The given panel is ignored, since getPanel always returns this dialog.
     */
    @Override
    public void setPanel(BasePanel panel) { }

    @Override
    public boolean isModified() {
        // Reports modified in every case, whatever the session's changed flag says.
        return true;
    }

    @Override
    public LabelledItem getRecord() {
        // No record is provided; callers receive null.
        return null;
    }

    /**
     * save has an empty body, so calling it changes nothing in this dialog.
     */
    @Override
    public void save() { }

    /**
     * validateInput also has an empty body.
     */
    @Override
    public void validateInput() { }

    /**
     * Only the four identifier fields swap the default button. The current default is saved first,
     * and the search button becomes the default while it is enabled; a disabled search button
     * keeps the saved one. The cast requires the root pane's default button to be a DialogButton
     * or null.
     */
    public void focusGained(FocusEvent e) {
        // Change button to default content pane
        if (e.getSource() == this.getValorenNrField()
     		   || e.getSource() == this.getTitleField()
     		   || e.getSource() == this.getIsinField()
     		   || e.getSource() == this.getUidField()) {
         	if (this.getRootPane() != null) {
         		savedDefaultButton = (DialogButton) this.getRootPane().getDefaultButton();
                if (this.getSearchButton().isEnabled())
                    this.getRootPane().setDefaultButton(this.getSearchButton());
                else
                    this.getRootPane().setDefaultButton(savedDefaultButton);
            }        	
        }
    }

    /**
     * Focus loss from any other source returns early. For an identifier field the saved button is
     * restored, which is null if no identifier field gained focus before.
     */
    public void focusLost(FocusEvent evt) {
        // Revert default button again
        if (evt.getSource() != getValorenNrField()
     		   && evt.getSource() != getTitleField()
     		   && evt.getSource() != getIsinField()
     		   && evt.getSource() != getUidField()) {
        	return;
        }
     
        if (getRootPane() != null) {
			getRootPane().setDefaultButton(this.getSavedDefaultButton());            
        }
    }

	/**
	 * Returns the button saved at the last identifier focus; close and focusLost use it to restore
	 * the root pane's default button.
	 */
	public DialogButton getSavedDefaultButton() {
		return savedDefaultButton;
	}

}
