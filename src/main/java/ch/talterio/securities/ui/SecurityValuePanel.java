/*
 * Builds a panel of mostly right-aligned numeric input fields, a combo box, a check box, a tool
 * button and their labels, all placed on one GridBagLayout content panel inside a TitledPanel. The
 * constructor calls initLayout, which triggers getContentPanel. That method creates each component
 * through its lazy getter and puts it in a fixed grid cell. Only after that are the label groups
 * built from the fields those getters filled. Most SecurityPanelView getters return these cached
 * components, so callers reach the instances shown on screen. getTaxModel, getPayoutField and
 * getPayoutModel instead return a new component on each call.
 */
package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.events.DateRange;
import ch.talterio.jfw.ResourceProvider;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.components.BasicPanel;
import ch.talterio.jfw.components.CaptionLabel;
import ch.talterio.jfw.components.HintPopup;
import ch.talterio.jfw.gui.InputField;
import ch.talterio.jfw.components.KeyCheckBox;
import ch.talterio.jfw.gui.LayoutUtil;
import ch.talterio.jfw.gui.TitledPanel;
import ch.talterio.jfw.gui.ValueField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

public class SecurityValuePanel extends TitledPanel implements SecurityPanelView {
  private BasicPanel contentPanel = null;
  private CaptionLabel stueckzahlLabel = null;
  private CaptionLabel steuerwertStueckLabel = null;
  private ch.talterio.jfw.gui.TextLabel steuerwertTotalLabel = null;
  private ch.talterio.jfw.gui.TextLabel waehrungLabel = null;
  private ch.talterio.jfw.gui.TextLabel kursLabel = null;
  private InputField stueckzahlField = null;
  private InputField steuerwertTotalField = null;
  private ch.talterio.securities.controls.CategoryComboBox waehrungComboBox = null;
  private InputField kursField = null;
  private InputField steuerwertStueckField = null;
  private CaptionLabel totalLabel = null;
  private InputField steuerwertTotalValueField = null;
  private ch.talterio.jfw.components.ResourceLabel ertragChfField = null;
  private ch.talterio.jfw.components.ResourceLabel ertragChfSecondField = null;
  /**
   * Filled once in initLayout. Each row is created as a Component[], which is why the cast in
   * getComponentGroup succeeds.
   */
  private Object[][] componentGroups;
  private ch.talterio.jfw.components.ToolButton optionButton = null;
  private InputField noteField = null;
  private ch.talterio.jfw.gui.TextLabel buchwertLabel = null;
  private ch.talterio.jfw.gui.TextLabel aufwendungenLabel = null;
  private InputField aufwendungenField = null;
  private KeyCheckBox mitarbeiterCheckBox = null;
  private ch.talterio.jfw.gui.TextLabel sperrfristLabel = null;
  private ValueField sperrfristField = null;
  private ch.talterio.jfw.gui.TextLabel infoLabel = null;

  public SecurityValuePanel(String title) {
    super(title);
    // Runs after TitledPanel has received the title, so the content panel is added to a panel that
    // is already set up.
    initLayout();
  }

  public SecurityValuePanel() {
    // The default title is the "_Wertschrift.SteuerwertPer" text formatted with DateRange's
    // reference date as its only argument.
    this(Texts.getInstance().getFormattedText("_Wertschrift.SteuerwertPer", new String[] {DateRange.getReferenceDate()}));
  }

  public int getComponentGroupCount() {
    // Valid only after construction. initLayout stores three groups, so this returns 3.
    return componentGroups.length;
  }

  public Component[] getComponentGroup(int index) {
    // The cast works because each row was created as a Component[]. An index outside 0-2 throws
    // ArrayIndexOutOfBoundsException.
    return (Component[])componentGroups[index];
  }

