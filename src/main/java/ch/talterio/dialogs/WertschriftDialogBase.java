/*
 * Builds an abstract Swing entry panel with a header bar on top and a three-tab pane below it.
 * Every component is created by its getter on the first call and cached in its field, so later
 * calls return the same instance. The constructor builds the whole tree at once through
 * getHeaderBar and getTabs, and this pulls in every subclass section. Subclasses supply the
 * variable parts through createSection with slot numbers 0 to 3. They redraw through refresh,
 * which the table handlers call after they change the change table. Once the layout is complete,
 * the panel registers itself with the application session as a CategoryIconTarget.
 */
package ch.talterio.dialogs;

import ch.talterio.dialogs.actions.AddRemoveHandler;
import ch.talterio.dialogs.actions.AddEntryAction;
import ch.talterio.dialogs.actions.CancelAction;
import ch.talterio.dialogs.table.ChangeTableModel;
import ch.talterio.dialogs.table.FocusMarker;
import ch.talterio.jfw.action.ActionFactory;
import ch.talterio.jfw.ui.ActionButton;
import ch.talterio.jfw.gui.BasePanel;
import ch.talterio.jfw.gui.FieldLabel;
import ch.talterio.jfw.gui.FrankenField;
import ch.talterio.jfw.gui.HeaderBar;
import ch.talterio.jfw.gui.HintPanel;
import ch.talterio.jfw.gui.InfoPanel;
import ch.talterio.jfw.gui.PushButton;
import ch.talterio.jfw.gui.ScrollPane;
import ch.talterio.jfw.gui.SizeUtil;
import ch.talterio.jfw.gui.TitledPanel;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.events.AppSession;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;

/**
 * WertschriftDialog.
 */
