/*
 * Builds a titled Swing form of labels, right-aligned input fields, a category combo box and check
 * boxes, and exposes them through the SecurityPanelView accessors. Most components are created
 * lazily by their getters and cached in fields. The constructor calls buildLayout, which runs
 * getContentPanel once; that method calls the getters, places each component on a six-column
 * GridBagLayout grid and pairs labels with fields through setLabelFor. Several other accessors
 * return a fresh, unstored component on every call. A separate info label shows a hint popup while
 * the mouse is over it.
 */
package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.events.DateRange;
import ch.talterio.jfw.Messages;
import ch.talterio.jfw.ResourceLoader;
import ch.talterio.jfw.components.DateInput;
import ch.talterio.jfw.components.FormFocusTraversalPolicy;
import ch.talterio.jfw.components.FormLabel;
import ch.talterio.jfw.gui.FormPanel;
import ch.talterio.jfw.components.HintPopup;
import ch.talterio.jfw.gui.InputField;
import ch.talterio.jfw.components.OptionCheckBox;
import ch.talterio.jfw.components.PeriodField;
import ch.talterio.jfw.gui.SizeUtil;
import ch.talterio.jfw.components.StateCheckBox;
import ch.talterio.jfw.gui.TitledPanel;
import ch.talterio.jfw.gui.ValueRenderer;
import ch.talterio.securities.controls.CategoryComboBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

public class SteuerwertAndereTitledPanel extends TitledPanel implements SecurityPanelView {
    /**
     * Used here to log a warning when the focus traversal setup in getContentPanel fails.
     */
    static final Logger logger = Logger.getLogger(
        "wvgui." + "panels.SteuerwertAndereTitledPanelVE");
    /**
     * Stays null until the first getContentPanel call, which builds and keeps the whole form.
     */
    private FormPanel contentPanel = null;


