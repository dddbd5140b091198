/*
 * Builds a titled Swing form: labels, numeric fields, an entry field, two text labels and a
 * category combo box, all placed in one GridBagLayout panel at the top left of this panel. The
 * constructor runs initLayout, which calls buildDetailPanel once. That method creates one
 * GridBagConstraints per component and adds each component, mostly through its lazy getter, so the
 * getters are where each widget is created and configured. Each getter creates its widget on the
 * first call, stores it in the matching field and returns that same instance afterwards, which
 * lets labels point at their target fields through setLabelFor before those fields are added. Four
 * labels have no getter and are created only inside buildDetailPanel.
 */
package ch.talterio.securities.ui;

import ch.talterio.securities.SecuritiesModule;
import ch.talterio.securities.controls.CategoryComboBox;
import ch.talterio.jfw.gui.ComponentSizes;
import ch.talterio.jfw.widgets.ContentPanel;
import ch.talterio.jfw.widgets.EntryField;
import ch.talterio.jfw.gui.FieldLabel;
import ch.talterio.jfw.widgets.NumericField;
import ch.talterio.jfw.gui.TextLabel;
import ch.talterio.jfw.gui.TitledPanel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.SwingConstants;

public class SecurityIncomePanel2 extends TitledPanel {
    /**
     * Every widget field starts null and is filled either by its getter or, for four labels,
     * directly in buildDetailPanel; because the constructor runs buildDetailPanel, all of them are
     * set once construction returns.
     */
    private FieldLabel zinsterminLabel = null;
    private EntryField inputField = null;
    private FieldLabel bruttoErtragLabel = null;
    private NumericField zinsterminField = null;
    private FieldLabel pauschaleSteuerLabel = null;
    private NumericField pauschaleSteuerBetragField = null;
    private FieldLabel rueckbehaltUsaLabel = null;
    private NumericField rueckbehaltUsaBetragField = null;
    private ContentPanel detailPanel = null;
    private NumericField devisenKursField = null;
    private FieldLabel devisenKursLabel = null;
    private NumericField pauschaleSteuerProzField = null;
    private FieldLabel pauschaleSteuerProzLabel = null;
    private NumericField bruttoErtragField = null;
    private NumericField pauschaleSteuerField = null;
    private TextLabel zinsterminCurrency = null;
    private TextLabel bruttoCurrency = null;
    private NumericField rueckbehaltUsaField = null;
    private FieldLabel verbuchtLabel = null;
    private FieldLabel unterliegtLabel = null;
    private NumericField verbuchtField = null;
    private CategoryComboBox unterliegtBox = null;
    private FieldLabel beteiligungLabel = null;
    private NumericField beteiligungField = null;
    private NumericField nettoField = null;
    /**
     * Module handed in at construction and kept for the panel's lifetime.
     */
    private SecuritiesModule owner;

    /**
     * The owner is assigned before initLayout, so it is already set while the components are
     * created; name goes to TitledPanel unchanged.
     */
    public SecurityIncomePanel2(String name, SecuritiesModule owner) {
        super(name);
        this.owner = owner;
        initLayout();
    }

    public SecurityIncomePanel2(SecuritiesModule owner) {
        // Delegates with the fixed title key "_Wertschrift.Ertrag", passed on as is.
        this("_Wertschrift.Ertrag", owner);
    }

    private void initLayout() {
        // FlowLayout with LEFT alignment and zero horizontal and vertical gaps puts the detail
        // panel flush at the top left; FlowLayout gives it its preferred size, so it does not
        // stretch when this panel grows.
        FlowLayout layout = new FlowLayout();
        layout.setHgap(0);
        layout.setAlignment(FlowLayout.LEFT);
        layout.setVgap(0);
        setLayout(layout);
        // FlowLayout ignores constraints, so null is passed as the second argument.
        add(buildDetailPanel(), null);
    }

