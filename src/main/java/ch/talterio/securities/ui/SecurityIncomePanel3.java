/*
 * Abstract base for income panels: a header with a booked-amount input and a taxable selection
 * sits above a content panel listing income items, with add and remove buttons on the right. Each
 * component is built lazily by its getter and cached in a field, so repeated calls return the same
 * instance. The add and remove buttons get actions created with this panel as their argument.
 * onAdd and onRemove change the content panel's item list and then call the abstract reloadData,
 * which subclasses implement to refresh their display. Selecting an entry in the taxable field
 * marks the panel dirty.
 */
package ch.talterio.securities.ui;

import ch.talterio.jfw.action.ActionFactory;
import ch.talterio.jfw.ui.ActionButton;
import ch.talterio.jfw.gui.BasePanel;
import ch.talterio.jfw.gui.ComponentSizes;
import ch.talterio.jfw.gui.EditablePanel;
import ch.talterio.jfw.gui.FieldLabel;
import ch.talterio.jfw.gui.InputField;
import ch.talterio.jfw.gui.SelectionField;
import ch.talterio.jfw.gui.TextLabel;
import ch.talterio.dialogs.IncomeContentPanel;
import ch.talterio.securities.SavableHost;
import ch.talterio.dialogs.actions.AddEntryAction;
import ch.talterio.dialogs.actions.AddRemoveHandler;
import ch.talterio.dialogs.actions.CancelAction;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;

import javax.swing.Box;
import javax.swing.SwingConstants;

/**
 * The class <code>SecurityIncomePanel3</code> is the base class for income panel displays. It shows the content
 * panel plus add and remove buttons, plus a header with the booked amount and the taxable selection.
 */
public abstract class SecurityIncomePanel3 extends EditablePanel implements AddRemoveHandler
{
    /**
     * Each component field starts null and is filled on the first call to its getter or create
     * method; later calls return the cached instance.
     */
    private BasePanel headerPanel = null;
    private BasePanel detailPanel = null;
    private IncomeContentPanel contentPanel = null;
    private ActionButton addButton = null;
    private ActionButton removeButton = null;
    private BasePanel fieldsPanel = null;
    private FieldLabel verbuchtLabel = null;
    private InputField amountField = null;
    private FieldLabel taxableLabel = null;
    private SelectionField taxableListener = null;

    /**
     * Protected so subclasses reach the same content panel that buildLayout places in the centre.
     */
    protected IncomeContentPanel getContentPanel()
    {
        if (contentPanel == null)
        {
            contentPanel = new IncomeContentPanel();
            contentPanel.setOpaque(false);
        }
        return contentPanel;
    }

    /**
     * Package-private, so subclasses and classes in this package can read the host passed to the
     * constructor.
     */
    SavableHost wvHost;

    public SecurityIncomePanel3(String resourcePrefix, SavableHost savableHost)
    {
        super(resourcePrefix);
        this.wvHost = savableHost;

        // The host is stored before the layout is built, so the host field is already set while
        // the components are created.
        this.buildLayout();
    }

    public SecurityIncomePanel3(SavableHost savableHost)
    {
        // Uses "_Wertschrift.Ertraege" as the default resource prefix.
        this("_Wertschrift.Ertraege", savableHost);
    }

    private void buildLayout()
    {
        this.setLayout(new BorderLayout());
        // Header on top, item list in the centre taking the remaining space, buttons on the right
        // edge.
        this.add(createHeaderPanel(), BorderLayout.NORTH);
        this.add(getContentPanel(), BorderLayout.CENTER);
        this.add(createDetailPanel(), BorderLayout.EAST);
    }

    private BasePanel createHeaderPanel()
    {
        if (this.headerPanel == null)
        {
            this.headerPanel = new BasePanel();
            this.headerPanel.setOpaque(false);
            this.headerPanel.setLayout(new BorderLayout());
            // Placing the fields panel at WEST gives it its preferred width instead of the
            // header's full width.
            this.headerPanel.add(createFieldsPanel(), BorderLayout.WEST);
        }
        return headerPanel;
    }

    /**
     * @return the panel with the add and remove buttons
     * @category Details
     */
    private BasePanel createDetailPanel()
    {
        GridBagConstraints constraints;

        if (this.detailPanel == null)
        {

            this.detailPanel = new BasePanel();
            this.detailPanel.setLayout(new GridBagLayout());
            this.detailPanel.setOpaque(false);
            // One constraints object is reused for all three rows; GridBagLayout copies the
            // constraints on each add, so later changes to gridy, fill and weighty do not affect
            // earlier rows.
            constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.insets = new Insets(0, 2, 5, 0);
            constraints.gridy = 1;
            this.detailPanel.add(getAddButton(), constraints);
            constraints.gridy = 2;
            this.detailPanel.add(getRemoveButton(), constraints);
            constraints.gridy = 3;
            constraints.fill = GridBagConstraints.VERTICAL;
            constraints.weighty = 1.0;
            // The strut in row 3 takes all extra height (weighty 1.0), so the add and remove
            // buttons stay at the top of the column.
            this.detailPanel.add(Box.createVerticalStrut(5), constraints);
        }
        return detailPanel;
    }

