/*
 * Sets up the detail panel of a security position from the session: it fills the security-type and
 * asset-kind combo boxes by session category and binds them and three text fields to data-model
 * paths. It then attaches the session edit handler and, when the Kursliste is available and
 * restricted mode is off, presets the country to Switzerland. A listener on the security name
 * refreshes derived values through ValueRefresher. Of the PositionPanelHost methods, only reset
 * does work: it presets the country again and then calls close, which returns at once.
 */
package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.events.ValueRefresher;
import ch.talterio.jastine.JastineRegistry;
import ch.talterio.jastine.codes.CodeTables;
import ch.talterio.jastine.editing.EditHandler;
import ch.talterio.jastine.swing.CodeRenderer;
import ch.talterio.jfw.Dialogs;
import ch.talterio.jfw.conversion.ComboBoxConverter;
import ch.talterio.jfw.ui.ActionButton;
import ch.talterio.jfw.gui.BasePanel;
import ch.talterio.jfw.models.CodeComboBoxModel;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.dialogs.LabelledItem;
import ch.talterio.securities.SavableHost;
import ch.talterio.dialogs.types.SecurityTypeLabels;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class SecurityDetailPanel2 extends SecurityPositionPanel2 implements PositionPanelHost
{
    private ActionButton valueField;

    /**
     * Constructor for SecurityDetailPanel2
     * 
     * @param savableHost
     * @throws KlNotAvailableException
     */
    public SecurityDetailPanel2(SavableHost savableHost) throws KlNotAvailableException
    {
        // The set-up steps run in a fixed order after the superclass has built the components that
        // the getters below return.
        super(savableHost);

        emptyInit();
        configureBehaviors();
        // The code models are set before bindFields, so each combo box already holds its entries
        // when it is bound and given a ComboBoxConverter built from it.
        populateTypeLists();
        bindFields();

        // A KlNotAvailableException from the country lookup, or from populateTypeLists above,
        // leaves the constructor, so no panel is returned and the edit handler and listener below
        // are never attached.
        if (AppSession.getInstance().isKurslisteAvailable() && !AppSession.getInstance().isRestrictedMode())
        {
            // preset the country with Switzerland
            setCountryToSwitzerland();
        }
        attachEditorHandler();
        addChangeListener();

    }

    private void setCountryToSwitzerland() throws KlNotAvailableException
    {
        // Looks up the Kursliste id for ISO code "CH", passing null as the first argument, and
        // stores it boxed as a Long in WV0_NStaat.
        long countryId = AppSession.getInstance().getKursliste().getCountryIdByIsoCode(null, "CH");
        AppSession.getInstance().getDataModel().setValue("child(WV0_NStaat)", new Long(countryId), true);
    }

    private void configureBehaviors()
    {
        getArtComboBox().setBehavior(4);

        // In manual mode the asset-kind combo's behavior is reset before behavior 4 is set;
        // otherwise both the combo and its label get behavior 3.
        if (AppSession.getInstance().isManualMode())
        {
            getVermoegensartComboBox().resetBehavior();
            getVermoegensartComboBox().setBehavior(4);
        }
        else
        {
            getVermoegensartLabel().setBehavior(3);
            getVermoegensartComboBox().setBehavior(3);
        }
    }

    @SuppressWarnings("unused")
    private void doNothing()
    {
    }

    private void addChangeListener()
    {
        PropertyChangeListener listener;

        listener = new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent e)
            {
                // Values are refreshed only when a security type is selected, the data model
                // exists and WV0_NWertart already holds a value; if any check fails, the name
                // change has no further effect.
                if (getArtComboBox().getSelectedItem() != null)
                {
                    if (AppSession.getInstance().getDataModel() != null)
                    {
                        if (AppSession.getInstance().getDataModel().getValue("child(WV0_NWertart)") != null)
                        {
                            ValueRefresher.refresh(AppSession.getInstance().getDataModel());
                        }
                    }

                }

            }
        };

        // Registered only for WV0_CName, so edits to other fields do not trigger this refresh.
        AppSession.getInstance().getDataModel().addPropertyChangeListener(listener, "child(WV0_CName)");

    }

    private void bindFields()
    {

        // Each combo's converter is built from that same combo box, linking its code model to the
        // bound model value.
        getArtComboBox().setValueConverter(new ComboBoxConverter(getArtComboBox()));
        getArtComboBox().bind(AppSession.getInstance().getDataModel(), "child(WV0_NWertschriftArt)");
        getArtComboBox().setCodeRenderer(new CodeRenderer());

        /*
         * fill combobox with types and bind them to the content
         */
        getVermoegensartComboBox().setValueConverter(new ComboBoxConverter(getVermoegensartComboBox()));
        getVermoegensartComboBox().bind(AppSession.getInstance().getDataModel(), "child(WV0_NVermoegenArt)");
        getVermoegensartComboBox().setCodeRenderer(new CodeRenderer());

        // The three text fields are bound directly, without a value converter.
        getStpflNrField().bind(AppSession.getInstance().getDataModel(), "child(WV0_CUnveStpfl)");

        getGemAdresseField().bind(AppSession.getInstance().getDataModel(), "child(WV0_CUnveAnschriftVertreter)");

        getErblasserField().bind(AppSession.getInstance().getDataModel(), "child(WV0_CUnveNameVoll)");
    }

    private void attachEditorHandler()
    {
        EditHandler editHandler;

        // All five bound fields share the single edit handler held by the session.
        editHandler = AppSession.getInstance().getEditHandler();
        getArtComboBox().setEditHandler(editHandler);
        getVermoegensartComboBox().setEditHandler(editHandler);
        getStpflNrField().setEditHandler(editHandler);
        getGemAdresseField().setEditHandler(editHandler);
        getErblasserField().setEditHandler(editHandler);

    }

    private void emptyInit()
    {
        return;
    }

    /**
     * the method <code>populateTypeLists</code> fills the type combo boxes depending on the position type.
     */
    private void populateTypeLists() throws KlNotAvailableException
    {
        CodeTables labels;

        labels = JastineRegistry.getInstance().getCodeTables();

        AppSession.getInstance().getKursliste();
        // Only categories 4 and 6 replace the type list; for any other category the type combo
        // keeps whatever code model it already has.
        switch (AppSession.getInstance().getCategory())
        {
        case 4:
            getArtComboBox().setCodeModel(new CodeComboBoxModel(labels.getCodes("WertschriftArtAndere")));
            break;

        case 6:
            getArtComboBox().setCodeModel(new CodeComboBoxModel(labels.getCodes("WertschriftArtAndereDA1")));
            break;

        default:
            break;
        }

        // The asset-kind list is set for every category, using the code-table key that
        // SecurityTypeLabels returns for the current category.
        getVermoegensartComboBox().setCodeModel(new CodeComboBoxModel(labels.getCodes(SecurityTypeLabels.getListKey(AppSession.getInstance().getCategory()))));

    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.talterio.securities.ui.PositionPanelHost#getPanel()
     */
    @Override
    public BasePanel getPanel()
    {
        return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.talterio.securities.ui.PositionPanelHost#setPanel(ch.talterio.jfw.gui.BasePanel)
     */
    @Override
    public void setPanel(BasePanel panel)
    {
        // nothing to do.
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.talterio.securities.ui.PositionPanelHost#reset()
     */
    @Override
    public void reset()
    {

        // Unlike the constructor, this checks only Kursliste availability before presetting the
        // country.
        if (AppSession.getInstance().isKurslisteAvailable())
        {
            // preset the country with Switzerland again
            try
            {
                setCountryToSwitzerland();
            }
            catch (KlNotAvailableException e)
            {
                // A lookup failure is reported to the user and passed to the session's handler
                // instead of being thrown, so reset always goes on to close.
                Dialogs.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
                AppSession.getInstance().handleKurslisteUnavailable();
            }
        }

        this.close();
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.talterio.securities.ui.PositionPanelHost#save()
     */
    @Override
    public void save()
    {
        return;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.talterio.securities.ui.PositionPanelHost#validateInput()
     */
    @Override
    public void validateInput()
    {
        return;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.talterio.securities.ui.PositionPanelHost#isModified()
     */
    @Override
    public boolean isModified()
    {

        // Returns true unconditionally, whatever has been edited.
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.talterio.securities.ui.PositionPanelHost#getRecord()
     */
    @Override
    public LabelledItem getRecord()
    {

        // Supplies no record object; callers get null.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.talterio.securities.ui.PositionPanelHost#close()
     */
    @Override
    public void close()
    {
        return;
    }
}