    /**
     * Lazily creates the entry field; repeated calls return the same instance, which
     * buildDetailPanel adds and getZinsterminLabel links to.
     */
    protected EntryField getInputField() {
        if (inputField == null) {
            inputField = new EntryField();
            // The listener is attached only once, when the field is first created, so the Enter
            // handling cannot be registered twice.
            inputField.addKeyListener(new java.awt.event.KeyListener() {
                @Override
                public void keyPressed(java.awt.event.KeyEvent event) {
                    // Enter confirms the entry
                    if (event.getKeyCode() == 10) {
                        inputField.confirmEntry();
                    }
                }

                // KeyListener requires all three methods; only keyPressed does anything.
                @Override
                public void keyReleased(java.awt.event.KeyEvent event) {
                }

                @Override
                public void keyTyped(java.awt.event.KeyEvent event) {
                }
            });
            // The nested getInputField call returns the field assigned above instead of recursing,
            // because the field is no longer null here; assigning it after this line would make
            // the getter call itself without end.
            inputField.setPreferredSize(ComponentSizes.forColumns(getInputField(), 15));
        }
        return inputField;
    }

    /**
     * The label text is a key-like string set as is; setLabelFor ties the label to the entry
     * field, which the getter creates if it does not exist yet.
     */
    protected FieldLabel getZinsterminLabel() {
        if (zinsterminLabel == null) {
            zinsterminLabel = new FieldLabel();
            zinsterminLabel.setLabelFor(getInputField());
            zinsterminLabel.setText("_Ertrag.Zinstermin");
        }
        return zinsterminLabel;
    }

    /**
     * Same lazy pattern as the other numeric getters, with right-aligned text and a preferred size
     * from ComponentSizes.forColumns with 15.
     */
    protected NumericField getZinsterminField() {
        if (zinsterminField == null) {
            zinsterminField = new NumericField();
            zinsterminField.setHorizontalAlignment(SwingConstants.RIGHT);
            // Works only because zinsterminField is assigned two lines earlier, so the self-call
            // returns it.
            zinsterminField.setPreferredSize(ComponentSizes.forColumns(getZinsterminField(), 15));
        }
        return zinsterminField;
    }

    /**
     * Placed at column 4, row 7, with the other two row 7 numeric fields to its left.
     */
    protected NumericField getPauschaleSteuerBetragField() {
        if (pauschaleSteuerBetragField == null) {
            pauschaleSteuerBetragField = new NumericField();
            pauschaleSteuerBetragField.setHorizontalAlignment(SwingConstants.RIGHT);
            pauschaleSteuerBetragField.setPreferredSize(ComponentSizes.forColumns(getPauschaleSteuerBetragField(), 15));
        }
        return pauschaleSteuerBetragField;
    }

    /**
     * Placed at column 4, row 8, the last row of the grid.
     */
    protected NumericField getRueckbehaltUsaBetragField() {
        if (rueckbehaltUsaBetragField == null) {
            rueckbehaltUsaBetragField = new NumericField();
            rueckbehaltUsaBetragField.setHorizontalAlignment(SwingConstants.RIGHT);
            rueckbehaltUsaBetragField.setPreferredSize(ComponentSizes.forColumns(getRueckbehaltUsaBetragField(), 15));
        }
        return rueckbehaltUsaBetragField;
    }

