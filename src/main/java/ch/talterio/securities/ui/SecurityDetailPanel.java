/*
 * Builds a form of security attributes as a four-column GridBag grid of label and field pairs, and
 * hands each component out through the ErtragView getters. The constructor calls buildLayout,
 * which adds the grid from createMainPanel and then equalizes sizes of labels and fields column by
 * column. Components behind getters are built on first call and cached, so the label that points
 * at a field via setLabelFor, the grid and any caller of the interface share one instance, except
 * getWithTaxLabel and getTotalLabel, which build a new field per call. The column 0 labels,
 * interestLabel and depotLabel are created inline in createMainPanel instead.
 */
package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.jfw.components.CheckBoxField;
import ch.talterio.jfw.components.ComponentUtil;
import ch.talterio.jfw.gui.DateField;
import ch.talterio.jfw.gui.FieldLabel;
import ch.talterio.jfw.gui.FormPanel;
import ch.talterio.jfw.gui.FormattedField;
import ch.talterio.jfw.components.InfoLabel;
import ch.talterio.jfw.gui.InputField;
import ch.talterio.jfw.gui.LimitedDocument;
import ch.talterio.jfw.gui.TitledPanel;
import ch.talterio.securities.ModuleContext;
import ch.talterio.securities.controls.CategoryComboBox;
import ch.talterio.securities.controls.CodeComboBox;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingConstants;

/**
 * The ErtragView getters map onto this panel's own fields under other names, e.g. getIncomeRoot
 * returns nameField and getTaxNode returns countryField, so trace a getter to the field it returns
 * before changing either.
 */
public class SecurityDetailPanel extends TitledPanel implements ErtragView {
    /**
     * Stays null until the first createMainPanel call and then holds the finished grid.
     */
    private FormPanel mainPanel = null;
    private FieldLabel nameLabel = null;
    private FieldLabel typeLabel = null;
    private FieldLabel depotNoLabel = null;
    private FieldLabel da1NameLabel = null;
    private FieldLabel countryLabel = null;
    private CodeComboBox nameField = null;
    private CodeComboBox typeField = null;
    private InputField depotNoField = null;
    private InputField da1NameField = null;
    private FieldLabel assetClassLabel = null;
    private CategoryComboBox assetClassBox = null;
    private CodeComboBox countryField = null;
    private FieldLabel termFromLabel = null;
    private FieldLabel termToLabel = null;
    private FieldLabel interestLabel = null;
    private FormattedField interestField = null;
    private DateField termFromField = null;
    private DateField termToField = null;
    private CheckBoxField depotField = null;
    private FieldLabel depotLabel = null;
    private InfoLabel hintLabel = null;
    /**
     * Set once by the constructor and only read by getHost.
     */
    private ModuleContext context;

    /**
     * The layout is built inside the constructor, and the two date fields read AppSession settings
     * when created, so AppSession.getInstance().getSettings() must already be usable when this
     * panel is constructed.
     */
    public SecurityDetailPanel(String name, ModuleContext context) {
        super(name);
        this.context = context;
        buildLayout();
    }

    /**
     * Delegates with a fixed title string to the two-argument constructor.
     */
    public SecurityDetailPanel(ModuleContext context) {
        this("_Wertschrift.AngabenWertpapier", context);
    }

    /**
     * The equalize calls must follow createMainPanel because nameLabel, typeLabel, countryLabel,
     * depotNoLabel and interestLabel are only assigned there; before it they are null. The groups
     * are column 0 labels, column 2 labels, column 1 fields without da1NameField, and column 3
     * fields without the checkbox.
     */
    private void buildLayout() {
        add(createMainPanel(), null);
        ComponentUtil.equalizeSizes(new Component[]{nameLabel, typeLabel, countryLabel, depotNoLabel, da1NameLabel});
        ComponentUtil.equalizeSizes(new Component[]{assetClassLabel, termFromLabel, termToLabel, interestLabel});
        ComponentUtil.equalizeSizes(new Component[]{nameField, typeField, countryField, depotNoField});
        ComponentUtil.equalizeSizes(new Component[]{assetClassBox, termFromField, termToField, interestField});
    }