  private void initLayout() {
    // getContentPanel must run before the groups below are built. waehrungLabel and kursLabel are
    // assigned only inside it, and stueckzahlLabel, steuerwertStueckLabel and steuerwertTotalLabel
    // are created by getters it calls.
    add(getContentPanel(), null);
    componentGroups = new Object[][] {
        new Component[] { stueckzahlLabel, waehrungLabel },
        new Component[] { steuerwertStueckLabel, kursLabel },
        new Component[] { totalLabel, steuerwertTotalLabel }};
    // Both components exist by now because getContentPanel created them. LayoutUtil.alignSizes
    // receives waehrungComboBox and stueckzahlField together.
    LayoutUtil.alignSizes(new Component[] { waehrungComboBox, stueckzahlField});
  }

  /**
   * This method initializes contentPanel
	 */
  private BasicPanel getContentPanel() {
    // Built once; later calls return the same panel. Each constraints object describes one cell in
    // a grid of rows 0-3 and columns 0-8. Most labels sit in columns 0, 3 and 5, with their inputs
    // to the right.
    if (contentPanel == null) {
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridx = 5;
      // A left inset of 15 and the EAST anchor put steuerwertTotalLabel against its field in
      // column 6 of row 1.
      gridBagConstraints1.insets = new Insets(0, 15, 4, 0);
      gridBagConstraints1.anchor = GridBagConstraints.EAST;
      gridBagConstraints1.gridy = 1;
      // The two "_Ertrag.CHF" labels use this and the next cell, in row 0 at columns 6 and 7. That
      // places them above steuerwertTotalValueField and steuerwertTotalField in row 1.
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      gridBagConstraints2.gridx = 6;
      gridBagConstraints2.anchor = GridBagConstraints.WEST;
      gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
      gridBagConstraints2.gridy = 0;
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.gridx = 7;
      gridBagConstraints3.anchor = GridBagConstraints.WEST;
      gridBagConstraints3.insets = new Insets(0, 5, 0, 0);
      gridBagConstraints3.gridy = 0;
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.gridx = 5;
      gridBagConstraints4.insets = new Insets(0, 5, 4, 0);
      gridBagConstraints4.anchor = GridBagConstraints.EAST;
      gridBagConstraints4.gridy = 2;
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      // This is the only cell with a weightx above zero, so column 7 takes all extra width when
      // the panel grows. Fill BOTH lets noteField stretch across it, while steuerwertTotalField in
      // the same column keeps fill NONE.
      gridBagConstraints5.fill = GridBagConstraints.BOTH;
      gridBagConstraints5.gridy = 2;
      gridBagConstraints5.weightx = 1.0;
      gridBagConstraints5.anchor = GridBagConstraints.WEST;
      gridBagConstraints5.insets = new Insets(0, 5, 4, 0);
      gridBagConstraints5.gridx = 7;
      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      gridBagConstraints6.gridx = 2;
      gridBagConstraints6.insets = new Insets(0, 3, 0, 0);
      // The NORTH anchor keeps optionButton at the top of its row-2 cell in column 2, just right
      // of stueckzahlField.
      gridBagConstraints6.anchor = GridBagConstraints.NORTH;
      gridBagConstraints6.gridy = 2;
      GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
      gridBagConstraints7.fill = GridBagConstraints.NONE;
      gridBagConstraints7.gridy = 1;
      gridBagConstraints7.weightx = 0.0;
      gridBagConstraints7.anchor = GridBagConstraints.WEST;
      gridBagConstraints7.insets = new Insets(0, 5, 4, 0);
      // steuerwertTotalValueField keeps its preferred 15-column width in column 6 because fill is
      // NONE and weightx is 0.
      gridBagConstraints7.gridx = 6;
      GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
      gridBagConstraints8.gridx = 5;
      gridBagConstraints8.anchor = GridBagConstraints.WEST;
      gridBagConstraints8.insets = new Insets(0, 25, 4, 0);
      gridBagConstraints8.gridy = 1;
      GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
      gridBagConstraints9.anchor = GridBagConstraints.WEST;
      gridBagConstraints9.insets = new Insets(0, 5, 4, 0);
      gridBagConstraints9.gridx = 4;
      gridBagConstraints9.gridy = 2;
      gridBagConstraints9.weightx = 0.0;
      gridBagConstraints9.fill = GridBagConstraints.NONE;
      GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
      gridBagConstraints10.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints10.insets = new Insets(0, 5, 4, 0);
      gridBagConstraints10.gridx = 4;
      gridBagConstraints10.gridy = 1;
      gridBagConstraints10.weightx = 0.0;
      gridBagConstraints10.fill = GridBagConstraints.NONE;
      GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
      gridBagConstraints11.anchor = GridBagConstraints.WEST;
      gridBagConstraints11.insets = new Insets(0, 5, 4, 0);
      gridBagConstraints11.gridx = 1;
      gridBagConstraints11.gridy = 1;
      gridBagConstraints11.weightx = 0.0;
      // waehrungComboBox spans columns 1-2 of row 1, covering the width of both stueckzahlField
      // and optionButton in the row below.
      gridBagConstraints11.gridwidth = 2;
      gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
      GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
      gridBagConstraints12.anchor = GridBagConstraints.WEST;
      gridBagConstraints12.insets = new Insets(0, 5, 4, 0);
      gridBagConstraints12.gridx = 7;
      gridBagConstraints12.gridy = 1;
      gridBagConstraints12.weightx = 0.0;
      gridBagConstraints12.fill = GridBagConstraints.NONE;
      GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
      gridBagConstraints13.anchor = GridBagConstraints.WEST;
      gridBagConstraints13.insets = new Insets(0, 5, 4, 0);
      gridBagConstraints13.gridx = 1;
      gridBagConstraints13.gridy = 2;
      gridBagConstraints13.weightx = 0.0;
      gridBagConstraints13.fill = GridBagConstraints.NONE;
      GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
      gridBagConstraints14.anchor = GridBagConstraints.WEST;
      gridBagConstraints14.gridx = 3;
      gridBagConstraints14.gridy = 1;
      // Labels in column 3 get a left inset of 15, which separates the middle block from the left
      // one. The column-0 labels get 0.
      gridBagConstraints14.insets = new Insets(0, 15, 4, 0);
      // kursLabel and waehrungLabel are created directly here, not through getters, so they exist
      // only after this method has run. Their setLabelFor calls invoke getAmountField and
      // getSecurityModel, which creates those inputs at this point.
      kursLabel = new ch.talterio.jfw.gui.TextLabel();
      kursLabel.setLabelFor(getAmountField());
      kursLabel.setText("_Wertschrift.Kurs");
      GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
      gridBagConstraints15.anchor = GridBagConstraints.WEST;
      gridBagConstraints15.gridx = 0;
      gridBagConstraints15.gridy = 1;
      gridBagConstraints15.insets = new Insets(0, 0, 4, 0);
      waehrungLabel = new ch.talterio.jfw.gui.TextLabel();
      waehrungLabel.setLabelFor(getSecurityModel());
      waehrungLabel.setText("_Wertschrift.Waehrung");
      GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
      gridBagConstraints16.anchor = GridBagConstraints.WEST;
      gridBagConstraints16.insets = new Insets(0, 15, 4, 0);
      gridBagConstraints16.gridx = 3;
      gridBagConstraints16.gridy = 2;
      gridBagConstraints16.fill = GridBagConstraints.NONE;
      GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
      gridBagConstraints17.anchor = GridBagConstraints.WEST;
      gridBagConstraints17.insets = new Insets(0, 0, 4, 0);
      gridBagConstraints17.gridx = 0;
      gridBagConstraints17.gridy = 2;
      gridBagConstraints17.ipady = 0;
      gridBagConstraints17.fill = GridBagConstraints.NONE;
      GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
      gridBagConstraints18.anchor = GridBagConstraints.EAST;
      gridBagConstraints18.insets = new Insets(0, 5, 4, 0);
      gridBagConstraints18.gridx = 4;
      gridBagConstraints18.gridy = 3;
      gridBagConstraints18.fill = GridBagConstraints.NONE;
      GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
      gridBagConstraints19.anchor = GridBagConstraints.WEST;
      gridBagConstraints19.insets = new Insets(0, 15, 4, 0);
      gridBagConstraints19.gridx = 3;
      gridBagConstraints19.gridy = 3;
      gridBagConstraints19.fill = GridBagConstraints.NONE;
      GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
      gridBagConstraints20.anchor = GridBagConstraints.WEST;
      gridBagConstraints20.insets = new Insets(0, 1, 4, 0);
      gridBagConstraints20.gridx = 1;
      gridBagConstraints20.gridy = 0;
      gridBagConstraints20.weightx = 0.0;
      // mitarbeiterCheckBox spans columns 1-2 of row 0 with a left inset of 1 instead of 5.
      gridBagConstraints20.gridwidth = 2;
      gridBagConstraints20.fill = GridBagConstraints.HORIZONTAL;
      GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
      gridBagConstraints21.anchor = GridBagConstraints.WEST;
      gridBagConstraints21.insets = new Insets(0, 15, 4, 0);
      gridBagConstraints21.gridx = 3;
      gridBagConstraints21.gridy = 0;
      gridBagConstraints21.weightx = 0.0;
      gridBagConstraints21.fill = GridBagConstraints.NONE;
      GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
      gridBagConstraints22.anchor = GridBagConstraints.WEST;
      gridBagConstraints22.insets = new Insets(0, 5, 4, 0);
      gridBagConstraints22.gridx = 4;
      gridBagConstraints22.gridy = 0;
      gridBagConstraints22.weightx = 0.0;
      gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
      GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
      gridBagConstraints23.anchor = GridBagConstraints.WEST;
      gridBagConstraints23.insets = new Insets(0, 3, 4, 0);
      // infoLabel sits alone in column 8, directly after steuerwertTotalField in row 1.
      gridBagConstraints23.gridx = 8;
      gridBagConstraints23.gridy = 1;
      gridBagConstraints23.weightx = 0.0;
      gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
      contentPanel = new ch.talterio.jfw.components.BasicPanel();
      contentPanel.setLayout(new GridBagLayout());
      // Non-opaque, so the panel does not paint its own background and the TitledPanel behind it
      // shows through.
      contentPanel.setOpaque(false);
      // The order of these add calls does not decide where anything goes. Every cell sets gridx
      // and gridy explicitly.
      contentPanel.add(getFooterLabel(), gridBagConstraints23);
      contentPanel.add(getListModel(), gridBagConstraints20);
      contentPanel.add(getHintLabel(), gridBagConstraints21);
      contentPanel.add(getSummaryPanel(), gridBagConstraints22);
      contentPanel.add(getSelectionModel(), gridBagConstraints17);
      contentPanel.add(getYieldModel(), gridBagConstraints16);
      contentPanel.add(waehrungLabel, gridBagConstraints15);
      contentPanel.add(kursLabel, gridBagConstraints14);
      contentPanel.add(getTaxField(), gridBagConstraints13);
      contentPanel.add(getCurrencyField(), gridBagConstraints12);
      contentPanel.add(getSecurityModel(), gridBagConstraints11);
      contentPanel.add(getAmountField(), gridBagConstraints10);
      contentPanel.add(getRateField(), gridBagConstraints9);
      contentPanel.add(getDateField(), gridBagConstraints7);
      contentPanel.add(getValueRenderer(), gridBagConstraints6);
      contentPanel.add(getNoteField(), gridBagConstraints5);
      contentPanel.add(getTitleLabel(), gridBagConstraints4);
      contentPanel.add(getOptionBox(), gridBagConstraints3);
      contentPanel.add(getCheckBox(), gridBagConstraints2);
      contentPanel.add(getNoteLabel(), gridBagConstraints19);
      contentPanel.add(getCountField(), gridBagConstraints18);
      contentPanel.add(getAmountLabel(), gridBagConstraints1);
    }
    return contentPanel;
  }

