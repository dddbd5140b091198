/*
 * Builds a titled Swing input panel for one security's tax values and exposes its labels, fields
 * and controls through the getters of SecurityPanelView. Each component is created lazily on the
 * first call to its getter and cached in a field, so repeated calls and the alias getters return
 * one shared instance. The constructor calls initUi, which has createContentPanel build one
 * GridBagLayout panel of four rows; that method calls the getters while adding, so each component
 * exists before it is placed. Labels are tied to their inputs with setLabelFor, and a mouse
 * listener on the info icon shows and hides a shared hint popup.
 */
package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.events.DateRange;
import ch.talterio.jfw.ResourceLoader;
import ch.talterio.jfw.Translator;
import ch.talterio.jfw.gui.CheckBox;
import ch.talterio.jfw.ui.HeaderLabel;
import ch.talterio.jfw.components.HintPopup;
import ch.talterio.jfw.ui.JFWLabel;
import ch.talterio.jfw.gui.NumberField;
import ch.talterio.jfw.components.PeriodField;
import ch.talterio.jfw.ui.PlainPanel;
import ch.talterio.jfw.gui.SizeHelper;
import ch.talterio.jfw.ui.SmallButton;
import ch.talterio.jfw.gui.TitledPanel;
import ch.talterio.jfw.ui.WrappingLabel;
import ch.talterio.securities.controls.CategoryComboBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * Wertschrift-Eingabe
 */
@SuppressWarnings("serial")
public class SecurityValuePanel2 extends TitledPanel implements SecurityPanelView
{

  /**
   * Built once by createContentPanel; once it is non-null, a later call returns it without laying
   * the grid out again.
   */
  private PlainPanel contentPanel = null;

  /**
   * Label for quantityField, returned by getCountField2 and getSelectionModel; sits at row 2,
   * column 0.
   */
  private WrappingLabel countLabel2 = null;

  private WrappingLabel nominalValueLabel = null;

  private WrappingLabel taxValuePerUnitLabel = null;

  private JFWLabel expensesLabel = null;

  private JFWLabel totalTaxValueLabel = null;

  private JFWLabel currencyLabel = null;

  private JFWLabel rateLabel = null;

  /**
   * Returned by getTaxField and getQuantityInput; placed at row 2, column 1, with the small button
   * beside it in column 2.
   */
  private NumberField quantityField = null;

  /**
   * Returned by getCurrencyField; sits at row 2, column 7 under the second CHF header, while
   * priceField takes row 1 of that column.
   */
  private NumberField rateField = null;

  /**
   * Combo box returned by getSecurityModel, at row 1, column 4 after currencyLabel.
   */
  private CategoryComboBox currencyField = null;

  /**
   * Returned by getAmountField and labelled by rateLabel; placed at row 1, column 7.
   */
  private NumberField priceField = null;

  /**
   * Returned by getRateField and getTaxValuePerUnitInput; placed at row 2, column 4.
   */
  private NumberField taxValuePerUnitField = null;

  private JFWLabel yieldTypeLabel = null;

  /**
   * Combo box returned by getTaxModel, labelled by yieldTypeLabel and spanning columns 1 and 2 of
   * row 1.
   */
  private CategoryComboBox valueTypeField = null;

  /**
   * Returned by getDateField; placed at row 2, column 6 under the first CHF header.
   */
  private NumberField totalTaxValueField = null;

  /**
   * Returned by getPayoutField; spans columns 1 and 2 of row 3.
   */
  private NumberField nominalValueField = null;

  /**
   * Returned by getCountField and labelled by expensesLabel; placed at row 3, column 4.
   */
  private NumberField expensesField = null;

  /**
   * Heads column 6 in row 0; yieldChfValueField2 heads column 7 with the same text key.
   */
  private HeaderLabel yieldChfValueField = null;

  private HeaderLabel yieldChfValueField2 = null;

  private SmallButton actionButton = null;

  private CheckBox bonusReceiptBox = null;

  private JFWLabel debitLabel = null;

  /**
   * Returned by getDebitBox and getSummaryPanel; placed at row 0, column 4.
   */
  private PeriodField debitBox = null;