    /**
     * The null guard makes a repeat call return the same panel without building it again. Grid:
     * column 0 holds labels with no left inset, column 1 their fields with 5 px, column 2 labels
     * with a 55 px left inset that opens a gap between the two halves, column 3 their fields; rows
     * 0 to 3 and 5 are used and row 4 stays empty.
     */
    private FormPanel createMainPanel() {
        if (mainPanel == null) {
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.gridx = 2;
            gridBagConstraints11.anchor = GridBagConstraints.WEST;
            gridBagConstraints11.insets = new Insets(0, 55, 4, 0);
            gridBagConstraints11.fill = GridBagConstraints.NONE;
            gridBagConstraints11.gridy = 5;
            depotLabel = new FieldLabel();
            depotLabel.setText("_Wertschrift.Depot");
            // Linking the label calls getHelpButton, so the checkbox is created here, before it is
            // added to the grid.
            depotLabel.setLabelFor(getHelpButton());
            GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
            gridBagConstraints10.gridx = 3;
            gridBagConstraints10.anchor = GridBagConstraints.WEST;
            // The checkbox gets a 2 px left inset where the other column 3 components get 5 px.
            gridBagConstraints10.insets = new Insets(0, 2, 4, 0);
            gridBagConstraints10.gridy = 5;
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.fill = GridBagConstraints.NONE;
            gridBagConstraints6.gridy = 2;
            gridBagConstraints6.weightx = 0.0D;
            gridBagConstraints6.anchor = GridBagConstraints.WEST;
            gridBagConstraints6.insets = new Insets(0, 5, 4, 0);
            gridBagConstraints6.gridx = 3;
            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.fill = GridBagConstraints.NONE;
            gridBagConstraints7.gridy = 1;
            gridBagConstraints7.weightx = 0.0D;
            gridBagConstraints7.anchor = GridBagConstraints.WEST;
            gridBagConstraints7.insets = new Insets(0, 5, 4, 0);
            gridBagConstraints7.gridx = 3;
            GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            gridBagConstraints8.fill = GridBagConstraints.NONE;
            gridBagConstraints8.gridy = 3;
            gridBagConstraints8.weightx = 0.0D;
            gridBagConstraints8.anchor = GridBagConstraints.WEST;
            gridBagConstraints8.insets = new Insets(0, 5, 4, 0);
            gridBagConstraints8.gridx = 3;
            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.gridx = 3;
            gridBagConstraints9.insets = new Insets(0, 5, 4, 0);
            gridBagConstraints9.anchor = GridBagConstraints.WEST;
            gridBagConstraints9.gridy = 5;
            GridBagConstraints gridBagConstraints11_10 = new GridBagConstraints();
            gridBagConstraints11_10.gridx = 2;
            gridBagConstraints11_10.anchor = GridBagConstraints.WEST;
            gridBagConstraints11_10.insets = new Insets(0, 55, 4, 0);
            gridBagConstraints11_10.fill = GridBagConstraints.NONE;
            gridBagConstraints11_10.gridy = 3;
            interestLabel = new FieldLabel();
            // This setLabelFor call creates interestField now; the grid adds the same cached
            // instance later at column 3, row 3.
            interestLabel.setLabelFor(getWithoutTaxLabel());
            interestLabel.setText("_Wertschrift.Zinssatz");
            GridBagConstraints gridBagConstraints11_9 = new GridBagConstraints();
            gridBagConstraints11_9.gridx = 2;
            gridBagConstraints11_9.insets = new Insets(0, 55, 4, 0);
            gridBagConstraints11_9.anchor = GridBagConstraints.WEST;
            gridBagConstraints11_9.fill = GridBagConstraints.NONE;
            gridBagConstraints11_9.gridy = 2;
            GridBagConstraints gridBagConstraints11_8 = new GridBagConstraints();
            gridBagConstraints11_8.gridx = 2;
            gridBagConstraints11_8.anchor = GridBagConstraints.WEST;
            gridBagConstraints11_8.insets = new Insets(0, 55, 4, 0);
            gridBagConstraints11_8.fill = GridBagConstraints.NONE;
            gridBagConstraints11_8.gridy = 1;
            GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
            // The country box in row 2 fills its cell horizontally, like the two boxes in rows 0
            // and 1, while the depot number field in row 3 keeps its own width.
            gridBagConstraints21.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints21.gridy = 2;
            gridBagConstraints21.weightx = 0.0D;
            gridBagConstraints21.anchor = GridBagConstraints.WEST;
            gridBagConstraints21.insets = new Insets(0, 5, 4, 0);
            gridBagConstraints21.gridx = 1;
            GridBagConstraints gridBagConstraints301 = new GridBagConstraints();
            gridBagConstraints301.gridx = 2;
            gridBagConstraints301.gridwidth = 2;
            gridBagConstraints301.gridheight = 2;
            gridBagConstraints301.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints301.gridy = 3;
            GridBagConstraints gridBagConstraints292 = new GridBagConstraints();
            gridBagConstraints292.anchor = GridBagConstraints.WEST;
            gridBagConstraints292.insets = new Insets(0, 5, 4, 0);
            gridBagConstraints292.gridx = 1;
            gridBagConstraints292.gridy = 1;
            gridBagConstraints292.weightx = 0.0D;
            gridBagConstraints292.fill = GridBagConstraints.NONE;
            GridBagConstraints gridBagConstraints83 = new GridBagConstraints();
            gridBagConstraints83.anchor = GridBagConstraints.WEST;
            gridBagConstraints83.insets = new Insets(0, 5, 4, 0);
            gridBagConstraints83.gridx = 3;
            gridBagConstraints83.gridy = 0;
            gridBagConstraints83.weightx = 0.0D;
            gridBagConstraints83.fill = GridBagConstraints.NONE;
            GridBagConstraints gridBagConstraints7z = new GridBagConstraints();
            gridBagConstraints7z.anchor = GridBagConstraints.WEST;
            gridBagConstraints7z.insets = new Insets(0, 55, 4, 0);
            gridBagConstraints7z.gridx = 2;
            gridBagConstraints7z.gridy = 0;
            gridBagConstraints7z.weightx = 0.0D;
            gridBagConstraints7z.fill = GridBagConstraints.NONE;
            GridBagConstraints gridBagConstraints6z = new GridBagConstraints();
            gridBagConstraints6z.anchor = GridBagConstraints.WEST;
            gridBagConstraints6z.insets = new Insets(0, 5, 4, 0);
            gridBagConstraints6z.gridx = 1;
            gridBagConstraints6z.gridy = 5;
            gridBagConstraints6z.weightx = 0.0D;
            gridBagConstraints6z.fill = GridBagConstraints.NONE;
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.anchor = GridBagConstraints.WEST;
            gridBagConstraints5.insets = new Insets(0, 5, 4, 0);
            gridBagConstraints5.gridx = 1;
            gridBagConstraints5.gridy = 3;
            gridBagConstraints5.weightx = 0.0D;
            gridBagConstraints5.fill = GridBagConstraints.NONE;
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.anchor = GridBagConstraints.WEST;
            gridBagConstraints4.insets = new Insets(0, 5, 4, 0);
            gridBagConstraints4.gridx = 1;
            gridBagConstraints4.gridy = 1;
            gridBagConstraints4.weightx = 0.0D;
            gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.anchor = GridBagConstraints.WEST;
            gridBagConstraints3.insets = new Insets(0, 5, 4, 0);
            gridBagConstraints3.gridx = 1;
            gridBagConstraints3.gridy = 0;
            gridBagConstraints3.weightx = 0.0D;
            gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.anchor = GridBagConstraints.WEST;
            gridBagConstraints2.insets = new Insets(0, 0, 4, 0);
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridy = 2;
            gridBagConstraints2.weightx = 0.0D;
            gridBagConstraints2.fill = GridBagConstraints.NONE;
            countryLabel = new FieldLabel();
            // Links to countryField through getTaxNode, which creates that combo box at this
            // point.
            countryLabel.setLabelFor(getTaxNode());
            countryLabel.setText("_Wertschrift.Staat");
            GridBagConstraints gridBagConstraints11_7 = new GridBagConstraints();
            gridBagConstraints11_7.anchor = GridBagConstraints.WEST;
            gridBagConstraints11_7.insets = new Insets(0, 0, 4, 0);
            gridBagConstraints11_7.gridx = 0;
            gridBagConstraints11_7.gridy = 5;
            gridBagConstraints11_7.weightx = 0.0D;
            gridBagConstraints11_7.fill = GridBagConstraints.NONE;
            GridBagConstraints gridBagConstraints11_6 = new GridBagConstraints();
            gridBagConstraints11_6.anchor = GridBagConstraints.WEST;
            gridBagConstraints11_6.insets = new Insets(0, 0, 4, 0);
            gridBagConstraints11_6.gridx = 0;
            gridBagConstraints11_6.gridy = 3;
            gridBagConstraints11_6.weightx = 0.0D;
            gridBagConstraints11_6.fill = GridBagConstraints.NONE;
            depotNoLabel = new FieldLabel();
            // Links to depotNoField through getCurrencyField.
            depotNoLabel.setLabelFor(getCurrencyField());
            depotNoLabel.setText("_Wertschrift.KontoDepotNr");
            GridBagConstraints gridBagConstraints11_5 = new GridBagConstraints();
            gridBagConstraints11_5.anchor = GridBagConstraints.WEST;
            gridBagConstraints11_5.insets = new Insets(0, 0, 4, 0);
            gridBagConstraints11_5.gridx = 0;
            gridBagConstraints11_5.gridy = 1;
            gridBagConstraints11_5.weightx = 0.0D;
            gridBagConstraints11_5.fill = GridBagConstraints.NONE;
            typeLabel = new FieldLabel();
            // Links to typeField through getBonusNode.
            typeLabel.setLabelFor(getBonusNode());
            typeLabel.setText("_Wertschrift.Kontoart");
            GridBagConstraints gridBagConstraints11_4 = new GridBagConstraints();
            gridBagConstraints11_4.anchor = GridBagConstraints.WEST;
            gridBagConstraints11_4.insets = new Insets(0, 0, 4, 0);
            gridBagConstraints11_4.gridx = 0;
            gridBagConstraints11_4.gridy = 0;
            gridBagConstraints11_4.weightx = 0.0D;
            gridBagConstraints11_4.fill = GridBagConstraints.NONE;
            nameLabel = new FieldLabel();
            // Links to nameField through getIncomeRoot.
            nameLabel.setLabelFor(getIncomeRoot());
            nameLabel.setText("_Wertschrift.Bezeichnung");
            // The panel is assigned only after all inline labels exist, so every add call below
            // has a non-null component.
            mainPanel = new FormPanel();
            mainPanel.setLayout(new GridBagLayout());
            mainPanel.setOpaque(false);
            // Add order does not decide placement; each component's cell comes from the gridx and
            // gridy of its constraints.
            mainPanel.add(nameLabel, gridBagConstraints11_4);
            mainPanel.add(typeLabel, gridBagConstraints11_5);
            mainPanel.add(depotNoLabel, gridBagConstraints11_6);
            // da1NameLabel goes to column 0, row 5, next to da1NameField in column 1.
            mainPanel.add(getCurrencyLabel(), gridBagConstraints11_7);
            mainPanel.add(countryLabel, gridBagConstraints2);
            mainPanel.add(getIncomeRoot(), gridBagConstraints3);
            mainPanel.add(getBonusNode(), gridBagConstraints4);
            mainPanel.add(getCurrencyField(), gridBagConstraints5);
            mainPanel.add(getCountryField(), gridBagConstraints6z);
            // The column 2 label for the CategoryComboBox, placed at row 0 beside it.
            mainPanel.add(getCountryLabel(), gridBagConstraints7z);
            mainPanel.add(getKindSelector(), gridBagConstraints83);
            mainPanel.add(getTaxNode(), gridBagConstraints21);
            mainPanel.add(getKindLabel(), gridBagConstraints11_8);
            mainPanel.add(getWithholdingLabel(), gridBagConstraints11_9);
            mainPanel.add(interestLabel, gridBagConstraints11_10);
            // interestField lands at column 3, row 3, to the right of interestLabel.
            mainPanel.add(getWithoutTaxLabel(), gridBagConstraints8);
            mainPanel.add(getWithholdingBox(), gridBagConstraints7);
            mainPanel.add(getTaxBox(), gridBagConstraints6);
            mainPanel.add(getHelpButton(), gridBagConstraints10);
            // depotLabel sits at column 2, row 5, left of the checkbox it is linked to.
            mainPanel.add(depotLabel, gridBagConstraints11);
        }
        return mainPanel;
    }