    /**
     * Builds the grid once and caches it in detailPanel. Cells used: row 0 holds label/input at
     * columns 0-1 and label/combo box at columns 2-4; row 1 holds label/field at 0-1 and the two
     * currency labels at 3 and 4; row 2 holds label at 2 and field at 4; rows 3, 5, 7 and 8 hold a
     * label at 2 and fields at 3 and 4, and row 7 also uses columns 0-1.
     */
    private ContentPanel buildDetailPanel() {
        if (detailPanel == null) {
            // Placement comes only from each constraints object, not from the order of the add
            // calls further down, so reordering those calls does not move anything.
            GridBagConstraints nettoConstraints = new GridBagConstraints();
            nettoConstraints.fill = GridBagConstraints.VERTICAL;
            nettoConstraints.gridy = 5;
            // GridBagLayout gives extra width to a column by the largest weightx among its cells;
            // column 4 gets weight 1.0 from this and from the row 2 field, column 2 has none.
            nettoConstraints.weightx = 1.0;
            // A left inset of 10 in column 4 against 5 in column 3 leaves a wider gap before the
            // last column.
            nettoConstraints.insets = new Insets(0, 10, 4, 0);
            nettoConstraints.anchor = GridBagConstraints.WEST;
            nettoConstraints.gridx = 4;

            GridBagConstraints beteiligungFieldConstraints = new GridBagConstraints();
            beteiligungFieldConstraints.fill = GridBagConstraints.VERTICAL;
            beteiligungFieldConstraints.gridy = 5;
            beteiligungFieldConstraints.weightx = 1.0;
            beteiligungFieldConstraints.insets = new Insets(0, 5, 4, 0);
            beteiligungFieldConstraints.anchor = GridBagConstraints.WEST;
            beteiligungFieldConstraints.gridx = 3;

            GridBagConstraints beteiligungLabelConstraints = new GridBagConstraints();
            beteiligungLabelConstraints.gridx = 2;
            // A left inset of 150 pushes this label 150 pixels right inside column 2; column 2
            // must be at least label width plus 150 wide, for example 210 pixels for a 60-pixel
            // label, and this widens the whole column for every row.
            beteiligungLabelConstraints.insets = new Insets(0, 150, 4, 0);
            beteiligungLabelConstraints.anchor = GridBagConstraints.WEST;
            beteiligungLabelConstraints.gridy = 5;

            GridBagConstraints unterliegtBoxConstraints = new GridBagConstraints();
            unterliegtBoxConstraints.fill = GridBagConstraints.BOTH;
            unterliegtBoxConstraints.gridy = 0;
            unterliegtBoxConstraints.weightx = 1.0;
            unterliegtBoxConstraints.insets = new Insets(0, 5, 5, 0);
            unterliegtBoxConstraints.anchor = GridBagConstraints.WEST;
            // gridwidth 2 makes the combo box span columns 3 and 4, and fill BOTH stretches it
            // over both cells.
            unterliegtBoxConstraints.gridwidth = 2;
            unterliegtBoxConstraints.gridx = 3;

            GridBagConstraints verbuchtFieldConstraints = new GridBagConstraints();
            verbuchtFieldConstraints.fill = GridBagConstraints.VERTICAL;
            verbuchtFieldConstraints.gridy = 2;
            verbuchtFieldConstraints.weightx = 1.0;
            verbuchtFieldConstraints.insets = new Insets(0, 10, 4, 0);
            verbuchtFieldConstraints.anchor = GridBagConstraints.WEST;
            verbuchtFieldConstraints.gridx = 4;

            GridBagConstraints unterliegtLabelConstraints = new GridBagConstraints();
            unterliegtLabelConstraints.gridx = 2;
            unterliegtLabelConstraints.anchor = GridBagConstraints.WEST;
            unterliegtLabelConstraints.insets = new Insets(0, 150, 4, 0);
            // ipadx 0 is already the default, so the label keeps its own preferred width.
            unterliegtLabelConstraints.ipadx = 0;
            unterliegtLabelConstraints.gridy = 0;

            GridBagConstraints verbuchtLabelConstraints = new GridBagConstraints();
            verbuchtLabelConstraints.gridx = 2;
            verbuchtLabelConstraints.anchor = GridBagConstraints.WEST;
            verbuchtLabelConstraints.insets = new Insets(0, 150, 4, 0);
            verbuchtLabelConstraints.gridy = 2;

            GridBagConstraints rueckbehaltUsaFieldConstraints = new GridBagConstraints();
            rueckbehaltUsaFieldConstraints.fill = GridBagConstraints.VERTICAL;
            // Rows 4 and 6 contain no component, so GridBagLayout gives them zero height and the
            // jump from row 5 to rows 7 and 8 leaves no visible gap.
            rueckbehaltUsaFieldConstraints.gridy = 8;
            rueckbehaltUsaFieldConstraints.weightx = 1.0;
            rueckbehaltUsaFieldConstraints.insets = new Insets(0, 5, 4, 0);
            rueckbehaltUsaFieldConstraints.anchor = GridBagConstraints.WEST;
            rueckbehaltUsaFieldConstraints.gridx = 3;

            GridBagConstraints pauschaleSteuerFieldConstraints = new GridBagConstraints();
            pauschaleSteuerFieldConstraints.fill = GridBagConstraints.VERTICAL;
            pauschaleSteuerFieldConstraints.gridy = 7;
            pauschaleSteuerFieldConstraints.weightx = 1.0;
            pauschaleSteuerFieldConstraints.insets = new Insets(0, 5, 4, 0);
            pauschaleSteuerFieldConstraints.anchor = GridBagConstraints.WEST;
            pauschaleSteuerFieldConstraints.gridx = 3;

            GridBagConstraints bruttoErtragFieldConstraints = new GridBagConstraints();
            bruttoErtragFieldConstraints.fill = GridBagConstraints.VERTICAL;
            bruttoErtragFieldConstraints.gridy = 3;
            bruttoErtragFieldConstraints.weightx = 1.0;
            bruttoErtragFieldConstraints.insets = new Insets(0, 5, 4, 0);
            bruttoErtragFieldConstraints.anchor = GridBagConstraints.WEST;
            bruttoErtragFieldConstraints.gridx = 3;

            GridBagConstraints pauschaleSteuerProzLabelConstraints = new GridBagConstraints();
            pauschaleSteuerProzLabelConstraints.gridx = 0;
            pauschaleSteuerProzLabelConstraints.insets = new Insets(0, 0, 4, 0);
            pauschaleSteuerProzLabelConstraints.anchor = GridBagConstraints.WEST;
            pauschaleSteuerProzLabelConstraints.gridy = 7;
            // This label has no getter, so pauschaleSteuerProzLabel stays null until this line
            // runs; setLabelFor creates the target field early through its getter.
            pauschaleSteuerProzLabel = new FieldLabel();
            pauschaleSteuerProzLabel.setText("_Ertrag.PauschaleSteuerProz");
            pauschaleSteuerProzLabel.setLabelFor(getPauschaleSteuerProzField());

            GridBagConstraints pauschaleSteuerProzConstraints = new GridBagConstraints();
            pauschaleSteuerProzConstraints.fill = GridBagConstraints.VERTICAL;
            pauschaleSteuerProzConstraints.gridy = 7;
            pauschaleSteuerProzConstraints.weightx = 1.0;
            pauschaleSteuerProzConstraints.insets = new Insets(0, 5, 4, 0);
            pauschaleSteuerProzConstraints.anchor = GridBagConstraints.WEST;
            pauschaleSteuerProzConstraints.gridx = 1;

            GridBagConstraints bruttoCurrencyConstraints = new GridBagConstraints();
            bruttoCurrencyConstraints.gridx = 4;
            bruttoCurrencyConstraints.insets = new Insets(0, 10, 4, 0);
            bruttoCurrencyConstraints.anchor = GridBagConstraints.WEST;
            bruttoCurrencyConstraints.gridy = 1;

            GridBagConstraints zinsterminCurrencyConstraints = new GridBagConstraints();
            zinsterminCurrencyConstraints.gridx = 3;
            zinsterminCurrencyConstraints.insets = new Insets(0, 5, 4, 0);
            zinsterminCurrencyConstraints.anchor = GridBagConstraints.WEST;
            zinsterminCurrencyConstraints.gridy = 1;

            GridBagConstraints zinsterminLabelConstraints = new GridBagConstraints();
            zinsterminLabelConstraints.gridx = 0;
            zinsterminLabelConstraints.insets = new Insets(0, 0, 4, 0);
            zinsterminLabelConstraints.anchor = GridBagConstraints.WEST;
            zinsterminLabelConstraints.gridy = 0;

            GridBagConstraints inputConstraints = new GridBagConstraints();
            // fill NONE keeps the entry field at the preferred size set in getInputField, even
            // though weightx lets its column grow.
            inputConstraints.fill = GridBagConstraints.NONE;
            inputConstraints.gridy = 0;
            inputConstraints.weightx = 1.0;
            inputConstraints.insets = new Insets(0, 5, 4, 0);
            inputConstraints.anchor = GridBagConstraints.WEST;
            inputConstraints.gridx = 1;

            GridBagConstraints devisenKursLabelConstraints = new GridBagConstraints();
            devisenKursLabelConstraints.anchor = GridBagConstraints.WEST;
            devisenKursLabelConstraints.gridx = 0;
            devisenKursLabelConstraints.gridy = 1;
            devisenKursLabelConstraints.insets = new Insets(0, 0, 4, 0);

            GridBagConstraints devisenKursConstraints = new GridBagConstraints();
            devisenKursConstraints.anchor = GridBagConstraints.WEST;
            devisenKursConstraints.insets = new Insets(0, 5, 4, 0);
            devisenKursConstraints.gridx = 1;
            devisenKursConstraints.gridy = 1;
            devisenKursConstraints.weightx = 0.0;
            // fill HORIZONTAL stretches the field to the column 1 width, which the wider of the
            // row 0 and row 7 components decides.
            devisenKursConstraints.fill = GridBagConstraints.HORIZONTAL;

            GridBagConstraints bruttoErtragLabelConstraints = new GridBagConstraints();
            bruttoErtragLabelConstraints.anchor = GridBagConstraints.WEST;
            bruttoErtragLabelConstraints.gridx = 2;
            bruttoErtragLabelConstraints.gridy = 3;
            bruttoErtragLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
            // A left inset of 85 indents this label less than the 150-inset labels in rows 0, 2
            // and 5 of the same column, so labels in column 2 start at two different positions;
            // fill HORIZONTAL lets it take the remaining column width.
            bruttoErtragLabelConstraints.insets = new Insets(0, 85, 4, 0);

            GridBagConstraints pauschaleSteuerLabelConstraints = new GridBagConstraints();
            pauschaleSteuerLabelConstraints.anchor = GridBagConstraints.WEST;
            pauschaleSteuerLabelConstraints.gridx = 2;
            pauschaleSteuerLabelConstraints.gridy = 7;
            pauschaleSteuerLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
            pauschaleSteuerLabelConstraints.insets = new Insets(0, 85, 4, 0);

            GridBagConstraints zinsterminFieldConstraints = new GridBagConstraints();
            zinsterminFieldConstraints.anchor = GridBagConstraints.WEST;
            zinsterminFieldConstraints.insets = new Insets(0, 10, 4, 0);
            zinsterminFieldConstraints.gridx = 4;
            zinsterminFieldConstraints.gridy = 3;
            // weightx 0 with fill NONE keeps this field at its preferred size in column 4.
            zinsterminFieldConstraints.weightx = 0.0;
            zinsterminFieldConstraints.fill = GridBagConstraints.NONE;

            GridBagConstraints pauschaleSteuerBetragConstraints = new GridBagConstraints();
            pauschaleSteuerBetragConstraints.anchor = GridBagConstraints.WEST;
            pauschaleSteuerBetragConstraints.insets = new Insets(0, 10, 4, 0);
            pauschaleSteuerBetragConstraints.gridx = 4;
            pauschaleSteuerBetragConstraints.gridy = 7;
            pauschaleSteuerBetragConstraints.weightx = 0.0;
            pauschaleSteuerBetragConstraints.fill = GridBagConstraints.NONE;

            GridBagConstraints rueckbehaltUsaLabelConstraints = new GridBagConstraints();
            rueckbehaltUsaLabelConstraints.insets = new Insets(0, 85, 4, 0);
            rueckbehaltUsaLabelConstraints.gridy = 8;
            rueckbehaltUsaLabelConstraints.anchor = GridBagConstraints.WEST;
            rueckbehaltUsaLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
            rueckbehaltUsaLabelConstraints.gridx = 2;

            GridBagConstraints rueckbehaltUsaBetragConstraints = new GridBagConstraints();
            rueckbehaltUsaBetragConstraints.anchor = GridBagConstraints.WEST;
            rueckbehaltUsaBetragConstraints.insets = new Insets(0, 10, 4, 0);
            rueckbehaltUsaBetragConstraints.gridx = 4;
            rueckbehaltUsaBetragConstraints.gridy = 8;
            rueckbehaltUsaBetragConstraints.weightx = 0.0;
            rueckbehaltUsaBetragConstraints.fill = GridBagConstraints.NONE;
            // The panel is created only after all constraints exist, and nothing is added to it
            // until the labels below are set up.
            detailPanel = new ContentPanel();
            detailPanel.setLayout(new GridBagLayout());
            // Non-opaque, so the background of the surrounding TitledPanel shows through.
            detailPanel.setOpaque(false);
            // The row 8, row 7 and row 3 labels are created here rather than in getters; each
            // setLabelFor call creates its target field through the getter if needed.
            rueckbehaltUsaLabel = new FieldLabel();
            rueckbehaltUsaLabel.setLabelFor(getRueckbehaltUsaField());
            rueckbehaltUsaLabel.setText("_Ertrag.RueckbehaltUSA");
            pauschaleSteuerLabel = new FieldLabel();
            pauschaleSteuerLabel.setLabelFor(getPauschaleSteuerField());
            pauschaleSteuerLabel.setText("_Ertrag.PauschaleSteuer");
            bruttoErtragLabel = new FieldLabel();
            bruttoErtragLabel.setLabelFor(getBruttoErtragField());
            bruttoErtragLabel.setText("_Ertrag.BruttoErtrag");

            // Each component is added exactly once, with its own constraints object.
            detailPanel.add(getRueckbehaltUsaBetragField(), rueckbehaltUsaBetragConstraints);
            detailPanel.add(rueckbehaltUsaLabel, rueckbehaltUsaLabelConstraints);
            detailPanel.add(getPauschaleSteuerBetragField(), pauschaleSteuerBetragConstraints);
            detailPanel.add(getZinsterminField(), zinsterminFieldConstraints);
            detailPanel.add(pauschaleSteuerLabel, pauschaleSteuerLabelConstraints);
            detailPanel.add(bruttoErtragLabel, bruttoErtragLabelConstraints);

            detailPanel.add(getDevisenKursField(), devisenKursConstraints);
            detailPanel.add(getDevisenKursLabel(), devisenKursLabelConstraints);
            detailPanel.add(getInputField(), inputConstraints);
            detailPanel.add(getZinsterminLabel(), zinsterminLabelConstraints);
            detailPanel.add(getZinsterminCurrency(), zinsterminCurrencyConstraints);
            detailPanel.add(getBruttoCurrency(), bruttoCurrencyConstraints);
            detailPanel.add(getPauschaleSteuerProzField(), pauschaleSteuerProzConstraints);
            detailPanel.add(pauschaleSteuerProzLabel, pauschaleSteuerProzLabelConstraints);
            detailPanel.add(getBruttoErtragField(), bruttoErtragFieldConstraints);
            detailPanel.add(getPauschaleSteuerField(), pauschaleSteuerFieldConstraints);
            detailPanel.add(getRueckbehaltUsaField(), rueckbehaltUsaFieldConstraints);
            detailPanel.add(getVerbuchtLabel(), verbuchtLabelConstraints);
            detailPanel.add(getUnterliegtLabel(), unterliegtLabelConstraints);
            detailPanel.add(getVerbuchtField(), verbuchtFieldConstraints);
            detailPanel.add(getUnterliegtBox(), unterliegtBoxConstraints);
            detailPanel.add(getBeteiligungLabel(), beteiligungLabelConstraints);
            detailPanel.add(getBeteiligungField(), beteiligungFieldConstraints);
            // The add order only decides the child index inside detailPanel; the visible position
            // is set entirely by the constraints.
            detailPanel.add(getNettoField(), nettoConstraints);

        }
        // On later calls the cached panel is returned unchanged, and no constraints are rebuilt.
        return detailPanel;
    }