  /**
   * Info icon at row 2, column 8, the rightmost column of the grid.
   */
  private JFWLabel infoLabel = null;

  private JFWLabel bookValueLabel = null;

  /**
   * Placed at row 3, column 7; its constraint is the only one with a horizontal weight.
   */
  private NumberField bookValueField = null;

  /**
   * Passes ico straight to the TitledPanel constructor, then builds and adds the content grid.
   */
  public SecurityValuePanel2(String ico)
  {
    super(ico);
    initUi();
  }

  /**
   * Uses the translation of "_Wertschrift.SteuerwertPer", filled with DateRange.getReferenceDate()
   * as its only argument, as the constructor string.
   */
  public SecurityValuePanel2()
  {
    this(Translator.getInstance().translateWithArgs(
        "_Wertschrift.SteuerwertPer", new String[] { DateRange.getReferenceDate() }));
  }

  /**
   * Adds the grid with null constraints, so the container's own layout manager decides where it
   * goes.
   */
  private void initUi()
  {
    add(createContentPanel(), null);
  }

  /**
   * Returns the cached panel after the first call. All constraint objects are made first and the
   * components are added last; the getters called while adding create any component not yet made.
   * Labels sit in columns 0, 3 and 5, inputs in columns 1–2, 4 and 6–7, and the info icon in
   * column 8; row 0, column 0 stays empty.
   */
  private PlainPanel createContentPanel()
  {

    if (this.contentPanel == null)
    {
      // Row 0 carries the two CHF headers over columns 6 and 7, above the amount fields placed in
      // those columns below.
      GridBagConstraints chfHeaderC = new GridBagConstraints();
      chfHeaderC.gridx = 6;
      chfHeaderC.insets = new Insets(0, 5, 4, 0);
      chfHeaderC.anchor = GridBagConstraints.WEST;
      chfHeaderC.gridy = 0;

      GridBagConstraints chfHeader2C = new GridBagConstraints();
      chfHeader2C.gridx = 7;
      chfHeader2C.insets = new Insets(0, 5, 4, 0);
      chfHeader2C.anchor = GridBagConstraints.WEST;
      chfHeader2C.gridy = 0;

      // The only weightx of 1.0 in the grid, so GridBagLayout gives all extra width to column 7
      // and the info icon in column 8 moves right with it; with every weight at zero the whole
      // grid would be centred instead. Fill VERTICAL keeps the field at its preferred width.
      GridBagConstraints bookValueFieldC = new GridBagConstraints();
      bookValueFieldC.fill = GridBagConstraints.VERTICAL;
      bookValueFieldC.gridy = 3;
      bookValueFieldC.weightx = 1.0;
      bookValueFieldC.insets = new Insets(0, 5, 4, 0);
      bookValueFieldC.anchor = GridBagConstraints.WEST;
      bookValueFieldC.gridx = 7;

      // Labels after column 0 get a left inset of 11 to keep them apart from the input before
      // them; inputs use 3 or 5.
      GridBagConstraints bookValueLabelC = new GridBagConstraints();
      bookValueLabelC.gridx = 5;
      bookValueLabelC.insets = new Insets(0, 11, 4, 0);
      bookValueLabelC.anchor = GridBagConstraints.WEST;
      bookValueLabelC.gridy = 3;

      // The button is anchored to the top of its cell and, unlike the other cells, has no 4-pixel
      // bottom gap.
      GridBagConstraints buttonC = new GridBagConstraints();
      buttonC.gridx = 2;
      buttonC.anchor = GridBagConstraints.NORTH;
      buttonC.insets = new Insets(0, 3, 0, 0);
      buttonC.gridy = 2;

      // Spans columns 1 and 2, the width taken by the quantity field plus the button in row 2, and
      // fill HORIZONTAL stretches it across both.
      GridBagConstraints nominalFieldC = new GridBagConstraints();
      nominalFieldC.fill = GridBagConstraints.HORIZONTAL;
      nominalFieldC.gridy = 3;
      nominalFieldC.weightx = 0.0;
      nominalFieldC.anchor = GridBagConstraints.WEST;
      nominalFieldC.insets = new Insets(0, 3, 4, 0);
      nominalFieldC.gridwidth = 2;
      nominalFieldC.gridx = 1;

      GridBagConstraints nominalLabelC = new GridBagConstraints();
      nominalLabelC.gridx = 0;
      nominalLabelC.insets = new Insets(0, 0, 5, 0);
      nominalLabelC.anchor = GridBagConstraints.WEST;
      nominalLabelC.gridy = 3;

      GridBagConstraints totalTaxFieldC = new GridBagConstraints();
      totalTaxFieldC.fill = GridBagConstraints.NONE;
      totalTaxFieldC.gridy = 2;
      totalTaxFieldC.weightx = 0.0;
      totalTaxFieldC.anchor = GridBagConstraints.WEST;
      totalTaxFieldC.insets = new Insets(0, 5, 4, 0);
      totalTaxFieldC.gridx = 6;

      GridBagConstraints valueTypeFieldC = new GridBagConstraints();
      valueTypeFieldC.anchor = GridBagConstraints.WEST;
      valueTypeFieldC.insets = new Insets(0, 3, 4, 0);
      valueTypeFieldC.gridx = 1;
      valueTypeFieldC.gridy = 1;
      valueTypeFieldC.weightx = 0.0;
      valueTypeFieldC.gridwidth = 2;
      valueTypeFieldC.fill = GridBagConstraints.HORIZONTAL;

      GridBagConstraints valueTypeLabelC = new GridBagConstraints();
      valueTypeLabelC.anchor = GridBagConstraints.WEST;
      valueTypeLabelC.gridx = 0;
      valueTypeLabelC.gridy = 1;
      valueTypeLabelC.insets = new Insets(0, 0, 4, 0);

      // setLabelFor calls getTaxModel, which creates the combo box here if it does not exist yet.
      yieldTypeLabel = new JFWLabel();
      yieldTypeLabel.setLabelFor(getTaxModel());
      yieldTypeLabel.setText("_Wertschrift.Wertart");
      yieldTypeLabel.setPreferredSize(SizeHelper.sizeFor(yieldTypeLabel, 14));

      GridBagConstraints perUnitFieldC = new GridBagConstraints();
      perUnitFieldC.anchor = GridBagConstraints.WEST;
      perUnitFieldC.insets = new Insets(0, 3, 4, 0);
      perUnitFieldC.gridx = 4;
      perUnitFieldC.gridy = 2;
      perUnitFieldC.weightx = 0.0;
      perUnitFieldC.fill = GridBagConstraints.HORIZONTAL;

      GridBagConstraints rateFieldC = new GridBagConstraints();
      rateFieldC.anchor = GridBagConstraints.WEST;
      rateFieldC.insets = new Insets(0, 5, 4, 0);
      rateFieldC.gridx = 7;
      rateFieldC.gridy = 1;
      rateFieldC.weightx = 0.0;
      rateFieldC.fill = GridBagConstraints.NONE;

      GridBagConstraints currencyFieldC = new GridBagConstraints();
      currencyFieldC.anchor = GridBagConstraints.WEST;
      currencyFieldC.insets = new Insets(0, 3, 4, 0);
      currencyFieldC.gridx = 4;
      currencyFieldC.gridy = 1;
      currencyFieldC.weightx = 0.0;
      currencyFieldC.fill = GridBagConstraints.HORIZONTAL;

      GridBagConstraints chfFieldC = new GridBagConstraints();
      chfFieldC.anchor = GridBagConstraints.WEST;
      chfFieldC.insets = new Insets(0, 5, 4, 0);
      chfFieldC.gridx = 7;
      chfFieldC.gridy = 2;
      chfFieldC.weightx = 0.0;
      chfFieldC.fill = GridBagConstraints.NONE;

      GridBagConstraints quantityFieldC = new GridBagConstraints();
      quantityFieldC.anchor = GridBagConstraints.WEST;
      quantityFieldC.insets = new Insets(0, 3, 4, 0);
      quantityFieldC.gridx = 1;
      quantityFieldC.gridy = 2;
      quantityFieldC.weightx = 0.0;
      quantityFieldC.fill = GridBagConstraints.NONE;

      GridBagConstraints rateLabelC = new GridBagConstraints();
      rateLabelC.anchor = GridBagConstraints.WEST;
      rateLabelC.gridx = 5;
      rateLabelC.gridy = 1;
      rateLabelC.insets = new Insets(0, 11, 4, 0);

      // Tied to the field from getAmountField (priceField), which sits in column 7, so column 6 of
      // row 1 stays empty.
      rateLabel = new JFWLabel();
      rateLabel.setLabelFor(getAmountField());
      rateLabel.setText("_Wertschrift.Kurs");

      GridBagConstraints currencyLabelC = new GridBagConstraints();
      currencyLabelC.anchor = GridBagConstraints.WEST;
      currencyLabelC.gridx = 3;
      currencyLabelC.gridy = 1;
      currencyLabelC.insets = new Insets(0, 11, 4, 0);

      // Tied to the combo box from getSecurityModel, placed directly to its right in column 4.
      currencyLabel = new JFWLabel();
      currencyLabel.setLabelFor(getSecurityModel());
      currencyLabel.setText("_Wertschrift.Waehrung");

      GridBagConstraints totalTaxLabelC = new GridBagConstraints();
      totalTaxLabelC.anchor = GridBagConstraints.WEST;
      totalTaxLabelC.insets = new Insets(0, 11, 4, 0);
      totalTaxLabelC.gridx = 5;
      totalTaxLabelC.gridy = 2;
      totalTaxLabelC.fill = GridBagConstraints.NONE;

      GridBagConstraints perUnitLabelC = new GridBagConstraints();
      perUnitLabelC.anchor = GridBagConstraints.WEST;
      perUnitLabelC.insets = new Insets(0, 11, 4, 0);
      perUnitLabelC.gridx = 3;
      perUnitLabelC.gridy = 2;
      perUnitLabelC.fill = GridBagConstraints.NONE;

      GridBagConstraints quantityLabelC = new GridBagConstraints();
      quantityLabelC.anchor = GridBagConstraints.WEST;
      quantityLabelC.insets = new Insets(0, 0, 4, 0);
      quantityLabelC.gridx = 0;
      quantityLabelC.gridy = 2;
      quantityLabelC.ipady = 0;
      quantityLabelC.fill = GridBagConstraints.NONE;

      GridBagConstraints expensesLabelC = new GridBagConstraints();
      expensesLabelC.gridx = 3;
      expensesLabelC.insets = new Insets(0, 11, 4, 0);
      expensesLabelC.anchor = GridBagConstraints.WEST;
      expensesLabelC.gridy = 3;

      GridBagConstraints expensesFieldC = new GridBagConstraints();
      expensesFieldC.fill = GridBagConstraints.HORIZONTAL;
      expensesFieldC.gridy = 3;
      expensesFieldC.weightx = 0.0;
      expensesFieldC.anchor = GridBagConstraints.WEST;
      expensesFieldC.insets = new Insets(0, 3, 4, 0);
      expensesFieldC.gridwidth = 1;
      expensesFieldC.gridx = 4;

      // Places the bonusReceiptBox check box across columns 1 and 2 of row 0, with a left inset of
      // only 1.
      GridBagConstraints employeeBoxC = new GridBagConstraints();
      employeeBoxC.anchor = GridBagConstraints.WEST;
      employeeBoxC.insets = new Insets(0, 1, 4, 0);
      employeeBoxC.gridx = 1;
      employeeBoxC.gridy = 0;
      employeeBoxC.weightx = 0.0;
      employeeBoxC.gridwidth = 2;
      employeeBoxC.fill = GridBagConstraints.HORIZONTAL;

      GridBagConstraints debitLabelC = new GridBagConstraints();
      debitLabelC.anchor = GridBagConstraints.WEST;
      debitLabelC.insets = new Insets(0, 11, 4, 0);
      debitLabelC.gridx = 3;
      debitLabelC.gridy = 0;
      debitLabelC.weightx = 0.0;
      debitLabelC.fill = GridBagConstraints.NONE;

      GridBagConstraints debitBoxC = new GridBagConstraints();
      debitBoxC.anchor = GridBagConstraints.WEST;
      debitBoxC.insets = new Insets(0, 3, 4, 0);
      debitBoxC.gridx = 4;
      debitBoxC.gridy = 0;
      debitBoxC.weightx = 0.0;
      debitBoxC.fill = GridBagConstraints.HORIZONTAL;

      // Puts the info icon right of rateField in row 2.
      GridBagConstraints infoLabelC = new GridBagConstraints();
      infoLabelC.anchor = GridBagConstraints.WEST;
      infoLabelC.insets = new Insets(0, 3, 4, 0);
      infoLabelC.gridx = 8;
      infoLabelC.gridy = 2;
      infoLabelC.weightx = 0.0;
      infoLabelC.fill = GridBagConstraints.HORIZONTAL;

      // Each component's position comes only from its constraint object, not from the order of
      // these add calls.
      contentPanel = new PlainPanel();
      contentPanel.setLayout(new GridBagLayout());
      // Not opaque, so this panel paints no background of its own and the TitledPanel behind it
      // shows through.
      contentPanel.setOpaque(false);
      contentPanel.add(getInfoLabel(), infoLabelC);
      contentPanel.add(getBonusReceiptBox(), employeeBoxC);
      contentPanel.add(getDebitLabel(), debitLabelC);
      contentPanel.add(getDebitBox(), debitBoxC);
      contentPanel.add(getCountField2(), quantityLabelC);
      contentPanel.add(getYieldModel(), perUnitLabelC);
      contentPanel.add(getAmountLabel(), totalTaxLabelC);
      contentPanel.add(currencyLabel, currencyLabelC);
      contentPanel.add(rateLabel, rateLabelC);
      contentPanel.add(getTaxField(), quantityFieldC);
      contentPanel.add(getCurrencyField(), chfFieldC);
      contentPanel.add(getSecurityModel(), currencyFieldC);
      contentPanel.add(getAmountField(), rateFieldC);
      contentPanel.add(getRateField(), perUnitFieldC);
      contentPanel.add(yieldTypeLabel, valueTypeLabelC);
      contentPanel.add(getTaxModel(), valueTypeFieldC);
      contentPanel.add(getDateField(), totalTaxFieldC);
      contentPanel.add(getNominalValueLabel(), nominalLabelC);
      contentPanel.add(getPayoutField(), nominalFieldC);
      contentPanel.add(getValueRenderer(), buttonC);
      contentPanel.add(getBookValueLabel(), bookValueLabelC);
      contentPanel.add(getBookValueField(), bookValueFieldC);
      contentPanel.add(getYieldChfValueField2(), chfHeader2C);
      contentPanel.add(getYieldChfValueField(), chfHeaderC);
      contentPanel.add(getExpensesLabel(), expensesLabelC);
      contentPanel.add(getCountField(), expensesFieldC);
    }
    return contentPanel;
  }

