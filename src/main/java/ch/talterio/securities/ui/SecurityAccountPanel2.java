package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.editing.EditHandler;
import ch.talterio.jfw.gui.BasePanel;
import ch.talterio.jfw.gui.ValueConverter;
import ch.talterio.dialogs.LabelledItem;
import ch.talterio.securities.SavableHost;
import ch.talterio.securities.types.SecurityTypeRules;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The class <code>SecurityAccountPanel2</code> is the panel that shows the number, kind and title of a security.
 */
public class SecurityAccountPanel2 extends SecurityIdentityPanel implements PositionPanelHost
{

    /**
     * Constructor for SecurityAccountPanel2
     * 
     * @param resourcePrefix
     * @param savableHost
     */
    public SecurityAccountPanel2(String resourcePrefix, SavableHost savableHost)
    {
        super(resourcePrefix, savableHost);
        initComponents();

    }

    /**
     * Constructor for SecurityAccountPanel2
     * 
     * @param savableHost
     */
    public SecurityAccountPanel2(SavableHost savableHost)
    {
        super(savableHost);
        initComponents();
    }

    /**
     * the method <code>initComponents</code> initializes the components of this panel.
     */
    private void initComponents()
    {
        // Behaviors are set before binding. The type listener is registered before the kind field
        // is bound to the same model path.
        setBehaviors();
        addTypeListener();
        bindData();
        bindHandler();
    }

    private void setBehaviors()
    {
        // All three fields get behavior 1, but only the valor number field receives the edit
        // handler in bindHandler.
        getValorenNoField().setBehavior(1);
        getKindField().setBehavior(1);
        getTitleField().setBehavior(1);
    }

    /**
     * the method <code>addTypeListener</code> switches the number label when the Wertschrift type changes.
     */
    private void addTypeListener()
    {
        // Listens on Wertschrift type changes
        PropertyChangeListener listener = new PropertyChangeListener()
        {

            @Override
            public void propertyChange(PropertyChangeEvent evt)
            {
                // only for position type 3 the labels are exchanged
                if (AppSession.getInstance().getCategory() == 3 && evt.getNewValue() instanceof Double)
                {
                    // The Double is truncated to int, so 7.0 selects the account-number label and
                    // every other type selects the valor-number label.
                    if (((Double) evt.getNewValue()).intValue() == 7)
                    {
                        getValorenNoLabel().setText("_Wertschrift.KontoNr");
                    }
                    else
                    {
                        getValorenNoLabel().setText("_Wertschrift.ValorenNr");
                    }
                }

            }
        };
        // Same model path as the kind field bound in bindData.
        AppSession.getInstance().getDataModel().addPropertyChangeListener(listener, "child(WV0_NWertschriftArt)");
    }

    /**
     * the method <code>bindData</code> binds the fields to the data model.
     */
    private void bindData()
    {

        getValorenNoField().bind(AppSession.getInstance().getDataModel(), "child(WV0_NValorNr)");
        getKindField().bind(AppSession.getInstance().getDataModel(), "child(WV0_NWertschriftArt)");
        getTitleField().bind(AppSession.getInstance().getDataModel(), "child(WV0_CName)");

        // converts the stored Wertschrift type for display depending on the position type
        getKindField().setValueConverter(new ValueConverter()
        {

            public Object convertFromModel(Object value)
            {
                // Maps the stored type to its display type for the category that is current at
                // conversion time. A null or non-Double model value throws here.
                return SecurityTypeRules.getDisplayType(AppSession.getInstance().getCategory(), ((Double) value)
                    .intValue());
            }

            public Object convertToModel(Object value)
            {
                // Values go back to the model unchanged; the display type is not mapped back.
                return value;
            }
        });

    }

    /**
     * the method <code>bindHandler</code> attaches the edit handler.
     */
    private void bindHandler()
    {
        EditHandler handler = AppSession.getInstance().getEditHandler();
        getValorenNoField().setEditHandler(handler);

    }

    /**
     * the method <code>max</code> returns the larger of both values.
     * 
     * @param a
     * @param b
     * @return the larger value
     */
    private int max(int a, int b)
    {
        return a > b ? a : b;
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
    // nothing to do.
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.talterio.securities.ui.PositionPanelHost#close()
     */
    @Override
    public void close()
    {
    // nothing to do.
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.talterio.securities.ui.PositionPanelHost#save()
     */
    @Override
    public void save()
    {
    // nothing to do.
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.talterio.securities.ui.PositionPanelHost#validateInput()
     */
    @Override
    public void validateInput()
    {
    // nothing to do.
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.talterio.securities.ui.PositionPanelHost#isModified()
     */
    @Override
    public boolean isModified()
    {

        // Always reports modified.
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

        // Provides no record.
        return null;
    }

}