    /**
     * Each of these stays null until its getter first runs. The getter names follow the
     * SecurityPanelView contract rather than the field names; for example, totalLabel is returned
     * by getAmountLabel and totalField by getDateField.
     */
    private FormLabel totalLabel = null;
    private FormLabel currencyLabel = null;
    private FormLabel rateLabel = null;
    private FormLabel valueLabel = null;
    private InputField valueField = null;
    private CategoryComboBox currencyCombo = null;
    private InputField rateField = null;
    private InputField totalField = null;
    private InputField auxField = null;
    private InputField spareField = null;
    private OptionCheckBox ertragAmount = null;
    private OptionCheckBox ertragValue = null;
    private InputField buchwertField = null;
    private FormLabel buchwertLabel = null;
    private FormLabel aufwendungenLabel = null;
    private InputField aufwendungenField = null;
    private StateCheckBox mitarbeiterBox = null;
    private FormLabel sperrfristLabel = null;
    private PeriodField summaryPanel = null;
    private FormLabel infoLabel = null;
    /**
     * super(title) must run before buildLayout, so every laid-out component exists once
     * construction returns.
     */
    public SteuerwertAndereTitledPanel(String title) {
        super(title);
        buildLayout();
    }
    /**
     * The title comes from formatting a message key with the reference date text as its single
     * argument.
     */
    public SteuerwertAndereTitledPanel() {
        this(Messages.getInstance().formatText("_Wertschrift.SteuerwertPer",new String[] {
                DateRange.getReferenceDateText()}));
    }
    /**
     * Adds the form with null constraints, so its placement is left to TitledPanel's own layout.
     */
    private void buildLayout() {
        add(getContentPanel(), null);
    }
    /**
     * Builds the form on the first call and returns the same panel afterwards. Each constraints
     * object serves exactly one component, and the grid position comes from these constraints, not
     * from the order of the add calls.
     */
    private FormPanel getContentPanel() {
        if (contentPanel == null) {
            // Row 3, column 3, for the book value label from getTitleLabel. A left inset of 200
            // pixels pushes the column-3 labels away from the fields in columns 1 and 2.
            GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
            gridBagConstraints13.gridx = 3;
            gridBagConstraints13.insets = new Insets(0,200,4,0);
            gridBagConstraints13.anchor = GridBagConstraints.WEST;
            gridBagConstraints13.gridy = 3;

            // Row 3, column 5, for getNoteField. This is the only constraint with a nonzero
            // weightx, so column 5 takes all extra horizontal space and columns 0 to 4 stay packed
            // to the left.
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.fill = GridBagConstraints.VERTICAL;
            gridBagConstraints12.gridy = 3;
            gridBagConstraints12.weightx = 1.0;
            gridBagConstraints12.insets = new Insets(0, 10, 4, 0);
            gridBagConstraints12.anchor = GridBagConstraints.WEST;
            gridBagConstraints12.gridx = 5;

            // Row 0, starting at column 4 and spanning four columns, for the check box from
            // getCheckBox.
            GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
            gridBagConstraints18.anchor = GridBagConstraints.WEST;
            gridBagConstraints18.gridx = 4;
            gridBagConstraints18.gridy = 0;
            gridBagConstraints18.gridwidth = 4;
            gridBagConstraints18.insets = new Insets(0, 20, 4, 0);

            // Row 0, column 5, for the check box from getOptionBox, which therefore shares row 0
            // with getCheckBox.
            GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
            gridBagConstraints17.anchor = GridBagConstraints.WEST;
            gridBagConstraints17.gridx = 5;
            gridBagConstraints17.gridy = 0;
            gridBagConstraints17.insets = new Insets(0, 10, 4, 0);

            // Row 1, column 5, for getCurrencyField. Fill NONE keeps the field at its 15-column
            // preferred width.
            GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
            gridBagConstraints16.anchor = GridBagConstraints.WEST;
            gridBagConstraints16.insets = new Insets(0, 10, 4, 0);
            gridBagConstraints16.gridx = 5;
            gridBagConstraints16.gridy = 1;
            gridBagConstraints16.weightx = 0.0D;
            gridBagConstraints16.fill = GridBagConstraints.NONE;

            // Row 1, column 4, for getDateField. The 20-pixel left inset separates it from its
            // label in column 3.
            GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
            gridBagConstraints14.anchor = GridBagConstraints.WEST;
            gridBagConstraints14.gridx = 4;
            gridBagConstraints14.gridy = 1;
            gridBagConstraints14.ipadx = 0;
            gridBagConstraints14.insets = new Insets(0, 20, 4, 0);

            // Row 1, column 3, for the label from getAmountLabel, which points at the date field
            // in column 4.
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.anchor = GridBagConstraints.WEST;
            gridBagConstraints5.insets = new Insets(0,200,4,0);
            gridBagConstraints5.gridx = 3;
            gridBagConstraints5.gridy = 1;
            gridBagConstraints5.weightx = 0.0;
            gridBagConstraints5.gridwidth = 1;
            gridBagConstraints5.ipadx = 1;
            gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;


            // Row 1, columns 1 to 2, filled horizontally, for the combo box from getSecurityModel.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(0, 15, 4, 0);
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

            // Unlike most labels, this one is created directly rather than through a lazy getter.
            // Despite its name, it labels the amount field in row 2.
            rateLabel = new FormLabel();
            rateLabel.setLabelFor(getAmountField());
            rateLabel.setText("_Wertschrift.Kurs");

            // Row 1, column 0, for currencyLabel, which labels the combo box in the same row.
            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.anchor = GridBagConstraints.WEST;
            gridBagConstraints7.gridx = 0;
            gridBagConstraints7.gridy = 1;
            gridBagConstraints7.insets = new Insets(0, 0, 4, 0);

            currencyLabel = new FormLabel();
            currencyLabel.setLabelFor(getSecurityModel());
            currencyLabel.setText("_Wertschrift.Waehrung");

            // Row 2, column 0, for rateLabel.
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.anchor = GridBagConstraints.WEST;
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridy = 2;
            gridBagConstraints2.insets = new Insets(0, 0, 4, 0);

            // Row 2, columns 1 to 2, filled horizontally, for getAmountField.
            GridBagConstraints gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.anchor = GridBagConstraints.WEST;
            gridbagconstraints.gridx = 1;
            gridbagconstraints.gridy = 2;
            gridbagconstraints.insets = new Insets(0, 15, 4, 0);
            gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
            gridbagconstraints.gridwidth = 2;

            // Row 2, column 3, for the label from getNoteLabel.
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.anchor = GridBagConstraints.WEST;
            gridBagConstraints11.insets = new Insets(0,200,4,0);
            gridBagConstraints11.gridx = 3;
            gridBagConstraints11.gridy = 2;
            gridBagConstraints11.weightx = 0.0;
            gridBagConstraints11.gridwidth = 1;
            gridBagConstraints11.ipadx = 1;
            gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;

            // Row 2, column 4, for getCountField, which sits beside its label in column 3.
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.anchor = GridBagConstraints.WEST;
            gridBagConstraints1.gridx = 4;
            gridBagConstraints1.gridy = 2;
            gridBagConstraints1.gridwidth = 1;
            gridBagConstraints1.insets = new Insets(0, 20, 4, 0);


            contentPanel = new FormPanel();

            // Any exception here, including one from creating the policy, also skips
            // setFocusTraversalPolicy. The panel then keeps the default focus order and only the
            // warning is logged.
            try {
                // invoked reflectively because not every JRE offers this method
                contentPanel.getClass().getMethod(
                    "setFocusTraversalPolicyProvider",
                    new Class[] {boolean.class}).invoke(contentPanel,
                    new Object[] {new Boolean(true)});
                FormFocusTraversalPolicy traversalPolicy = new FormFocusTraversalPolicy();
                contentPanel.setFocusTraversalPolicy(traversalPolicy);
            } catch (Exception ex) {
                logger.warn(
                    "setFocusTraversalPolicyProvider() steht nicht zur Verfügung, da das aktuelle JRE diese Methode " +
                    "nicht unterstützt.");
            }
            contentPanel.setLayout(new GridBagLayout());
            contentPanel.setOpaque(false);
            // Each getter call here creates its component on first use. Label getters also create
            // their target fields through setLabelFor, so creation order does not depend on the
            // order of these add calls.
            contentPanel.add(getSecurityModel(), gridBagConstraints);
            contentPanel.add(getAmountField(), gridbagconstraints);
            contentPanel.add(getDateField(), gridBagConstraints14);
            contentPanel.add(getCurrencyField(), gridBagConstraints16);
            contentPanel.add(getNoteField(), gridBagConstraints12);
            contentPanel.add(getCheckBox(), gridBagConstraints18);
            contentPanel.add(getOptionBox(), gridBagConstraints17);
            contentPanel.add(currencyLabel, gridBagConstraints7);
            contentPanel.add(getAmountLabel(), gridBagConstraints5);
            contentPanel.add(rateLabel, gridBagConstraints2);
            contentPanel.add(getTitleLabel(), gridBagConstraints13);
            contentPanel.add(getNoteLabel(), gridBagConstraints11);
            contentPanel.add(getCountField(), gridBagConstraints1);

        }
        return contentPanel;
    }