  /**
   * This method initializes steuerwertTotalLabel
	 */
  @Override
  public ch.talterio.jfw.gui.TextLabel getAmountLabel() {
    if (steuerwertTotalLabel == null) {
      steuerwertTotalLabel = new ch.talterio.jfw.gui.TextLabel();
      // This binds steuerwertTotalValueField, the field returned by getDateField, which sits
      // beside this label in row 1.
      steuerwertTotalLabel.setLabelFor(getDateField());
      steuerwertTotalLabel.setText("_Wertschrift.SteuerwertTotal");
    }
    return steuerwertTotalLabel;
  }

  /**
   * This method initializes stueckzahlField
	 */
  @Override
  public InputField getTaxField() {
    if (stueckzahlField == null) {
      stueckzahlField = new InputField();
      stueckzahlField.setHorizontalAlignment(SwingConstants.RIGHT);
      // The getTaxField call inside its own creation branch is harmless because the field was
      // assigned just above, so the call returns at once. getCurrencyField, getSecurityModel,
      // getAmountField, getRateField, getDateField, getNoteField and getCountField rely on the
      // same order. Moving the assignment below the sizing call would recurse without end.
      stueckzahlField.setPreferredSize(LayoutUtil.sizeForColumns(getTaxField(), 15));
    }
    return stueckzahlField;
  }