public abstract class WertschriftDialogBase extends BasePanel implements AddRemoveHandler,
        CategoryIconTarget
{
    private BasePanel headerPanel = null;

    private TitledPanel leftSection = null;

    private TitledPanel rightSection = null;

    private BasePanel detailPanel = null;

    private DialogTabbedPane tabs = null;

    private ScrollPane changesTab = null;

    private BasePanel notesPanel = null;

    private InfoPanel infoPanel = null;

    private ScrollPane wertschriftTab = null;

    private ScrollPane otherTab = null;

    private TitledPanel changesToolbar = null;

    private TitledPanel changesPanel = null;

    private BasePanel actionBar = null;

    private ScrollPane tableScroll = null;

    /**
     * Change table shown in the changes tab below the save and cancel buttons; clearChanges
     * assumes its model is a ChangeTableModel.
     */
    private FocusMarker veraenderungTable = null;

    private BasePanel buttonPanel = null;

    private ActionButton saveButton = null;

    private ActionButton cancelButton = null;

    private BasePanel wertschriftContent = null;

    private TitledPanel remarksHeader = null;

    private TitledPanel remarksPanel = null;

    private HeaderBar headerBar = null;

    private HintPanel hinweisPanel = null;

    private PushButton editButton = null;

    private BasePanel changesFieldsPanel = null;

    private FieldLabel endbestandVorjahrLabel = null;

    private FieldLabel endbestandRechnerischLabel = null;

    /**
     * The five amount fields below sit in column 1 of the changes grid, right-aligned, each paired
     * with one of the FieldLabels declared alongside.
     */
    private FrankenField endbestandVorjahrField = null;

    private FrankenField endbestandRechnerischField = null;

    private FieldLabel zuAbgaengeLabel = null;

    private FrankenField zuAbgaengeField = null;

    private FrankenField endbestandErfasstField = null;

    private FrankenField differenzField = null;

    private FieldLabel endbestandErfasstLabel = null;

    private FieldLabel differenzLabel = null;

    private BasePanel changesContent = null;
    /**
     * Package-private, so other classes in this package can read it; it is assigned before
     * initLayout runs, so subclass createSection overrides called during construction can already
     * use it.
     */
    DialogContext context;

    /**
     * Called by clearChanges and resetTable, and so also by onAdd, after the change table's state
     * changes; subclasses redraw from the current model here.
     */
    protected abstract void refresh();

    /**
     * creates new dialog
     */
    public WertschriftDialogBase(DialogContext context) throws KlNotAvailableException
    {
        // The whole component tree is built inside this superclass constructor, so createSection
        // runs before any subclass field initializers have run; overrides must not depend on
        // subclass fields. A KlNotAvailableException from any section aborts construction.
        super();
        this.context = context;
        initLayout();
    }

    /**
     * init layout
     */
    private void initLayout() throws KlNotAvailableException
    {
        // The header bar goes north and the tab pane fills the rest; building the tabs also builds
        // all three tab contents through their lazy getters.
        this.setLayout(new BorderLayout());
        this.add(getHeaderBar(), BorderLayout.NORTH);
        this.add(getTabs(), BorderLayout.CENTER);

        // Registration comes last, once the header bar and the rest of the tree exist; the cast
        // passes the panel under its CategoryIconTarget type rather than as an AddRemoveHandler.
        AppSession.getInstance().register((CategoryIconTarget) this);
    }

    /**
     * Returns a subclass-built panel for a numbered slot: 0 is the first header row, 1 the second
     * header row, 2 the body of the first tab, and 3 the header of both the changes tab and the
     * remarks tab. Slot 3 is requested twice, and a Swing component can have only one parent, so
     * each call must return a new panel. Callers then force opacity off, and for slots 1 and 3
     * they also replace the layout.
     */
    protected abstract TitledPanel createSection(int sectionNr) throws KlNotAvailableException;

    /**
     * This method initializes headerPanel
     * 
     * @return BasePanel
     */
    private BasePanel getHeaderPanel() throws KlNotAvailableException
    {
        // Stacks the two header sections in one column, the left section in row 0 and the right
        // section in row 1. Both stretch horizontally with weightx 1, and with weighty 0 they get
        // no extra height.
        if (headerPanel == null)
        {
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.ipadx = 0;
            gridBagConstraints1.ipady = 0;
            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints1.weightx = 1.0D;
            gridBagConstraints1.weighty = 0.0D;
            gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints1.gridy = 1;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0D;
            gridBagConstraints.weighty = 0.0D;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.gridy = 0;
            headerPanel = new BasePanel();
            headerPanel.setOpaque(false);
            headerPanel.setLayout(new GridBagLayout());
            headerPanel.add(getLeftSection(), gridBagConstraints);
            headerPanel.add(getRightSection(), gridBagConstraints1);

        }
        return headerPanel;
    }

    /**
     * This method initializes leftSection
     * 
     * @return TitledPanel
     */
    private TitledPanel getLeftSection() throws KlNotAvailableException
    {
        if (leftSection == null)
        {
            // Slot 0 keeps whatever layout the subclass gave it; only its opacity is changed, so
            // the tab background shows through.
            leftSection = createSection(0);
            leftSection.setOpaque(false);
        }
        return leftSection;
    }

    /**
     * This method initializes rightSection
     * 
     * @return TitledPanel
     */
    private TitledPanel getRightSection() throws KlNotAvailableException
    {
        if (rightSection == null)
        {
            FlowLayout flowLayout = new FlowLayout();
            flowLayout.setAlignment(FlowLayout.LEFT);
            flowLayout.setVgap(0);
            flowLayout.setHgap(0);
            // The flow layout is set after createSection returns, so it replaces any layout the
            // subclass chose for slot 1 and lines the children up left-aligned with no gaps.
            rightSection = createSection(1);
            rightSection.setOpaque(false);
            rightSection.setLayout(flowLayout);
        }
        return rightSection;
    }

    /**
     * This method initializes detailPanel
     * 
     * @return BasePanel
     */
    private BasePanel getDetailPanel()
    {
        if (detailPanel == null)
        {
            // The single cell stretches the info panel horizontally and anchors it north; weighty
            // 1 gives the cell all spare height, which keeps the info panel at the top instead of
            // centring it.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTH;
            gridBagConstraints.weightx = 1.0;
            detailPanel = new BasePanel();
            detailPanel.setOpaque(false);
            detailPanel.setLayout(new GridBagLayout());
            detailPanel.add(getInfoPanel(), gridBagConstraints);
        }
        return detailPanel;
    }

    /**
     * This method initializes tabs
     * 
     * @return DialogTabbedPane
     */
    protected DialogTabbedPane getTabs() throws KlNotAvailableException
    {
        if (tabs == null)
        {
            tabs = new DialogTabbedPane();
            tabs.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            // deriveFont with a float argument sets the point size, so the tab font grows by 4
            // points; for example, 12 becomes 16.
            tabs.setFont(tabs.getFont().deriveFont((float) 4 + tabs.getFont().getSize()));

            // The order of addTab fixes the indices that getCurrentTabPanel tests: 0 for this tab,
            // 1 for the changes tab and 2 for the last tab.
            tabs.addTab("_Dialoge.Wertpapier", null, getWertschriftTab(), null);
            tabs.addTab("_Dialoge.Veraenderungen", null, getChangesTab(), null);
            tabs.addTab("_Dialoge.Weiteres", null, getOtherTab(), null);
        }
        return tabs;
    }

    /**
     * This method initializes changesTab
     * 
     * @return ScrollPane
     */
    protected ScrollPane getChangesTab() throws KlNotAvailableException
    {
        if (changesTab == null)
        {
            // The changes tab puts the slot-3 toolbar above the titled changes panel, inside a
            // scroll pane without a border.
            BasePanel changesTabContent = new BasePanel();
            changesTabContent.setLayout(new BorderLayout());
            changesTabContent.setOpaque(true);
            changesTabContent.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            changesTabContent.add(getChangesToolbar(), BorderLayout.NORTH);
            changesTabContent.add(getChangesPanel(), BorderLayout.CENTER);
            changesTab = new ScrollPane();
            changesTab.setBorder(null);
            changesTab.setViewportView(changesTabContent);
        }
        return changesTab;
    }

    /**
     * This method initializes notesPanel
     * 
     * @return BasePanel
     */
    private BasePanel getNotesPanel()
    {
        if (notesPanel == null)
        {
            // A cell that fills both directions with full weight passes all the space the remarks
            // panel gives it down to the detail panel.
            GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
            gridBagConstraints41.insets = new Insets(0, 0, 0, 0);
            gridBagConstraints41.gridy = 0;
            gridBagConstraints41.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints41.fill = GridBagConstraints.BOTH;
            gridBagConstraints41.weightx = 1.0D;
            gridBagConstraints41.weighty = 1.0;
            gridBagConstraints41.gridx = 0;
            notesPanel = new BasePanel();
            notesPanel.setLayout(new GridBagLayout());
            notesPanel.setOpaque(false);
            notesPanel.add(getDetailPanel(), gridBagConstraints41);
        }
        return notesPanel;
    }

    /**
     * This method initializes infoPanel
     * 
     * @return InfoPanel
     */
    protected InfoPanel getInfoPanel()
    {
        // The first caller creates it, whether a subclass or getDetailPanel during construction,
        // so subclasses and the displayed detail panel always share one instance.
        if (infoPanel == null)
        {
            infoPanel = new InfoPanel();
        }
        return infoPanel;
    }

    /**
     * This method initializes wertschriftTab
     * 
     * @return ScrollPane
     */
    private ScrollPane getWertschriftTab() throws KlNotAvailableException
    {
        if (wertschriftTab == null)
        {
            // The first tab stacks the two header rows north, the slot-2 body in the centre and a
            // row with the hint panel and the edit button south.
            BasePanel wertschriftPanel = new BasePanel();
            wertschriftPanel.setLayout(new BorderLayout());
            wertschriftPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            wertschriftPanel.add(getHeaderPanel(), BorderLayout.NORTH);
            wertschriftPanel.add(getWertschriftContent(), BorderLayout.CENTER);

            // In this BorderLayout the hint panel takes all width left over in the centre, and the
            // edit button keeps its preferred width at the east edge.
            BasePanel editPanel = new BasePanel();
            editPanel.setLayout(new BorderLayout());
            editPanel.add(getHinweisPanel(), BorderLayout.CENTER);
            editPanel.add(getEditButton(), BorderLayout.EAST);
            editPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

            wertschriftPanel.add(editPanel, BorderLayout.SOUTH);

            wertschriftTab = new ScrollPane();
            wertschriftTab.setBorder(null);
            wertschriftTab.setViewportView(wertschriftPanel);
        }
        return wertschriftTab;
    }

    /**
     * This method initializes otherTab
     * 
     * @return ScrollPane
     */
    private ScrollPane getOtherTab() throws KlNotAvailableException
    {
        if (otherTab == null)
        {
            // The last tab is built like the changes tab: a second slot-3 header on top and the
            // titled remarks panel in the centre, in a scroll pane without a border.
            BasePanel otherTabComponent = new BasePanel();
            otherTabComponent.setOpaque(true);
            otherTabComponent.setLayout(new BorderLayout());
            otherTabComponent.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            otherTabComponent.add(getRemarksHeader(), BorderLayout.NORTH);
            otherTabComponent.add(getRemarksPanel(), BorderLayout.CENTER);

            otherTab = new ScrollPane();
            otherTab.setBorder(null);
            otherTab.setViewportView(otherTabComponent);
        }
        return otherTab;
    }

    /**
     * Lays out five label and amount pairs in a two-column grid. Rows 0 to 4 hold the Vorjahr,
     * ZuAbgaenge, Rechnerisch, Erfasst and Differenz pairs, with labels in column 0 and fields in
     * column 1 behind a 5-pixel left inset. Only the field constraints of rows 3 and 4 have
     * weightx 1, which gives column 1 all spare width. Fill NONE keeps each field at its preferred
     * width, anchored west.
     */
    protected BasePanel getChangesFieldsPanel()
    {
        if (changesFieldsPanel == null)
        {
            GridBagConstraints gridBagConstraints1111 = new GridBagConstraints();
            gridBagConstraints1111.gridx = 0;
            gridBagConstraints1111.anchor = GridBagConstraints.WEST;
            gridBagConstraints1111.gridy = 4;
            // Three labels are created inline here, not in their own getters, so they exist only
            // once this panel has been built; setLabelFor ties each one to its field.
            differenzLabel = new FieldLabel();
            differenzLabel.setLabelFor(getDifferenzField());
            differenzLabel.setText("_Veraenderungen.Differenz");
            GridBagConstraints gridBagConstraints1011 = new GridBagConstraints();
            gridBagConstraints1011.gridx = 0;
            gridBagConstraints1011.anchor = GridBagConstraints.WEST;
            gridBagConstraints1011.gridy = 3;
            endbestandErfasstLabel = new FieldLabel();
            endbestandErfasstLabel.setLabelFor(getEndbestandErfasstField());
            endbestandErfasstLabel.setText("_Veraenderungen.EndbestandErfasst");
            GridBagConstraints gridBagConstraints911 = new GridBagConstraints();
            gridBagConstraints911.fill = GridBagConstraints.NONE;
            gridBagConstraints911.gridy = 4;
            gridBagConstraints911.weightx = 1.0D;
            gridBagConstraints911.insets = new Insets(0, 5, 5, 0);
            gridBagConstraints911.anchor = GridBagConstraints.WEST;
            gridBagConstraints911.gridx = 1;
            GridBagConstraints gridBagConstraints811 = new GridBagConstraints();
            gridBagConstraints811.fill = GridBagConstraints.NONE;
            gridBagConstraints811.gridy = 3;
            gridBagConstraints811.weightx = 1.0D;
            gridBagConstraints811.insets = new Insets(0, 5, 5, 0);
            gridBagConstraints811.anchor = GridBagConstraints.WEST;
            gridBagConstraints811.gridx = 1;
            GridBagConstraints gridBagConstraints711 = new GridBagConstraints();
            gridBagConstraints711.anchor = GridBagConstraints.WEST;
            gridBagConstraints711.insets = new Insets(0, 5, 5, 0);
            gridBagConstraints711.gridx = 1;
            gridBagConstraints711.gridy = 1;
            gridBagConstraints711.weightx = 0.0D;
            gridBagConstraints711.fill = GridBagConstraints.NONE;
            GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
            gridBagConstraints61.anchor = GridBagConstraints.WEST;
            gridBagConstraints61.gridx = 0;
            gridBagConstraints61.gridy = 1;
            gridBagConstraints61.insets = new Insets(0, 0, 5, 0);
            zuAbgaengeLabel = new FieldLabel();
            zuAbgaengeLabel.setText("_Veraenderungen.ZuAbgaengeSteuerjahr");
            zuAbgaengeLabel.setLabelFor(getZuAbgaengeField());
            GridBagConstraints gridBagConstraints511 = new GridBagConstraints();
            gridBagConstraints511.anchor = GridBagConstraints.WEST;
            gridBagConstraints511.insets = new Insets(0, 5, 5, 0);
            gridBagConstraints511.gridx = 1;
            gridBagConstraints511.gridy = 2;
            gridBagConstraints511.weightx = 0.0D;
            gridBagConstraints511.fill = GridBagConstraints.NONE;
            GridBagConstraints gridBagConstraints411 = new GridBagConstraints();
            gridBagConstraints411.anchor = GridBagConstraints.WEST;
            gridBagConstraints411.insets = new Insets(0, 5, 5, 0);
            gridBagConstraints411.gridx = 1;
            gridBagConstraints411.gridy = 0;
            gridBagConstraints411.weightx = 0.0D;
            gridBagConstraints411.fill = GridBagConstraints.NONE;
            GridBagConstraints gridBagConstraints311 = new GridBagConstraints();
            gridBagConstraints311.anchor = GridBagConstraints.WEST;
            gridBagConstraints311.gridx = 0;
            gridBagConstraints311.gridy = 2;
            gridBagConstraints311.insets = new Insets(0, 0, 5, 0);
            endbestandRechnerischLabel = new FieldLabel();
            endbestandRechnerischLabel.setLabelFor(getEndbestandRechnerischField());
            endbestandRechnerischLabel.setText("_Veraenderungen.EndbestandRechnerisch");
            // These constraints set no gridx or gridy, so both stay RELATIVE; the Vorjahr label
            // lands in cell 0,0 because it is the first component added below.
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.anchor = GridBagConstraints.WEST;
            gridBagConstraints11.insets = new Insets(0, 0, 5, 0);
            changesFieldsPanel = new BasePanel();
            changesFieldsPanel.setLayout(new GridBagLayout());
            changesFieldsPanel.setOpaque(false);
            // The order of the add calls matters only for that first label; every later component
            // has explicit grid coordinates.
            changesFieldsPanel.add(getEndbestandVorjahrLabel(), gridBagConstraints11);
            changesFieldsPanel.add(endbestandRechnerischLabel, gridBagConstraints311);
            changesFieldsPanel.add(getEndbestandVorjahrField(), gridBagConstraints411);
            changesFieldsPanel.add(getEndbestandRechnerischField(), gridBagConstraints511);
            changesFieldsPanel.add(zuAbgaengeLabel, gridBagConstraints61);
            changesFieldsPanel.add(getZuAbgaengeField(), gridBagConstraints711);
            changesFieldsPanel.add(getEndbestandErfasstField(), gridBagConstraints811);
            changesFieldsPanel.add(getDifferenzField(), gridBagConstraints911);
            changesFieldsPanel.add(endbestandErfasstLabel, gridBagConstraints1011);
            changesFieldsPanel.add(differenzLabel, gridBagConstraints1111);
        }
        return changesFieldsPanel;
    }

    /**
     * This method initializes endbestandVorjahrLabel
     * 
     * @return FieldLabel
     */
    protected FieldLabel getEndbestandVorjahrLabel()
    {
        if (endbestandVorjahrLabel == null)
        {
            endbestandVorjahrLabel = new FieldLabel();
            endbestandVorjahrLabel.setLabelFor(getEndbestandVorjahrField());
            endbestandVorjahrLabel.setText("_Veraenderungen.EndbestandVorjahr");
        }
        return endbestandVorjahrLabel;
    }

    /**
     * This method initializes endbestandVorjahrField
     * 
     * @return FrankenField
     */
    protected FrankenField getEndbestandVorjahrField()
    {
        if (endbestandVorjahrField == null)
        {
            endbestandVorjahrField = new FrankenField();
            endbestandVorjahrField.setHorizontalAlignment(SwingConstants.RIGHT);
            // The field is stored before this nested getter call, so getEndbestandVorjahrField
            // returns the new instance instead of recursing; SizeUtil derives the preferred size
            // from the field with 20 as its size argument.
            endbestandVorjahrField.setPreferredSize(SizeUtil.preferredSize(getEndbestandVorjahrField(), 20));
        }
        return endbestandVorjahrField;
    }

    /**
     * This method initializes endbestandRechnerischField
     * 
     * @return FrankenField
     */
    protected FrankenField getEndbestandRechnerischField()
    {
        if (endbestandRechnerischField == null)
        {
            endbestandRechnerischField = new FrankenField();
            endbestandRechnerischField.setHorizontalAlignment(SwingConstants.RIGHT);
            // Same pattern as the Vorjahr field: the field is already assigned, so the nested
            // getter returns it and SizeUtil sizes it with the argument 20.
            endbestandRechnerischField.setPreferredSize(SizeUtil.preferredSize(getEndbestandRechnerischField(), 20));
        }
        return endbestandRechnerischField;
    }

    /**
     * This method initializes zuAbgaengeField
     * 
     * @return FrankenField
     */
    protected FrankenField getZuAbgaengeField()
    {
        if (zuAbgaengeField == null)
        {
            zuAbgaengeField = new FrankenField();
            zuAbgaengeField.setHorizontalAlignment(SwingConstants.RIGHT);
            // The nested getter returns the already stored field, so sizing cannot recurse.
            zuAbgaengeField.setPreferredSize(SizeUtil.preferredSize(getZuAbgaengeField(), 20));
        }
        return zuAbgaengeField;
    }

    /**
     * This method initializes endbestandErfasstField
     * 
     * @return FrankenField
     */
    protected FrankenField getEndbestandErfasstField()
    {
        if (endbestandErfasstField == null)
        {
            endbestandErfasstField = new FrankenField();
            endbestandErfasstField.setHorizontalAlignment(SwingConstants.RIGHT);
            // The nested getter returns the already stored field, so sizing cannot recurse.
            endbestandErfasstField.setPreferredSize(SizeUtil.preferredSize(getEndbestandErfasstField(), 20));
        }
        return endbestandErfasstField;
    }

    /**
     * This method initializes differenzField
     * 
     * @return FrankenField
     */
    protected FrankenField getDifferenzField()
    {
        if (differenzField == null)
        {
            differenzField = new FrankenField();
            differenzField.setHorizontalAlignment(SwingConstants.RIGHT);
            // The nested getter returns the already stored field, so sizing cannot recurse.
            differenzField.setPreferredSize(SizeUtil.preferredSize(getDifferenzField(), 20));
        }
        return differenzField;
    }

    /**
     * This method initializes changesToolbar
     * 
     * @return TitledPanel
     */
    private TitledPanel getChangesToolbar() throws KlNotAvailableException
    {
        if (changesToolbar == null)
        {
            FlowLayout flowLayout = new FlowLayout();
            flowLayout.setHgap(0);
            flowLayout.setAlignment(FlowLayout.LEFT);
            flowLayout.setVgap(0);
            // This is a separate createSection(3) call from the one in getRemarksHeader; a
            // left-aligned flow layout with no gaps then replaces the layout the subclass chose.
            changesToolbar = createSection(3);
            changesToolbar.setLayout(flowLayout);
            changesToolbar.setOpaque(false);
        }
        return changesToolbar;
    }

    /**
     * This method initializes changesPanel
     * 
     * @return TitledPanel
     */
    private TitledPanel getChangesPanel()
    {
        if (changesPanel == null)
        {
            // The field grid sits north at its preferred height, and the button bar with the table
            // fills the centre.
            changesPanel = new TitledPanel("_Wertschrift.Veraenderungen");
            changesPanel.setOpaque(false);
            changesPanel.setLayout(new BorderLayout());
            changesPanel.add(getChangesFieldsPanel(), BorderLayout.NORTH);
            changesPanel.add(getChangesContent(), BorderLayout.CENTER);
        }
        return changesPanel;
    }

    /**
     * This method initializes actionBar
     * 
     * @return BasePanel
     */
    private BasePanel getActionBar()
    {
        if (actionBar == null)
        {
            FlowLayout flowLayout2 = new FlowLayout();
            flowLayout2.setHgap(0);
            // Right alignment pushes the save and cancel pair to the right edge of the changes
            // area.
            flowLayout2.setAlignment(FlowLayout.RIGHT);
            flowLayout2.setVgap(0);
            actionBar = new BasePanel();
            actionBar.setOpaque(false);
            actionBar.setLayout(flowLayout2);
            actionBar.add(getButtonPanel(), null);
        }
        return actionBar;
    }

    /**
     * This method initializes tableScroll
     * 
     * @return ScrollPane
     */
    private ScrollPane getTableScroll()
    {
        if (tableScroll == null)
        {
            tableScroll = new ScrollPane();
            tableScroll.setOpaque(false);
            // A preferred width of 0 leaves the width to the centre of the surrounding
            // BorderLayout, which stretches it; the preferred height gives the table area 100
            // pixels.
            tableScroll.setPreferredSize(new Dimension(0, 100));
            tableScroll.setViewportView(getVeraenderungTable());
            // The table is set non-opaque, so this white viewport background is what shows behind
            // and below its rows.
            tableScroll.getViewport().setBackground(Color.white);
        }
        return tableScroll;
    }

    /**
     * This method initializes veraenderungTable
     * 
     * @return FocusMarker
     */
    protected FocusMarker getVeraenderungTable()
    {
        if (veraenderungTable == null)
        {
            // No model is set here; whatever model the table receives must be a ChangeTableModel,
            // or clearChanges throws a ClassCastException.
            veraenderungTable = new FocusMarker();
            veraenderungTable.setOpaque(false);
        }
        return veraenderungTable;
    }

    /**
     * This method initializes buttonPanel
     * 
     * @return BasePanel
     */
    private BasePanel getButtonPanel()
    {
        if (buttonPanel == null)
        {
            // One row, two columns and a 2-pixel gap give the save and cancel buttons equal
            // widths.
            GridLayout gridLayout = new GridLayout();
            gridLayout.setRows(1);
            gridLayout.setHgap(2);
            gridLayout.setColumns(2);
            buttonPanel = new BasePanel();
            buttonPanel.setOpaque(false);
            buttonPanel.setLayout(gridLayout);
            buttonPanel.add(getSaveButton(), null);
            buttonPanel.add(getCancelButton(), null);
        }
        return buttonPanel;
    }

    /**
     * This method initializes saveButton
     * 
     * @return ActionButton
     */
    protected ActionButton getSaveButton()
    {
        if (saveButton == null)
        {
            saveButton = new ActionButton();
            // ActionFactory receives the action class and this panel as the only argument, so the
            // action gets the dialog it belongs to; the cancel button below is built the same way.
            saveButton.setAction(ActionFactory.create(AddEntryAction.class, new Object[]{this}));
        }
        return saveButton;
    }

    /**
     * This method initializes cancelButton
     * 
     * @return ActionButton
     */
    protected ActionButton getCancelButton()
    {
        if (cancelButton == null)
        {
            cancelButton = new ActionButton();
            cancelButton.setAction(ActionFactory.create(CancelAction.class, new Object[]{this}));
        }
        return cancelButton;
    }

    protected BasePanel getWertschriftContent() throws KlNotAvailableException
    {
        if (wertschriftContent == null)
        {
            wertschriftContent = new BasePanel();
            wertschriftContent.setOpaque(false);
            wertschriftContent.setLayout(new BorderLayout());

            // Slot 2 fills the whole body of the first tab between the header rows and the hint
            // row.
            TitledPanel tmp = createSection(2);
            tmp.setOpaque(false);
            wertschriftContent.add(tmp, BorderLayout.CENTER);
        }
        return wertschriftContent;
    }

    /**
     * Gibt den aktuellen TabPanel anhand der selektierten Tabindex zurück.
     */
    protected BasePanel getCurrentTabPanel() throws KlNotAvailableException
    {
        // Reads the tabs field directly; the constructor has already filled it. Index 0 returns
        // the first tab's body and index 1 the changes content with its button bar and table. Any
        // other index, such as 2 for the last tab or -1 when nothing is selected, returns null, so
        // callers must handle null.
        if (tabs.getSelectedIndex() == 0)
        {
            return getWertschriftContent();
        }
        else if (tabs.getSelectedIndex() == 1)
        {
            return getChangesContent();
        }
        return null;
    }

    protected PushButton getEditButton()
    {
        if (editButton == null)
        {
            editButton = new PushButton();
            editButton.setText("_Buttons.bearbeiteEStA");
            editButton.setDefaultBehavior(3);
        }
        return editButton;
    }

    protected HintPanel getHinweisPanel()
    {
        if (hinweisPanel == null)
        {
            hinweisPanel = new HintPanel();
            hinweisPanel.setTitle("_Allgemein.Hinweis");
            // The outer empty border adds 5 pixels on the right, outside the panel's own border,
            // as a gap before the edit button beside it.
            CompoundBorder b = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,
                                                                                                    0,
                                                                                                    0,
                                                                                                    5),
                                                                     hinweisPanel.getBorder());
            hinweisPanel.setBorder(b);
            // The field is already assigned, so this getter call returns the same panel instead of
            // building another.
            getHinweisPanel().setDefaultBehavior(3);
        }
        return hinweisPanel;
    }

    private TitledPanel getRemarksHeader() throws KlNotAvailableException
    {
        if (remarksHeader == null)
        {
            FlowLayout flowLayout3 = new FlowLayout();
            flowLayout3.setHgap(0);
            flowLayout3.setAlignment(FlowLayout.LEFT);
            flowLayout3.setVgap(0);
            // The second slot-3 section, shown at the top of the last tab; its layout is replaced
            // just like the changes toolbar's.
            remarksHeader = createSection(3);
            remarksHeader.setLayout(flowLayout3);
            remarksHeader.setOpaque(false);
        }
        return remarksHeader;
    }

    private TitledPanel getRemarksPanel()
    {
        if (remarksPanel == null)
        {
            remarksPanel = new TitledPanel();
            remarksPanel.setLayout(new BorderLayout());
            remarksPanel.setOpaque(false);
            remarksPanel.setTitle("_Wertschrift.Bemerkungen");
            // Placed north, the notes panel keeps its preferred height at the top of the remarks
            // panel instead of stretching to its full height.
            remarksPanel.add(getNotesPanel(), BorderLayout.NORTH);
        }
        return remarksPanel;
    }

    /**
     * This method initializes headerBar
     * 
     * @return HeaderBar
     */
    protected HeaderBar getHeaderBar()
    {
        if (headerBar == null)
        {

            // Its icon panel starts empty and is filled later through setHeaderIcon.
            headerBar = new HeaderBar();
            headerBar.setTitle("_Dialoge.Erfassung");
        }
        return headerBar;
    }

    private BasePanel getChangesContent()
    {
        if (changesContent == null)
        {
            BorderLayout borderLayout = new BorderLayout();
            borderLayout.setHgap(0);
            // The 5-pixel vertical gap separates the button bar from the table below it.
            borderLayout.setVgap(5);
            changesContent = new BasePanel();
            changesContent.setOpaque(false);
            changesContent.setLayout(borderLayout);
            changesContent.add(getActionBar(), BorderLayout.NORTH);
            changesContent.add(getTableScroll(), BorderLayout.CENTER);
        }
        return changesContent;
    }

    @Override
    public void clearChanges()
    {
        // Empties the change list held by the table model in place, then lets the subclass redraw;
        // clearing a list that is already empty still triggers refresh.
        ChangeTableModel ctm = (ChangeTableModel) getVeraenderungTable().getModel();
        ctm.getChanges().clear();
        refresh();
    }

    @Override
    public void resetTable()
    {
        // The reset is left to the table itself, and every reset is followed by a redraw.
        getVeraenderungTable().reset();
        refresh();
    }

    @Override
    public void onAdd()
    {
        // The reset and its refresh run before addItem, so the new entry starts from a reset
        // table, and the redraw happens before the new item exists.
        resetTable();
        getVeraenderungTable().addItem();
    }

    @Override
    public void setHeaderIcon(ImageIcon icon, String tooltipText)
    {
        // The icon panel is emptied first, so at most one icon is ever shown, and a null icon
        // simply clears the previous one. A null tooltip leaves the label without one, and
        // validate lays the icon panel out again after its children change.
        getHeaderBar().getIconPanel().removeAll();
        if (icon != null)
        {
            JLabel iconLabel = new JLabel(icon);
            if (tooltipText != null) // Have a tooltip text
            {
                iconLabel.setToolTipText(tooltipText);
            }
            getHeaderBar().getIconPanel().add(iconLabel);
        }
        getHeaderBar().getIconPanel().validate();
    }
}