    /**
     * Building this label also creates the date field through setLabelFor(getDateField()) if it
     * does not exist yet.
     */
    @Override
    public FormLabel getAmountLabel() {
        if (totalLabel == null) {
            totalLabel = new FormLabel();
            totalLabel.setLabelFor(getDateField());
            totalLabel.setText("_Wertschrift.SteuerwertTotal");
        }
        return totalLabel;
    }

    /**
     * valueField is assigned before the nested getCurrencyField call inside forColumns, so that
     * call returns the new field instead of recursing. The width is then 15 columns of that
     * field's own metrics. The other lazy field getters use the same pattern.
     */
    @Override
    public InputField getCurrencyField() {
        if (valueField == null) {

            valueField = new InputField();
            valueField.setHorizontalAlignment(InputField.RIGHT);
            valueField.setPreferredSize(SizeUtil.forColumns(getCurrencyField(),
                                       15));
        }
        return valueField;
    }

    /**
     * Uses the same self-referencing sizing pattern. Category and mode are both set to 3 after
     * sizing.
     */
    @Override
    public CategoryComboBox getSecurityModel() {
        if (currencyCombo == null) {
            currencyCombo = new CategoryComboBox();
            currencyCombo.setPreferredSize(SizeUtil.forColumns(getSecurityModel(),
                                              15));
            currencyCombo.setCategory(3);
            currencyCombo.setMode(3);
        }
        return currencyCombo;
    }