  /**
   * This method initializes steuerwertTotalField
	 */
  @Override
  public InputField getCurrencyField() {
    if (steuerwertTotalField == null) {
      steuerwertTotalField = new InputField();
      steuerwertTotalField.setHorizontalAlignment(SwingConstants.RIGHT);
      steuerwertTotalField.setPreferredSize(LayoutUtil.sizeForColumns(getCurrencyField(), 15));
    }
    return steuerwertTotalField;
  }

  /**
   * This method initializes waehrungComboBox
	 */
  @Override
  public ch.talterio.securities.controls.CategoryComboBox getSecurityModel() {
    if (waehrungComboBox == null) {
      waehrungComboBox = new ch.talterio.securities.controls.CategoryComboBox();
      // The preferred width is for 12 columns, narrower than the 15 used by the numeric fields.
      // alignSizes in initLayout later handles this combo together with stueckzahlField.
      waehrungComboBox.setPreferredSize(LayoutUtil.sizeForColumns(getSecurityModel(), 12));
      waehrungComboBox.setAddMode(3);
      waehrungComboBox.setSortMode(3);
    }
    return waehrungComboBox;
  }

  /**
   * This method initializes kursField
	 */
  @Override
  public InputField getAmountField() {
    if (kursField == null) {
      kursField = new InputField();
      kursField.setHorizontalAlignment(SwingConstants.RIGHT);
      kursField.setPreferredSize(LayoutUtil.sizeForColumns(getAmountField(), 15));
    }
    return kursField;
  }