  /**
   * Stores quantityField before SizeHelper.sizeFor(getTaxField(), 12) runs, so that nested call
   * finds the field non-null and returns it instead of recursing without end; the other getters
   * that size themselves by calling their own getter keep the same order.
   */
  @Override
  public NumberField getTaxField()
  {
    if (this.quantityField == null)
    {
      this.quantityField = new NumberField();
      this.quantityField.setHorizontalAlignment(SwingConstants.RIGHT);
      this.quantityField.setPreferredSize(SizeHelper.sizeFor(getTaxField(), 12));
    }
    return this.quantityField;
  }

  /**
   * Returns rateField, the right-aligned input at row 2, column 7.
   */
  @Override
  public NumberField getCurrencyField()
  {
    if (this.rateField == null)
    {
      this.rateField = new NumberField();
      this.rateField.setHorizontalAlignment(SwingConstants.RIGHT);
      this.rateField.setPreferredSize(SizeHelper.sizeFor(getCurrencyField(), 14));
    }
    return this.rateField;
  }

  /**
   * Creates the combo box kept in currencyField and sets its code type and display type to 3
   * before it is sized and returned.
   */
  @Override
  public CategoryComboBox getSecurityModel()
  {
    if (this.currencyField == null)
    {
      this.currencyField = new CategoryComboBox();
      this.currencyField.setPreferredSize(SizeHelper.sizeFor(getSecurityModel(), 15));
      this.currencyField.setCodeType(3);
      this.currencyField.setDisplayType(3);
    }
    return this.currencyField;
  }