    /**
     * Lazily creates a text label whose text is the fixed key "_Ertrag.CHF"; it is shown at column
     * 3, row 1.
     */
    public TextLabel getZinsterminCurrency() {
        if (zinsterminCurrency == null) {
            zinsterminCurrency = new TextLabel("_Ertrag.CHF");
        }
        return zinsterminCurrency;
    }

    /**
     * Uses the same key as getZinsterminCurrency but is a separate instance, shown at column 4,
     * row 1.
     */
    public TextLabel getBruttoCurrency() {
        if (bruttoCurrency == null) {
            bruttoCurrency = new TextLabel("_Ertrag.CHF");
        }
        return bruttoCurrency;
    }

    /**
     * Added with fill HORIZONTAL, so its width in the grid can exceed the preferred size set here.
     */
    protected NumericField getDevisenKursField() {
        if (devisenKursField == null) {
            devisenKursField = new NumericField();
            devisenKursField.setHorizontalAlignment(SwingConstants.RIGHT);
            devisenKursField.setPreferredSize(ComponentSizes.forColumns(getDevisenKursField(), 15));
        }
        return devisenKursField;
    }

    /**
     * Labels the exchange field at column 0, row 1.
     */
    protected FieldLabel getDevisenKursLabel() {
        if (devisenKursLabel == null) {
            devisenKursLabel = new FieldLabel();
            devisenKursLabel.setLabelFor(getDevisenKursField());
            devisenKursLabel.setText("_Ertrag.DevisenKurs");
        }
        return devisenKursLabel;
    }