  /**
   * This method initializes steuerwertStueckField
	 */
  @Override
  public InputField getRateField() {
    if (steuerwertStueckField == null) {
      steuerwertStueckField = new InputField();
      steuerwertStueckField.setHorizontalAlignment(SwingConstants.RIGHT);
      steuerwertStueckField.setPreferredSize(LayoutUtil.sizeForColumns(getRateField(), 15));
    }
    return steuerwertStueckField;
  }

  /**
   * This method initializes steuerwertTotalValueField
	 */
  @Override
  public InputField getDateField() {
    if (steuerwertTotalValueField == null) {
      steuerwertTotalValueField = new InputField();
      steuerwertTotalValueField.setHorizontalAlignment(SwingConstants.RIGHT);
      steuerwertTotalValueField.setPreferredSize(LayoutUtil.sizeForColumns(getDateField(), 15));
    }
    return steuerwertTotalValueField;
  }

  @Override
  public ch.talterio.securities.controls.CategoryComboBox getTaxModel() {
    // Returns a new combo on each call. It is neither stored nor placed in contentPanel, so two
    // calls give different objects and nothing done to them appears in this panel.
    return new ch.talterio.securities.controls.CategoryComboBox();
  }

  /**
   * This method initializes stueckzahlLabel
	 */
  @Override
  public CaptionLabel getSelectionModel() {
    if (stueckzahlLabel == null) {
      stueckzahlLabel = new CaptionLabel();
      // This binds stueckzahlField from getTaxField, its neighbour in row 2.
      stueckzahlLabel.setLabelFor(getTaxField());
      stueckzahlLabel.setText("_Wertschrift.Stueckzahl");
    }
    return stueckzahlLabel;
  }