    /**
     * Cached right-aligned field, 15 columns wide, placed in row 2 and labeled by rateLabel.
     */
    @Override
    public InputField getAmountField() {
        if (rateField == null) {
            rateField = new InputField();
            rateField.setHorizontalAlignment(InputField.RIGHT);
            rateField.setPreferredSize(SizeUtil.forColumns(getAmountField(),
                                       15));
        }
        return rateField;
    }

    /**
     * Cached right-aligned field, 15 columns wide, placed in row 1, column 4, and labeled by
     * getAmountLabel.
     */
    @Override
    public InputField getDateField() {
        if (totalField == null) {
            totalField = new InputField();
            totalField.setHorizontalAlignment(InputField.RIGHT);
            totalField.setPreferredSize(SizeUtil.forColumns(getDateField(),
                                        15));
        }
        return totalField;
    }

    /**
     * Returns a new, unconfigured field on every call and neither stores it nor places it on this
     * panel, so two calls yield different instances. The uncached accessors below behave the same
     * way.
     */
    @Override
    public InputField getTaxField() {
        return new InputField();
    }

    @Override
    public InputField getRateField() {
        return new InputField();
    }

    @Override
    public CategoryComboBox getTaxModel() {
        return new CategoryComboBox();
    }

    @Override
    public DateInput getSelectionModel() {
        return new DateInput();
    }

    @Override
    public DateInput getYieldModel() {
        return new DateInput();
    }

    @Override
    public InputField getPayoutField() {
        return new InputField();
    }

    /**
     * Not part of the overridden contract; each call returns a new DateInput.
     */
    public DateInput createSecondDateField() {
        return new DateInput();
    }

    /**
     * Cached, and built with the same text key as getOptionBox, but it is a separate instance in
     * its own grid cell.
     */
    @Override
    public OptionCheckBox getCheckBox() {
        if (ertragAmount == null) {
            ertragAmount = new OptionCheckBox("_Ertrag.CHF");
        }
        return ertragAmount;
    }

    @Override
    public OptionCheckBox getOptionBox() {
        if (ertragValue == null) {
            ertragValue = new OptionCheckBox("_Ertrag.CHF");
        }
        return ertragValue;
    }

    @Override
    public DateInput getPayoutModel() {
        return new DateInput();
    }

    @Override
    public ValueRenderer getValueRenderer() {
        return new ValueRenderer();
    }

    /**
     * The self-referencing sizing works as in getCurrencyField. Setting the alignment after the
     * size has no ordering dependency.
     */
    @Override
    public InputField getNoteField() {
        if (buchwertField == null) {
            buchwertField = new InputField();
            buchwertField.setPreferredSize (SizeUtil.forColumns(getNoteField(),
                                       15));
            buchwertField.setHorizontalAlignment(InputField.RIGHT);
        }
        return buchwertField;
    }