    @Override
    public FieldLabel getWithholdingLabel() {
        if (termToLabel == null) {
            termToLabel = new FieldLabel();
            termToLabel.setLabelFor(getTaxBox());
            termToLabel.setText("_Wertschrift.LaufzeitBis");
            termToLabel.setPreferredSize(ComponentUtil.sizeForChars(termToLabel, 40));
        }
        return termToLabel;
    }

    @Override
    public FieldLabel getKindLabel() {
        if (termFromLabel == null) {
            termFromLabel = new FieldLabel();
            termFromLabel.setLabelFor(getWithholdingBox());
            termFromLabel.setText("_Wertschrift.LaufzeitVon");
            termFromLabel.setPreferredSize(ComponentUtil.sizeForChars(termFromLabel, 25));
        }
        return termFromLabel;
    }

    @Override
    public CodeComboBox getIncomeRoot() {
        if (nameField == null) {
            nameField = new CodeComboBox();
            nameField.setPreferredSize(ComponentUtil.sizeForChars(getIncomeRoot(), 15));
        }
        return nameField;
    }

    @Override
    public CodeComboBox getBonusNode() {
        if (typeField == null) {
            typeField = new CodeComboBox();
        }
        return typeField;
    }

    @Override
    public InputField getCurrencyField() {
        if (depotNoField == null) {
            depotNoField = new InputField();
            depotNoField.setDocument(new LimitedDocument(30));
            depotNoField.setPreferredSize(ComponentUtil.sizeForChars(getCurrencyField(), 30));
        }
        return depotNoField;
    }