  /**
   * This method initializes steuerwertStueckLabel
	 */
  @Override
  public CaptionLabel getYieldModel() {
    if (steuerwertStueckLabel == null) {
      steuerwertStueckLabel = new CaptionLabel();
      // This binds steuerwertStueckField from getRateField, its neighbour at column 4 of row 2.
      steuerwertStueckLabel.setLabelFor(getRateField());
      steuerwertStueckLabel.setText("_Wertschrift.SteuerwertStueck");
    }
    return steuerwertStueckLabel;
  }

  @Override
  public InputField getPayoutField() {
    // A new, unplaced field on every call, like getTaxModel.
    return new InputField();
  }

  /**
   * This method initializes ertragChfField
	 */
  @Override
  public ch.talterio.jfw.components.ResourceLabel getCheckBox() {
    if (ertragChfField == null) {
      // This label and the one in getOptionBox are separate instances with the same key. A Swing
      // component can have only one parent position, so adding one instance twice would move it
      // from column 6 to column 7.
      ertragChfField = new ch.talterio.jfw.components.ResourceLabel("_Ertrag.CHF");
    }
    return ertragChfField;
  }

  /**
   * This method initializes ertragChfSecondField
	 */
  @Override
  public ch.talterio.jfw.components.ResourceLabel getOptionBox() {
    if (ertragChfSecondField == null) {
      ertragChfSecondField = new ch.talterio.jfw.components.ResourceLabel("_Ertrag.CHF");
    }
    return ertragChfSecondField;
  }

  @Override
  public CaptionLabel getPayoutModel() {
    // A new, unplaced label on every call.
    return new CaptionLabel();
  }

  /**
   * This method initializes optionButton
	 */
  @Override
  public ch.talterio.jfw.components.ToolButton getValueRenderer() {
    if (optionButton == null) {
      optionButton = new ch.talterio.jfw.components.ToolButton();
      optionButton.setMargin(new Insets(1, 1, 0, 0));
    }
    return optionButton;
  }