    /**
     * Setting the preferred size before the alignment gives the same result as the reverse order
     * used in other getters; the self-call returns the field just assigned.
     */
    protected NumericField getPauschaleSteuerProzField() {
        if (pauschaleSteuerProzField == null) {
            pauschaleSteuerProzField = new NumericField();
            pauschaleSteuerProzField.setPreferredSize(ComponentSizes.forColumns(getPauschaleSteuerProzField(), 15));
            pauschaleSteuerProzField.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return pauschaleSteuerProzField;
    }

    /**
     * Placed at column 3, row 3, to the right of the 85-inset label.
     */
    protected NumericField getBruttoErtragField() {
        if (bruttoErtragField == null) {
            bruttoErtragField = new NumericField();
            bruttoErtragField.setPreferredSize(ComponentSizes.forColumns(getBruttoErtragField(), 15));
            bruttoErtragField.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return bruttoErtragField;
    }

    /**
     * Placed at column 3, row 7; its label in column 2 is created in buildDetailPanel.
     */
    protected NumericField getPauschaleSteuerField() {
        if (pauschaleSteuerField == null) {
            pauschaleSteuerField = new NumericField();
            pauschaleSteuerField.setPreferredSize(ComponentSizes.forColumns(getPauschaleSteuerField(), 15));
            pauschaleSteuerField.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return pauschaleSteuerField;
    }


    /**
     * Placed at column 3, row 8.
     */
    protected NumericField getRueckbehaltUsaField() {
        if (rueckbehaltUsaField == null) {
            rueckbehaltUsaField = new NumericField();
            rueckbehaltUsaField.setPreferredSize(ComponentSizes.forColumns(getRueckbehaltUsaField(), 15));
            rueckbehaltUsaField.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return rueckbehaltUsaField;
    }

    /**
     * The return type is TextLabel while a FieldLabel is created, which compiles only because
     * FieldLabel is a subtype of TextLabel; callers therefore see only the TextLabel interface.
     */
    protected TextLabel getVerbuchtLabel() {
        if (verbuchtLabel == null) {
            verbuchtLabel = new FieldLabel();
            verbuchtLabel.setText("_Ertrag.Verbucht");
            verbuchtLabel.setLabelFor(getVerbuchtField());
        }
        return verbuchtLabel;
    }

    /**
     * Shown at column 4, row 2, with no component in column 3 of that row.
     */
    protected NumericField getVerbuchtField() {
        if (verbuchtField == null) {
            verbuchtField = new NumericField();
            verbuchtField.setPreferredSize(ComponentSizes.forColumns(getVerbuchtField(), 15));
            verbuchtField.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        return verbuchtField;
    }

    /**
     * Returns TextLabel for the same reason as getVerbuchtLabel; this label sits at column 2, row
     * 0, with a 150 left inset.
     */
    protected TextLabel getUnterliegtLabel() {
        if (unterliegtLabel == null) {
            unterliegtLabel = new FieldLabel();
            unterliegtLabel.setText("_Ertrag.Unterliegt");
            // The label is linked to the combo box rather than to a numeric field, and the box is
            // created here if needed.
            unterliegtLabel.setLabelFor(getUnterliegtBox());
        }
        return unterliegtLabel;
    }

    /**
     * Unlike the other getters, this one sets no size or alignment, so the combo box keeps its own
     * preferred size except where fill BOTH stretches it.
     */
    protected CategoryComboBox getUnterliegtBox() {
        if (unterliegtBox == null) {
            unterliegtBox = new CategoryComboBox();
        }
        return unterliegtBox;
    }

    /**
     * Shown at column 3, row 5, between its label and the netto field.
     */
    protected NumericField getBeteiligungField() {
        if (beteiligungField == null) {
            beteiligungField = new NumericField();
            beteiligungField.setHorizontalAlignment(SwingConstants.RIGHT);
            beteiligungField.setPreferredSize(ComponentSizes.forColumns(getBeteiligungField(), 15));
        }
        return beteiligungField;
    }

    /**
     * Label at column 2, row 5, with a 150 left inset like the row 0 and row 2 labels.
     */
    protected FieldLabel getBeteiligungLabel() {
        if (beteiligungLabel == null) {
            beteiligungLabel = new FieldLabel();
            beteiligungLabel.setText("_Ertrag.Beteiligung");
            beteiligungLabel.setLabelFor(getBeteiligungField());
        }
        return beteiligungLabel;
    }

    /**
     * Shown at column 4, row 5, with left inset 10 and fill VERTICAL, so it keeps its preferred
     * width and stretches only to the row height.
     */
    protected NumericField getNettoField() {
        if (nettoField == null) {
            nettoField = new NumericField();
            nettoField.setHorizontalAlignment(SwingConstants.RIGHT);
            nettoField.setPreferredSize(ComponentSizes.forColumns(getNettoField(), 15));
        }
        return nettoField;
    }
}