    @Override
    public FieldLabel getCurrencyLabel() {
        if (da1NameLabel == null) {
            da1NameLabel = new FieldLabel();
            da1NameLabel.setLabelFor(getCountryField());
            da1NameLabel.setText("_Wertschrift.DA1Name");
        }
        return da1NameLabel;
    }

    @Override
    public InputField getCountryField() {
        if (da1NameField == null) {
            da1NameField = new InputField();
            da1NameField.setDocument(new LimitedDocument(50));
            da1NameField.setPreferredSize(ComponentUtil.sizeForChars(getCountryField(), 30));
        }
        return da1NameField;
    }

    @Override
    public FieldLabel getCountryLabel() {
        if (assetClassLabel == null) {
            assetClassLabel = new FieldLabel();
            assetClassLabel.setLabelFor(getKindSelector());
            assetClassLabel.setText("_Wertschrift.Vermoegensart");
        }
        return assetClassLabel;
    }

    @Override
    public CategoryComboBox getKindSelector() {
        if (assetClassBox == null) {
            assetClassBox = new CategoryComboBox();
            assetClassBox.setCodeLength(3);
            assetClassBox.setDisplayMode(3);
            assetClassBox.setPreferredSize(ComponentUtil.sizeForChars(getKindSelector(), 30));
        }
        return assetClassBox;
    }