  /**
   * This method initializes noteField
	 */
  @Override
  public InputField getNoteField() {
    if (noteField == null) {
      noteField = new InputField();
      noteField.setPreferredSize(LayoutUtil.sizeForColumns(getNoteField(), 15));
      // Right-aligned like the other numeric inputs, although the weighted cell stretches its
      // width past the 15-column preferred size.
      noteField.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    return noteField;
  }

  /**
   * This method initializes buchwertLabel
	 */
  @Override
  public ch.talterio.jfw.gui.TextLabel getTitleLabel() {
    if (buchwertLabel == null) {
      buchwertLabel = new ch.talterio.jfw.gui.TextLabel();
      buchwertLabel.setText("_Wertschrift.Buchwert");
      // This binds noteField, which sits two cells to the right at column 7 of row 2, with column
      // 6 empty in that row.
      buchwertLabel.setLabelFor(getNoteField());
    }
    return buchwertLabel;
  }

  /**
   * This method initializes aufwendungenLabel
	 */
  @Override
  public ch.talterio.jfw.gui.TextLabel getNoteLabel() {
    if (aufwendungenLabel == null) {
      aufwendungenLabel = new ch.talterio.jfw.gui.TextLabel();
      // This binds aufwendungenField. The two are the only components in row 3, at columns 3 and
      // 4.
      aufwendungenLabel.setLabelFor(getCountField());
      aufwendungenLabel.setText("_Wertschrift.Aufwendungen");
    }
    return aufwendungenLabel;
  }

  /**
   * This method initializes aufwendungenField
	 */
  @Override
  public InputField getCountField() {
    if (aufwendungenField == null) {
      aufwendungenField = new InputField();
      aufwendungenField.setHorizontalAlignment(SwingConstants.RIGHT);
      aufwendungenField.setPreferredSize(LayoutUtil.sizeForColumns(getCountField(), 15));
    }
    return aufwendungenField;
  }

  /**
   * This method initializes mitarbeiterCheckBox
	 */
  @Override
  public KeyCheckBox getListModel() {
    if (mitarbeiterCheckBox == null) {
      mitarbeiterCheckBox = new KeyCheckBox(
      					"_Wertschrift.MitarbeiterTitel");
      // Each selection change, on or off, calls updateState on the same check box. The listener is
      // attached once because it is inside the creation branch.
      mitarbeiterCheckBox.addItemListener(new java.awt.event.ItemListener() {
        @Override
        public void itemStateChanged(java.awt.event.ItemEvent e) {
          mitarbeiterCheckBox.updateState();
        }
      });
    }
    return mitarbeiterCheckBox;
  }

  /**
   * This method initializes sperrfristLabel
	 */
  @Override
  public ch.talterio.jfw.gui.TextLabel getHintLabel() {
    if (sperrfristLabel == null) {
      sperrfristLabel = new ch.talterio.jfw.gui.TextLabel();
      sperrfristLabel.setText("_Wertschrift.Sperrfrist");
      // This binds sperrfristField from getSummaryPanel, the next cell in row 0.
      sperrfristLabel.setLabelFor(getSummaryPanel());
    }
    return sperrfristLabel;
  }

  /**
   * This method initializes sperrfristField
	 */
  @Override
  public ValueField getSummaryPanel() {
    if (sperrfristField == null) {
      // Created with defaults. Its row-0 cell at column 4 fills horizontally, so its width follows
      // that column, which the 15-column fields below set.
      sperrfristField = new ValueField();
    }
    return sperrfristField;
  }

  /**
   * This method initializes infoLabel
	 */
  @Override
  public ch.talterio.jfw.gui.TextLabel getFooterLabel() {
    if (infoLabel == null) {
      infoLabel = new ch.talterio.jfw.gui.TextLabel();
      // The icon comes from the "info.gif" resource through ResourceProvider, loaded once when the
      // label is first built.
      infoLabel.setIcon(new ImageIcon(ResourceProvider.getInstance().getResource("info.gif")));
      infoLabel.addMouseListener(new java.awt.event.MouseAdapter() {
        @Override
        public void mouseEntered(java.awt.event.MouseEvent e) {
          // The hint controller is reset before the popup opens. HintPopup then shows for
          // infoLabel, with the "_Wertschrift.MitarbeiterTitel" text as its title and a message
          // formatted with the "_Wertschrift.SteuerwertTotal" text as its argument.
          AppSession.getInstance().getHintController().reset();
          HintPopup.getInstance().show(infoLabel, Texts.getInstance()
              .getText("_Wertschrift.MitarbeiterTitel"),
              Texts.getInstance().getMessage("_Wertschrift.MitarbeiterTitelHinweis",
                  new Object[] { Texts.getInstance().getText("_Wertschrift.SteuerwertTotal") }));
        }

        @Override
        public void mouseExited(java.awt.event.MouseEvent e) {
          // Leaving the icon hides the popup through the same getInstance object that showed it.
          HintPopup.getInstance().hide();
          super.mouseExited(e);
        }
      });
    }
    return infoLabel;
  }
}