    /**
     * This method initializes addButton.
     * 
     * @return ch.talterio.jfw.gui.ActionButton
     */
    protected ActionButton getAddButton()
    {
        if (this.addButton == null)
        {
            this.addButton = new ActionButton();
            // The action is created through ActionFactory with an argument array that holds only
            // this panel, which implements AddRemoveHandler.
            this.addButton.setAction(ActionFactory.create(AddEntryAction.class, new Object[] {this }));
            addButton.setHorizontalTextPosition(SwingConstants.CENTER);
            this.addButton.setMargin(new Insets(2, 2, 0, 2));
            addButton.setFocusable(false);

        }
        return this.addButton;
    }

    /**
     * This method initializes removeButton.
     * 
     * @return ch.talterio.jfw.gui.ActionButton
     */
    protected ActionButton getRemoveButton()
    {
        if (this.removeButton == null)
        {
            this.removeButton = new ActionButton();
            // The remove button uses CancelAction, again with this panel as its only argument.
            this.removeButton.setAction(ActionFactory.create(CancelAction.class, new Object[] {this }));
            this.removeButton.setMargin(new Insets(2, 2, 0, 2));
            removeButton.setFocusable(false);

        }
        return this.removeButton;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.talterio.securities.actions.AddRemoveHandler#onAdd()
     */
    @Override
    public void onAdd()
    {
        // A new item is added to the content panel's item model before reloadData, so the subclass
        // refresh sees the added entry.
        getContentPanel().getItemList().getItemModel().addItem();
        reloadData();
    }

    /**
     * Called after every add and remove; subclasses refresh their display from the changed item
     * list here.
     */
    protected abstract void reloadData();

    /*
     * (non-Javadoc)
     * 
     * @see ch.talterio.securities.actions.AddRemoveHandler#onRemove()
     */
    @Override
    public void onRemove()
    {
        // Removes the item currently selected in the content panel, then lets the subclass
        // refresh.
        getContentPanel().removeSelectedItem();
        reloadData();
    }

    private BasePanel createFieldsPanel()
    {
        if (this.fieldsPanel == null)
        {
            this.fieldsPanel = new BasePanel();
            this.fieldsPanel.setOpaque(false);
            // Each label is added before its field, and each label's getter creates its field
            // through setLabelFor, so the later getter calls return those same instances.
            this.fieldsPanel.add(getVerbuchtLabel(), null);
            this.fieldsPanel.add(getAmountField(), null);
            this.fieldsPanel.add(getTaxableLabel(), null);
            this.fieldsPanel.add(getTaxableListener(), null);
        }
        return fieldsPanel;
    }

    protected TextLabel getVerbuchtLabel()
    {
        if (this.verbuchtLabel == null)
        {
            this.verbuchtLabel = new FieldLabel();
            this.verbuchtLabel.setText("_Ertrag.VerbuchtCHF");
            this.verbuchtLabel.setLabelFor(getAmountField());
        }
        return verbuchtLabel;
    }

    protected InputField getAmountField()
    {
        if (this.amountField == null)
        {
            this.amountField = new InputField();
            // amountField is assigned on the line before, so the nested getAmountField call
            // returns this same field instead of recursing; the preferred size is then computed
            // for 15 columns.
            amountField.setPreferredSize(ComponentSizes.forColumns(getAmountField(), 15));
            amountField.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return amountField;
    }

    protected TextLabel getTaxableLabel()
    {
        if (this.taxableLabel == null)
        {
            this.taxableLabel = new FieldLabel();
            this.taxableLabel.setText("_Ertrag.Unterliegt");
            this.taxableLabel.setLabelFor(getTaxableListener());
        }
        return taxableLabel;
    }

    protected SelectionField getTaxableListener()
    {
        if (this.taxableListener == null)
        {
            this.taxableListener = new SelectionField()
            {
                public void itemStateChanged(ItemEvent e)
                {

                    // Only a SELECTED change marks the panel dirty; a DESELECTED event leaves the
                    // dirty flag unchanged.
                    if (e.getStateChange() == ItemEvent.SELECTED)
                    {
                        setDirty(true);
                    }
                }
            };
        }
        return taxableListener;
    }
}