  @Override
  public NumberField getAmountField()
  {
    if (this.priceField == null)
    {
      this.priceField = new NumberField();
      this.priceField.setHorizontalAlignment(SwingConstants.RIGHT);
      this.priceField.setPreferredSize(SizeHelper.sizeFor(getAmountField(), 14));
    }
    return this.priceField;
  }

  @Override
  public NumberField getRateField()
  {
    if (this.taxValuePerUnitField == null)
    {
      this.taxValuePerUnitField = new NumberField();
      this.taxValuePerUnitField.setHorizontalAlignment(SwingConstants.RIGHT);
      this.taxValuePerUnitField.setPreferredSize(SizeHelper.sizeFor(getRateField(), 14));
    }
    return this.taxValuePerUnitField;
  }

  /**
   * Creates the combo box kept in valueTypeField; it gets a preferred size but no alignment or
   * type settings.
   */
  @Override
  public CategoryComboBox getTaxModel()
  {
    if (this.valueTypeField == null)
    {
      this.valueTypeField = new CategoryComboBox();
      this.valueTypeField.setPreferredSize(SizeHelper.sizeFor(getTaxModel(), 12));
    }
    return this.valueTypeField;
  }

  /**
   * Returns totalTaxValueField, the right-aligned input at row 2, column 6.
   */
  @Override
  public NumberField getDateField()
  {
    if (this.totalTaxValueField == null)
    {
      this.totalTaxValueField = new NumberField();
      this.totalTaxValueField.setHorizontalAlignment(SwingConstants.RIGHT);
      this.totalTaxValueField.setPreferredSize(SizeHelper.sizeFor(getDateField(), 14));
    }
    return this.totalTaxValueField;
  }