    @Override
    public CodeComboBox getTaxNode() {
        if (countryField == null) {
            countryField = new CodeComboBox();
            countryField.setDisplayMode(3);
            countryField.setCodeLength(3);
        }
        return countryField;
    }

    @Override
    public FormattedField getWithoutTaxLabel() {
        if (interestField == null) {
            interestField = new FormattedField();
            interestField.setHorizontalAlignment(SwingConstants.LEFT);
            interestField.setPreferredSize(ComponentUtil.sizeForChars(interestField, 15));
        }
        return interestField;
    }

    @Override
    public DateField getWithholdingBox() {
        if (termFromField == null) {
            termFromField = new DateField();
            termFromField.addKeyListener(new KeyListener() {
                @Override
                public void keyTyped(KeyEvent event) {
                }

                // Only keyPressed reacts; typed and released events are ignored, and any key code
                // other than 10 leaves the input uncommitted.
                @Override
                public void keyPressed(KeyEvent evt) {
                    // Enter key
                    if (evt.getKeyCode() == 10) {
                        termFromField.commitInput();
                    }
                }

                @Override
                public void keyReleased(KeyEvent event) {
                }
            });
            termFromField.setPreferredSize(ComponentUtil.sizeForChars(termFromField, 15));
            // The date format is read once, when the field is first built.
            termFromField.setDateFormat(AppSession.getInstance().getSettings().getDateFormat());
        }
        return termFromField;
    }

    @Override
    public DateField getTaxBox() {
        if (termToField == null) {
            termToField = new DateField();
            termToField.addKeyListener(new KeyListener() {
                @Override
                public void keyTyped(KeyEvent event) {
                }

                @Override
                public void keyPressed(KeyEvent evt) {
                    // Enter key
                    if (evt.getKeyCode() == 10) {
                        termToField.commitInput();
                    }
                }

                @Override
                public void keyReleased(KeyEvent event) {
                }
            });
            termToField.setPreferredSize(ComponentUtil.sizeForChars(termToField, 15));
            termToField.setDateFormat(AppSession.getInstance().getSettings().getDateFormat());
        }
        return termToField;
    }

    @Override
    public CheckBoxField getHelpButton() {
        if (depotField == null) {
            depotField = new CheckBoxField();
            depotField.setOpaque(false);
        }
        return depotField;
    }

    @Override
    public FormattedField getWithTaxLabel() {
        return new FormattedField();
    }

    @Override
    public FormattedField getTotalLabel() {
        return new FormattedField();
    }

    @Override
    public InfoLabel getDetailsPanel() {
        if (hintLabel == null) {
            hintLabel = new InfoLabel();
            hintLabel.setTextKey("_Allgemein.Hinweis");
        }
        return hintLabel;
    }

    @Override
    public ModuleContext getHost() {
        return context;
    }
}