    /**
     * Building this label also forces creation of getNoteField, the row-3 field it points at.
     */
    @Override
    public FormLabel getTitleLabel() {
        if (buchwertLabel == null) {
            buchwertLabel = new FormLabel();

            buchwertLabel.setText("_Wertschrift.Buchwert");
            buchwertLabel.setLabelFor(getNoteField());
        }
        return buchwertLabel;
   }

   /**
    * Building this label also creates the count field through getCountField if needed.
    */
   @Override
   public FormLabel getNoteLabel() {
        if (aufwendungenLabel == null) {
            aufwendungenLabel = new FormLabel();
            aufwendungenLabel.setLabelFor(getCountField());
            aufwendungenLabel.setText("_Wertschrift.Aufwendungen");
        }
        return aufwendungenLabel;
    }

    @Override
    public InputField getCountField() {
        if (aufwendungenField == null) {
            aufwendungenField = new InputField();
            aufwendungenField.setHorizontalAlignment(InputField.RIGHT);
            aufwendungenField.setPreferredSize(SizeUtil.forColumns(getCountField(),
                                          15));
        }
        return aufwendungenField;
    }

    /**
     * The box is cached, so the listener is registered only once. ItemListener fires on both
     * select and deselect, and each change calls refreshState.
     */
    @Override
    public StateCheckBox getListModel() {
        if (mitarbeiterBox == null) {
            mitarbeiterBox = new StateCheckBox("_Wertschrift.MitarbeiterTitel");
            mitarbeiterBox.addItemListener(new ItemListener() {
                        @Override
                        public void itemStateChanged(ItemEvent itemevent) {
                            mitarbeiterBox.refreshState();
                        }
                    });
        }
        return mitarbeiterBox;
    }

    /**
     * Building this label also creates the period field through getSummaryPanel.
     */
    @Override
    public FormLabel getHintLabel() {
        if (sperrfristLabel == null) {
            sperrfristLabel = new FormLabel();
            sperrfristLabel.setText("_Wertschrift.Sperrfrist");
            sperrfristLabel.setLabelFor(getSummaryPanel());
        }
        return sperrfristLabel;
    }

    /**
     * Lazily created period field with no further configuration.
     */
    @Override
    public PeriodField getSummaryPanel() {
        if (summaryPanel == null) {
            summaryPanel = new PeriodField();
        }
        return summaryPanel;
    }

    /**
     * The icon is loaded through ResourceLoader. Because the label is cached, the mouse listener
     * is attached only once.
     */
    @Override
    public FormLabel getFooterLabel() {
        if (infoLabel == null) {
            infoLabel = new FormLabel();
            infoLabel.setIcon(new ImageIcon(ResourceLoader.getInstance().getResource("info.gif")));
            infoLabel.addMouseListener(new MouseAdapter() {

                // Refreshes the session context before building the hint. It then shows the popup
                // anchored at infoLabel, with a title text and a formatted message whose single
                // argument is the text for the SteuerwertTotal key.
                @Override
                public void mouseEntered(MouseEvent mouseevent) {
                    AppSession.getInstance().getContext().refresh();
                    HintPopup toolTipUtil = HintPopup.getInstance();
                    toolTipUtil.show(infoLabel, Messages.getInstance().
                                    getText(
                                    "_Wertschrift.MitarbeiterTitel"),
                                    Messages.getInstance().formatMessage(
                                    "_Wertschrift.MitarbeiterTitelHinweis",
                                    new Object[]{Messages.getInstance().getText(
                                    "_Wertschrift.SteuerwertTotal")}));
                }

                // Hides the popup obtained from HintPopup.getInstance(), then passes the event on
                // to the adapter's default handling.
                @Override
                public void mouseExited(MouseEvent mouseevent) {
                    HintPopup toolTipUtil = HintPopup.getInstance();
                    toolTipUtil.hide();
                    super.mouseExited(mouseevent);
                }
            });
        }
        return infoLabel;
    }
}