  /**
   * Second name for getTaxField; both return the same quantityField instance.
   */
  public NumberField getQuantityInput()
  {
    return getTaxField();
  }

  /**
   * Second name for getRateField; both return the same taxValuePerUnitField instance.
   */
  public NumberField getTaxValuePerUnitInput()
  {
    return getRateField();
  }

  /**
   * Label for totalTaxValueField; the getDateField call creates that field if the label is made
   * first.
   */
  @Override
  public JFWLabel getAmountLabel()
  {
    if (this.totalTaxValueLabel == null)
    {
      this.totalTaxValueLabel = new JFWLabel();
      this.totalTaxValueLabel.setLabelFor(getDateField());
      this.totalTaxValueLabel.setText("_Wertschrift.SteuerwertTotal");
    }
    return this.totalTaxValueLabel;
  }

  /**
   * Label for quantityField; calling getTaxField here creates the field if it does not exist yet.
   */
  @Override
  public WrappingLabel getCountField2()
  {
    if (this.countLabel2 == null)
    {
      this.countLabel2 = new WrappingLabel();
      this.countLabel2.setLabelFor(getTaxField());
      this.countLabel2.setText("_Wertschrift.Stueckzahl");
    }
    return this.countLabel2;
  }

  /**
   * Label for taxValuePerUnitField; it is sized by passing the label itself to SizeHelper, so no
   * nested getter call is involved.
   */
  @Override
  public WrappingLabel getYieldModel()
  {
    if (this.taxValuePerUnitLabel == null)
    {
      this.taxValuePerUnitLabel = new WrappingLabel();
      this.taxValuePerUnitLabel.setLabelFor(getRateField());
      this.taxValuePerUnitLabel.setText("_Wertschrift.SteuerwertStueck");
      this.taxValuePerUnitLabel.setPreferredSize(SizeHelper.sizeFor(this.taxValuePerUnitLabel, 25));
    }
    return this.taxValuePerUnitLabel;
  }

  /**
   * Creates nominalValueField with the same store-before-size order as getTaxField.
   */
  @Override
  public NumberField getPayoutField()
  {
    if (this.nominalValueField == null)
    {
      this.nominalValueField = new NumberField();
      this.nominalValueField.setPreferredSize(SizeHelper.sizeFor(getPayoutField(), 12));
      this.nominalValueField.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    return this.nominalValueField;
  }

  /**
   * Returns expensesField, the input at row 3, column 4.
   */
  @Override
  public NumberField getCountField()
  {
    if (this.expensesField == null)
    {
      this.expensesField = new NumberField();
      this.expensesField.setPreferredSize(SizeHelper.sizeFor(getCountField(), 12));
      this.expensesField.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    return this.expensesField;
  }

  /**
   * Both CHF headers are built from the same key; they are separate instances because a Swing
   * component can have only one parent and each occupies its own cell.
   */
  @Override
  public HeaderLabel getYieldChfValueField()
  {
    if (this.yieldChfValueField == null)
    {
      this.yieldChfValueField = new HeaderLabel("_Ertrag.CHF");
    }
    return this.yieldChfValueField;
  }

  @Override
  public HeaderLabel getYieldChfValueField2()
  {
    if (this.yieldChfValueField2 == null)
    {
      this.yieldChfValueField2 = new HeaderLabel("_Ertrag.CHF");
    }
    return this.yieldChfValueField2;
  }

  /**
   * Reads the variant on every call, but it only matters on the first call, when the label is
   * created: variant 2 picks "_Wertschrift.Nennwert", and any other value, for example 1, picks
   * "_Wertschrift.MindestNennwert". Later calls return the cached label with its first text even
   * if the variant has changed.
   */
  @Override
  public WrappingLabel getNominalValueLabel()
  {
    // the label text depends on the session variant
    int variant = AppSession.getInstance().getVariant();
    if (this.nominalValueLabel == null)
    {
      this.nominalValueLabel = new WrappingLabel();
      this.nominalValueLabel.setLabelFor(getPayoutField());
      this.nominalValueLabel.setText(variant == 2 ? "_Wertschrift.Nennwert" : "_Wertschrift.MindestNennwert");
    }
    return this.nominalValueLabel;
  }

  /**
   * Label for expensesField; getCountField creates that field if it does not exist yet.
   */
  @Override
  public JFWLabel getExpensesLabel()
  {
    if (this.expensesLabel == null)
    {
      this.expensesLabel = new JFWLabel();
      this.expensesLabel.setLabelFor(getCountField());
      this.expensesLabel.setText("_Wertschrift.Aufwendungen");
    }
    return this.expensesLabel;
  }

  /**
   * Creates the small button with a margin of 1 pixel at the top and left and none at the bottom
   * and right.
   */
  @Override
  public SmallButton getValueRenderer()
  {
    if (this.actionButton == null)
    {
      this.actionButton = new SmallButton();
      this.actionButton.setMargin(new Insets(1, 1, 0, 0));
    }
    return this.actionButton;
  }

  /**
   * Sets the text before setLabelFor, whose getBookValueField call creates the field if needed.
   */
  @Override
  public JFWLabel getBookValueLabel()
  {
    if (this.bookValueLabel == null)
    {
      this.bookValueLabel = new JFWLabel();
      this.bookValueLabel.setText("_Wertschrift.Buchwert");
      this.bookValueLabel.setLabelFor(getBookValueField());
    }
    return this.bookValueLabel;
  }

  @Override
  public NumberField getBookValueField()
  {
    if (this.bookValueField == null)
    {
      this.bookValueField = new NumberField();
      this.bookValueField.setPreferredSize(SizeHelper.sizeFor(getBookValueField(), 14));
      this.bookValueField.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    return this.bookValueField;
  }

  /**
   * The listener is attached only inside the null check, so it is registered once; every selection
   * change then calls refresh() on the check box itself.
   */
  @Override
  public CheckBox getBonusReceiptBox()
  {
    if (this.bonusReceiptBox == null)
    {
      this.bonusReceiptBox = new CheckBox("_Wertschrift.MitarbeiterTitel");
      this.bonusReceiptBox.addItemListener(new ItemListener()
      {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
          SecurityValuePanel2.this.bonusReceiptBox.refresh();
        }
      });
    }
    return this.bonusReceiptBox;
  }

  /**
   * Label for the period field; getDebitBox creates that field if it does not exist yet.
   */
  @Override
  public JFWLabel getDebitLabel()
  {
    if (this.debitLabel == null)
    {
      this.debitLabel = new JFWLabel();
      this.debitLabel.setText("_Wertschrift.Sperrfrist");
      this.debitLabel.setLabelFor(getDebitBox());
    }
    return this.debitLabel;
  }

  /**
   * A plain PeriodField with no settings applied here.
   */
  @Override
  public PeriodField getDebitBox()
  {
    if (this.debitBox == null)
    {
      this.debitBox = new PeriodField();
    }
    return this.debitBox;
  }

  /**
   * The icon is loaded through ResourceLoader under the name info.gif, and the mouse listener is
   * registered once, when the label is created.
   */
  @Override
  public JFWLabel getInfoLabel()
  {
    if (this.infoLabel == null)
    {
      this.infoLabel = new JFWLabel();
      this.infoLabel.setIcon(new ImageIcon(ResourceLoader.getInstance().getResource("info.gif")));
      // shows the hint popup while the mouse is over the info icon
      this.infoLabel.addMouseListener(new MouseAdapter()
      {
        @Override
        public void mouseEntered(MouseEvent e)
        {
          // Clears the frame's status before the popup appears.
          AppSession.getInstance().getFrame().resetStatus();
          // The popup title uses the same key as the check box text, so the hint belongs to that
          // check box; the message gets the translated "_Wertschrift.SteuerwertTotal" label as its
          // single argument, so it names the total field as the user sees it.
          HintPopup.getInstance().show(SecurityValuePanel2.this.infoLabel,
              Translator.getInstance().translate("_Wertschrift.MitarbeiterTitel"),
              Translator.getInstance().formatMessage("_Wertschrift.MitarbeiterTitelHinweis",
                  new Object[] { Translator.getInstance().translate("_Wertschrift.SteuerwertTotal") }));
        }

        @Override
        public void mouseExited(MouseEvent e)
        {
          HintPopup.getInstance().hide();
          super.mouseExited(e);
        }
      });
    }
    return this.infoLabel;
  }

  // Die Elemente unter den Namen der Steuerwert-Panels (SecurityPanelView)

  @Override
  public WrappingLabel getSelectionModel()
  {
    // Same instance as getCountField2, so a change made through either name affects one label.
    return getCountField2();
  }

  /**
   * Same instance as getNominalValueLabel, including its variant-dependent text fixed at first
   * creation.
   */
  @Override
  public WrappingLabel getPayoutModel()
  {
    return getNominalValueLabel();
  }

  /**
   * Returns the first CHF header, not a check box; the check box is reached through getListModel.
   */
  @Override
  public HeaderLabel getCheckBox()
  {
    return getYieldChfValueField();
  }

  /**
   * Returns the second CHF header over column 7.
   */
  @Override
  public HeaderLabel getOptionBox()
  {
    return getYieldChfValueField2();
  }

  /**
   * Returns the book value label from row 3, column 5.
   */
  @Override
  public JFWLabel getTitleLabel()
  {
    return getBookValueLabel();
  }

  /**
   * Returns the book value field, the one component with horizontal weight.
   */
  @Override
  public NumberField getNoteField()
  {
    return getBookValueField();
  }

  /**
   * Returns the expenses label from row 3, column 3.
   */
  @Override
  public JFWLabel getNoteLabel()
  {
    return getExpensesLabel();
  }

  /**
   * Returns the check box whose item listener calls its own refresh().
   */
  @Override
  public CheckBox getListModel()
  {
    return getBonusReceiptBox();
  }

  /**
   * Returns the label tied to the period field.
   */
  @Override
  public JFWLabel getHintLabel()
  {
    return getDebitLabel();
  }

  /**
   * Returns the PeriodField from row 0, column 4.
   */
  @Override
  public PeriodField getSummaryPanel()
  {
    return getDebitBox();
  }

  /**
   * Returns the info icon label with its hover popup listener.
   */
  @Override
  public JFWLabel getFooterLabel()
  {
    return getInfoLabel();
  }
}
