/*
 * Builds an abstract search dialog for securities. It has a header, a scrollable middle area and a
 * button bar. The middle area holds a grid of search criteria above a result table and a free-text
 * comment area. Every component is created lazily by its own getter on first call, so the
 * constructors' call to getRootPanel builds the whole tree in one pass, with each getter pulling
 * in the getters of its children. The protected getters give subclasses the fields, checkboxes,
 * table and buttons, since this class adds no listeners or search logic. The dialog also registers
 * itself with the shared AppSession and shows the icon it is handed in its header.
 */
package ch.talterio.dialogs;

import ch.talterio.dialogs.components.WrappingTextArea;
import ch.talterio.events.AppSession;
import ch.talterio.jfw.ui.BaseDialog;
import ch.talterio.jfw.gui.BasePanel;
import ch.talterio.jfw.gui.CheckBox;
import ch.talterio.jfw.gui.ClearButton;
import ch.talterio.jfw.gui.CloseButton;
import ch.talterio.jfw.gui.CodeField;
import ch.talterio.jfw.gui.DataTable;
import ch.talterio.dialogs.DialogOwner;
import ch.talterio.jfw.gui.DigitDocument;
import ch.talterio.jfw.ui.HeaderPanel;
import ch.talterio.jfw.gui.InputField;
import ch.talterio.jfw.gui.IsinDocument;
import ch.talterio.jfw.gui.LayoutHelper;
import ch.talterio.jfw.gui.LimitedDocument;
import ch.talterio.jfw.gui.NumberField;
import ch.talterio.jfw.gui.ScrollPanel;
import ch.talterio.jfw.gui.SearchButton;
import ch.talterio.jfw.gui.SelectionField;
import ch.talterio.jfw.gui.SeparatorBorder;
import ch.talterio.jfw.gui.TextLabel;
import ch.talterio.jfw.gui.TitledPanel;
import ch.talterio.jfw.gui.UidField;
import ch.talterio.jfw.util.StringUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

/**
 * Abstract dialog that only lays out the search form; subclasses supply behaviour through the
 * protected component getters. As a CategoryIconTarget it receives setStatusIcon calls once init
 * has registered it.
 */
public abstract class SecuritySearchDialog2 extends BaseDialog implements CategoryIconTarget {

    /**
     * Every component field starts null and is filled by its getter on first access; code inside
     * the class should go through the getter rather than read the field, because the field may not
     * exist yet.
     */
    private BasePanel rootPanel = null;
    private ScrollPanel mainScroll = null;
    private TitledPanel quoteListPanel = null;
    private TitledPanel resultPanel = null;
    private BasePanel detailsPanel = null;
    private TextLabel artLabel = null;
    private TextLabel currencyLabel = null;
    private TextLabel interestLabel = null;
    private TextLabel issueYearLabel = null;
    private ScrollPanel commentScroll = null;
    private TextLabel redemptionYearLabel = null;
    private CodeField currencyField = null;
    private NumberField interestField = null;
    private InputField issueYearField = null;
    private InputField redemptionYearField = null;
    private SelectionField quoteField = null;
    private BasePanel quotePanel = null;

    private BasePanel resultContentPanel = null;
    private ScrollPanel resultScroll = null;
    private DataTable resultTable = null;
    private BasePanel extraPanel = null;
    private TextLabel extraLabel = null;
    private WrappingTextArea commentArea = null;
    private TextLabel valorLabel = null;
    private TextLabel isinLabel = null;
    private TextLabel uidLabel = null;
    private TextLabel titleLabel = null;
    private InputField valorNumberField = null;
    private InputField isinField = null;

    private UidField uidField = null;
    private InputField titleField = null;
    private HeaderPanel headerPanel = null;
    private BasePanel buttonBar = null;
    private BasePanel westPanel = null;
    private CloseButton closeButton = null;
    private BasePanel eastPanel = null;
    private SearchButton searchButton = null;
    private ClearButton clearButton = null;
    /**
     * The four type checkboxes sit in column 1 of the details grid, rows 2 to 5, one per row.
     */
    private CheckBox artBox = null;
    private CheckBox fundBox = null;
    private CheckBox derivativeBox = null;
    private CheckBox obligationBox = null;

    /**
     * All three constructors end in init, so the component tree exists as soon as construction
     * returns, whichever owner form is used.
     */
    public SecuritySearchDialog2() {
        super();
        init();
    }

    public SecuritySearchDialog2(DialogOwner owner) {
        super(owner, 2);
        init();
    }

    public SecuritySearchDialog2(Frame owner) {
        super(owner, 2);
        init();
    }

    /**
     * Order matters here: setContentPane(getRootPanel()) runs every lazy getter first, so the four
     * fields read directly below are already non-null when equalizeSizes receives them. Swapping
     * the two steps would pass an array of nulls.
     */
    private void init() {
        setContentPane(getRootPanel());

        // Gives the currency, interest, issue-year and redemption-year fields, which share column
        // 5 of the details grid, a common size.
        LayoutHelper.equalizeSizes(new Component[]{currencyField, interestField, issueYearField, redemptionYearField});
        // After this registration, setStatusIcon on this dialog can be called to put an icon into
        // the header.
        AppSession.getInstance().addCategoryIconTarget((CategoryIconTarget) this);
    }

    @Override
    public int showDialog() {
        // pack() sizes the window from the preferred sizes, such as the 452 by 200 result scroll,
        // before the base class shows it, so the dialog opens at its natural size.
        pack();
        return super.showDialog();
    }

    /**
     * This method initializes rootPanel
     */
    private BasePanel getRootPanel() {
        // Root layout: header at NORTH, the scrollable form at CENTER, buttons at SOUTH. Under
        // BorderLayout only the centre grows when the window is resized.
        if (rootPanel == null) {
            rootPanel = new BasePanel();
            rootPanel.setLayout(new BorderLayout());
            rootPanel.add(getHeaderPanel(), BorderLayout.NORTH);
            rootPanel.add(getMainScroll(), BorderLayout.CENTER);
            rootPanel.add(getButtonBar(), BorderLayout.SOUTH);
        }
        return rootPanel;
    }

    /**
     * This method initializes mainScroll
     */
    private ScrollPanel getMainScroll() {
        // The quote panel goes NORTH and the result panel CENTER inside one content panel, so
        // extra height goes to the result table while the criteria keep their preferred height;
        // the whole panel is wrapped in a single borderless scroll pane.
        if (mainScroll == null) {
            BasePanel contentPanel = new BasePanel();
            contentPanel.setLayout(new BorderLayout());
            // Five-pixel empty margin left, right and bottom only; the header above already
            // separates the top.
            contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));

            contentPanel.add(getQuotePanel(), BorderLayout.NORTH);
            contentPanel.add(getResultPanel(), BorderLayout.CENTER);

            GridBagConstraints scrollConstraints = new GridBagConstraints();
            scrollConstraints.gridx = 0;
            scrollConstraints.gridy = 3;
            scrollConstraints.anchor = GridBagConstraints.WEST;
            scrollConstraints.fill = GridBagConstraints.BOTH;
            scrollConstraints.insets = new Insets(5, 5, 5, 5);
            mainScroll = new ScrollPanel();
            mainScroll.setBorder(null);
            mainScroll.setViewportView(contentPanel);
        }
        return mainScroll;
    }

    /**
     * Begin Quotes-Gui
     */
    /** This method initializes quoteListPanel */
    protected TitledPanel getQuoteListPanel() {
        // Left-aligned FlowLayout with zero gaps keeps the details grid at its preferred size,
        // pinned to the top-left corner of the titled frame instead of stretched.
        if (quoteListPanel == null) {
            FlowLayout layout = new FlowLayout();
            layout.setAlignment(FlowLayout.LEFT);
            layout.setVgap(0);
            layout.setHgap(0);

            quoteListPanel = new TitledPanel("_Wertschrift.Kursliste");
            quoteListPanel.setLayout(layout);
            quoteListPanel.add(getDetailsPanel(), null);
        }
        return quoteListPanel;
    }

    /** This method initializes resultPanel */
    private TitledPanel getResultPanel() {
        // BorderLayout CENTER lets the result content take all space the titled frame receives.
        if (resultPanel == null) {
            resultPanel = new TitledPanel("_Suche.Ergebnis");
            resultPanel.setLayout(new BorderLayout());
            resultPanel.add(getResultContentPanel(), BorderLayout.CENTER);
        }
        return resultPanel;
    }

    /**
     * This method initializes detailsPanel
     */
    private BasePanel getDetailsPanel() {
        // Builds the criteria grid. Row 0 holds the valor label (column 0), a flow panel with
        // valor, ISIN and UID inputs (column 1), the title label and field (columns 4 and 5) and
        // the quote field (column 6). Rows 2 to 5 hold the art label (column 0, row 2 only), the
        // four checkboxes (column 1), and the currency, interest, issue-year and redemption-year
        // labels and fields (columns 4 and 5). No component is placed in row 1, so GridBagLayout
        // gives it no height.
        if (detailsPanel == null) {
            GridBagConstraints obligationBoxConstraints = new GridBagConstraints();
            obligationBoxConstraints.gridx = 1;
            obligationBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
            obligationBoxConstraints.insets = new Insets(0, 5, 0, 0);
            obligationBoxConstraints.fill = GridBagConstraints.NONE;
            obligationBoxConstraints.gridy = 5;

            GridBagConstraints derivativeBoxConstraints = new GridBagConstraints();
            derivativeBoxConstraints.gridx = 1;
            derivativeBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
            derivativeBoxConstraints.insets = new Insets(0, 5, 0, 0);
            derivativeBoxConstraints.fill = GridBagConstraints.NONE;
            derivativeBoxConstraints.gridy = 4;

            GridBagConstraints fundBoxConstraints = new GridBagConstraints();
            fundBoxConstraints.gridx = 1;
            fundBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
            fundBoxConstraints.insets = new Insets(0, 5, 0, 0);
            fundBoxConstraints.fill = GridBagConstraints.NONE;
            fundBoxConstraints.gridy = 3;

            GridBagConstraints artBoxConstraints = new GridBagConstraints();
            artBoxConstraints.gridx = 1;
            artBoxConstraints.anchor = GridBagConstraints.WEST;
            artBoxConstraints.insets = new Insets(0, 5, 0, 0);
            artBoxConstraints.fill = GridBagConstraints.NONE;
            artBoxConstraints.gridy = 2;

            GridBagConstraints titleFieldConstraints = new GridBagConstraints();
            titleFieldConstraints.fill = GridBagConstraints.NONE;
            titleFieldConstraints.gridy = 0;
            titleFieldConstraints.weightx = 0.0D;
            titleFieldConstraints.anchor = GridBagConstraints.WEST;
            titleFieldConstraints.insets = new Insets(0, 5, 5, 0);
            titleFieldConstraints.gridx = 5;

            GridBagConstraints valorFieldConstraints = new GridBagConstraints();
            valorFieldConstraints.fill = GridBagConstraints.NONE;
            valorFieldConstraints.gridy = 0;
            valorFieldConstraints.weightx = 0.0D;
            valorFieldConstraints.anchor = GridBagConstraints.WEST;
            valorFieldConstraints.insets = new Insets(0, 5, 5, 0);
            valorFieldConstraints.gridx = 1;

            GridBagConstraints titleLabelConstraints = new GridBagConstraints();
            titleLabelConstraints.gridx = 4;
            titleLabelConstraints.anchor = GridBagConstraints.WEST;
            // The 25-pixel left inset on the column-4 labels and on the quote field opens a
            // visible gap between the column groups, while fields get only 5 pixels from their own
            // label.
            titleLabelConstraints.insets = new Insets(0, 25, 5, 0);
            titleLabelConstraints.gridy = 0;

            titleLabel = new TextLabel();
            titleLabel.setText("_Wertschrift.Titelbezeichnung");
            // setLabelFor ties the label to its field; calling getTitleField here creates that
            // field early, and the later add reuses the same instance.
            titleLabel.setLabelFor(getTitleField());

            GridBagConstraints valorLabelConstraints = new GridBagConstraints();
            valorLabelConstraints.gridx = 0;
            valorLabelConstraints.anchor = GridBagConstraints.WEST;
            valorLabelConstraints.insets = new Insets(0, 0, 5, 0);
            valorLabelConstraints.gridy = 0;
            valorLabel = new TextLabel();
            valorLabel.setText("_Wertschrift.ValorenNr");
            valorLabel.setLabelFor(getValorNumberField());

            GridBagConstraints valorFieldHackConstraints = new GridBagConstraints();
            valorFieldHackConstraints.fill = GridBagConstraints.NONE;
            valorFieldHackConstraints.gridy = 0;
            valorFieldHackConstraints.weightx = 0.0D;
            valorFieldHackConstraints.anchor = GridBagConstraints.WEST;
            valorFieldHackConstraints.insets = new Insets(0, 5, 5, 0);
            valorFieldHackConstraints.gridx = 3;

            GridBagConstraints isinConstraints = new GridBagConstraints();
            isinConstraints.gridx = 2;
            isinConstraints.anchor = GridBagConstraints.WEST;
            isinConstraints.insets = new Insets(0, 0, 5, 0);
            isinConstraints.gridy = 0;
            isinLabel = new TextLabel();
            isinLabel.setText("_Wertschrift.Isin");
            // The ISIN and UID labels are not tied to a field; they sit next to their inputs
            // inside the flow panel built below.
            isinLabel.setLabelFor(null);

            uidLabel = new TextLabel();
            uidLabel.setText("_Wertschrift.Uid");
            uidLabel.setLabelFor(null);

            GridBagConstraints quoteConstraints = new GridBagConstraints();
            quoteConstraints.anchor = GridBagConstraints.WEST;
            quoteConstraints.gridx = 6;
            quoteConstraints.gridy = 0;

            quoteConstraints.insets = new Insets(0, 25, 5, 0);

            GridBagConstraints redemptionYearConstraints = new GridBagConstraints();
            redemptionYearConstraints.fill = GridBagConstraints.NONE;
            redemptionYearConstraints.gridy = 5;
            redemptionYearConstraints.weightx = 0.0D;
            redemptionYearConstraints.anchor = GridBagConstraints.WEST;
            redemptionYearConstraints.insets = new Insets(0, 5, 5, 0);
            redemptionYearConstraints.gridx = 5;

            GridBagConstraints issueYearConstraints = new GridBagConstraints();
            issueYearConstraints.fill = GridBagConstraints.NONE;
            issueYearConstraints.gridy = 4;
            issueYearConstraints.weightx = 0.0D;
            issueYearConstraints.anchor = GridBagConstraints.WEST;
            issueYearConstraints.insets = new Insets(0, 5, 5, 0);
            issueYearConstraints.gridx = 5;

            GridBagConstraints interestConstraints = new GridBagConstraints();
            interestConstraints.fill = GridBagConstraints.NONE;
            interestConstraints.gridy = 3;
            interestConstraints.weightx = 0.0D;
            interestConstraints.anchor = GridBagConstraints.WEST;
            interestConstraints.insets = new Insets(0, 5, 5, 0);
            interestConstraints.gridx = 5;

            GridBagConstraints currencyConstraints = new GridBagConstraints();
            currencyConstraints.fill = GridBagConstraints.NONE;
            currencyConstraints.gridy = 2;
            currencyConstraints.weightx = 0.0D;
            currencyConstraints.anchor = GridBagConstraints.WEST;
            currencyConstraints.insets = new Insets(0, 5, 5, 0);
            currencyConstraints.gridx = 5;

            GridBagConstraints redemptionYearLabelConstraints = new GridBagConstraints();
            redemptionYearLabelConstraints.gridx = 4;
            redemptionYearLabelConstraints.anchor = GridBagConstraints.WEST;
            redemptionYearLabelConstraints.insets = new Insets(0, 25, 5, 0);
            redemptionYearLabelConstraints.gridy = 5;

            GridBagConstraints issueYearLabelConstraints = new GridBagConstraints();
            issueYearLabelConstraints.gridx = 4;
            issueYearLabelConstraints.anchor = GridBagConstraints.WEST;
            issueYearLabelConstraints.insets = new Insets(0, 25, 5, 0);
            issueYearLabelConstraints.gridy = 4;

            GridBagConstraints interestLabelConstraints = new GridBagConstraints();
            interestLabelConstraints.gridx = 4;
            interestLabelConstraints.anchor = GridBagConstraints.WEST;
            interestLabelConstraints.insets = new Insets(0, 25, 5, 0);
            interestLabelConstraints.gridy = 3;

            GridBagConstraints currencyLabelConstraints = new GridBagConstraints();
            currencyLabelConstraints.gridx = 4;
            currencyLabelConstraints.anchor = GridBagConstraints.WEST;
            currencyLabelConstraints.insets = new Insets(0, 25, 5, 0);
            currencyLabelConstraints.gridy = 2;

            currencyLabel = new TextLabel();
            currencyLabel.setText("_Wertschrift.Waehrung");
            currencyLabel.setLabelFor(getCurrencyField());

            GridBagConstraints artLabelConstraints = new GridBagConstraints();
            artLabelConstraints.gridx = 0;
            artLabelConstraints.gridy = 2;
            // artLabel uses default constraints apart from its cell, so it is centred in column 0,
            // row 2, beside the first checkbox.
            artLabel = new TextLabel();
            artLabel.setText("_Wertschrift.Art");
            artLabel.setLabelFor(getArtBox());

            detailsPanel = new BasePanel();
            detailsPanel.setLayout(new GridBagLayout());
            detailsPanel.add(artLabel, artLabelConstraints);
            detailsPanel.add(currencyLabel, currencyLabelConstraints);
            detailsPanel.add(getInterestLabel(), interestLabelConstraints);
            detailsPanel.add(getIssueYearLabel(), issueYearLabelConstraints);
            detailsPanel.add(getRedemptionYearLabel(), redemptionYearLabelConstraints);
            detailsPanel.add(getCurrencyField(), currencyConstraints);
            detailsPanel.add(getInterestField(), interestConstraints);
            detailsPanel.add(getIssueYearField(), issueYearConstraints);
            detailsPanel.add(getRedemptionYearField(), redemptionYearConstraints);
            detailsPanel.add(getQuoteField(), quoteConstraints);
            detailsPanel.add(valorLabel, valorLabelConstraints);

            // Valor, ISIN and UID inputs share one FlowLayout panel with 15-pixel struts between
            // the groups, so together they occupy the single grid cell at column 1, row 0.
            BasePanel isinUidPanel = new BasePanel(new FlowLayout());
            isinUidPanel.add(getValorNumberField());
            isinUidPanel.add(Box.createHorizontalStrut(15));
            isinUidPanel.add(isinLabel);
            isinUidPanel.add(getIsinField());
            isinUidPanel.add(Box.createHorizontalStrut(15));
            isinUidPanel.add(uidLabel);
            isinUidPanel.add(getUidField());

            detailsPanel.add(isinUidPanel, valorFieldConstraints);
            detailsPanel.add(titleLabel, titleLabelConstraints);
            detailsPanel.add(getTitleField(), titleFieldConstraints);
            // artBox is anchored WEST while the other three boxes use NORTHWEST, all with the same
            // 5-pixel left inset.
            detailsPanel.add(getArtBox(), artBoxConstraints);
            detailsPanel.add(getFundBox(), fundBoxConstraints);
            detailsPanel.add(getDerivativeBox(), derivativeBoxConstraints);
            detailsPanel.add(getObligationBox(), obligationBoxConstraints);

        }
        return detailsPanel;
    }

    /**
     * This method initializes currencyField
     */
    protected CodeField getCurrencyField() {
        // Currency code field with its minimum and maximum length both set to 3, so only
        // three-character input meets both limits.
        if (currencyField == null) {
            currencyField = new CodeField();
            // Width argument 15 is shared with the other short fields; equalizeSizes in init later
            // evens out the four column-5 fields anyway.
            currencyField.setPreferredSize(LayoutHelper.preferredSizeFor(currencyField, 15));
            currencyField.setMinLength(3);
            currencyField.setMaxLength(3);
        }
        return currencyField;
    }

    /**
     * This method initializes interestField
     */
    protected NumberField getInterestField() {
        if (interestField == null) {
            interestField = new NumberField();
            // The pattern has no grouping and at most four fraction digits, with none required:
            // 5.25 formats as "5.25" and 1.0 as "1".
            interestField.setFormat(new java.text.DecimalFormat("###.####"));
            interestField.setPreferredSize(LayoutHelper.preferredSizeFor(interestField, 15));
        }
        return interestField;
    }

    /**
     * This method initializes issueYearField
     */
    protected InputField getIssueYearField() {
        // Issue and redemption year fields are set up identically with LimitedDocument(4); keep
        // both in step when changing either one.
        if (issueYearField == null) {
            issueYearField = new InputField();
            issueYearField.setDocument(new LimitedDocument(4));
            issueYearField.setPreferredSize(LayoutHelper.preferredSizeFor(issueYearField, 15));
        }
        return issueYearField;
    }

    /**
     * This method initializes redemptionYearField
     */
    protected InputField getRedemptionYearField() {
        if (redemptionYearField == null) {
            redemptionYearField = new InputField();
            redemptionYearField.setDocument(new LimitedDocument(4));
            redemptionYearField.setPreferredSize(LayoutHelper.preferredSizeFor(redemptionYearField, 15));
        }
        return redemptionYearField;
    }

    /**
     * This method initializes quoteField
     */
    protected SelectionField getQuoteField() {
        // The quote field is given the same text key as the titled frame around the criteria.
        if (quoteField == null) {
            quoteField = new SelectionField();
            quoteField.setText("_Wertschrift.Kursliste");
        }
        return quoteField;
    }

    /** This method initializes quotePanel */
    private BasePanel getQuotePanel() {
        // quotePanel wraps the titled frame in a GridBag cell with weightx 1 and horizontal fill,
        // so the frame spans the full dialog width even though its content stays at preferred
        // size.
        if (quotePanel == null) {
            GridBagConstraints quotePanelConstraints = new GridBagConstraints();
            quotePanelConstraints.insets = new Insets(0, 0, 5, 0);
            quotePanelConstraints.gridy = 1;
            quotePanelConstraints.anchor = GridBagConstraints.NORTHWEST;
            quotePanelConstraints.weightx = 1.0D;
            quotePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
            quotePanelConstraints.gridx = 0;
            quotePanel = new BasePanel();
            quotePanel.setLayout(new GridBagLayout());
            quotePanel.add(getQuoteListPanel(), quotePanelConstraints);
        }
        return quotePanel;
    }

    /**
     * Begin Result-Gui
     */
    private BasePanel getResultContentPanel() {
        // The result table scroll takes CENTER and grows; the comment row sits below it at SOUTH
        // with its preferred height.
        if (resultContentPanel == null) {
            resultContentPanel = new BasePanel();
            resultContentPanel.setLayout(new BorderLayout());
            resultContentPanel.add(getResultScroll(), BorderLayout.CENTER);
            resultContentPanel.add(getExtraPanel(), BorderLayout.SOUTH);
        }
        return resultContentPanel;
    }

    /**
     * This method initializes resultScroll
     */
    private ScrollPanel getResultScroll() {
        if (resultScroll == null) {
            resultScroll = new ScrollPanel();
            // Fixed preferred size that sets the initial size of the result area when showDialog
            // packs the window.
            resultScroll.setPreferredSize(new Dimension(452, 200));
            resultScroll.setViewportView(getResultTable());
        }
        return resultScroll;
    }

    /**
     * This method initializes resultTable
     */
    protected DataTable getResultTable() {
        // The table is created empty here; columns and rows come from whoever uses the protected
        // getter.
        if (resultTable == null) {
            resultTable = new DataTable();
        }
        return resultTable;
    }

    /**
     * Does nothing.
     */
    public void propertyChange(java.beans.PropertyChangeEvent changeEvent) {
    }

    /**
     * This method initializes extraPanel
     */
    private BasePanel getExtraPanel() {
        // Two-cell grid row: the label gets the next free column (0, since gridx is left at
        // RELATIVE), and the comment scroll goes in column 1 with weightx 1 and horizontal fill so
        // it takes all remaining width.
        if (extraPanel == null) {
            GridBagConstraints extraLabelConstraints = new GridBagConstraints();
            extraLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
            extraLabelConstraints.gridy = 2;
            extraLabelConstraints.insets = new Insets(0, 0, 5, 0);

            GridBagConstraints extraFieldConstraints = new GridBagConstraints();
            extraFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            extraFieldConstraints.gridy = 2;
            extraFieldConstraints.weightx = 1.0D;
            extraFieldConstraints.anchor = GridBagConstraints.WEST;
            extraFieldConstraints.insets = new Insets(0, 5, 5, 0);
            extraFieldConstraints.gridx = 1;

            extraLabel = new TextLabel();
            extraLabel.setText("_Wertschrift.Weiteres");

            extraPanel = new BasePanel();
            extraPanel.setLayout(new GridBagLayout());
            // Five-pixel top margin separates the comment row from the result table above it.
            extraPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
            extraPanel.add(extraLabel, extraLabelConstraints);
            extraPanel.add(getCommentScroll(), extraFieldConstraints);
        }
        return extraPanel;
    }

    /**
     * This method initializes commentArea
     */
    protected WrappingTextArea getCommentArea() {
        // Multi-line comment input whose tooltip always mirrors the area's own text.
        if (commentArea == null) {
            commentArea = new WrappingTextArea() {
                @Override
                public void setToolTipText(String text) {
                    // The argument to setToolTipText is ignored; the tooltip comes from the
                    // current content. For text "a\nb" the result is "<html><table
                    // width=600><tr><td>a<br>b</td></tr></table></html>", which wraps long
                    // comments at 600 pixels and keeps line breaks.
                    if (StringUtils.isNotEmpty(getText())) {
                        super.setToolTipText(
                            "<html><table width=600><tr><td>"
                            + getText().replaceAll("\n", "<br>")
                            + "</td></tr></table></html>");
                    } else {
                        // Empty or null content clears the tooltip instead of showing an empty
                        // box.
                        super.setToolTipText(null);
                    }

                    // the tool tip manager does not show this tool tip automatically
                    ToolTipManager.sharedInstance().unregisterComponent(
                        this);
                }
            };
            // Word-wrapping over two visible rows; the panel background colour makes the area
            // blend with the surrounding form.
            commentArea.setLineWrap(true);
            commentArea.setWrapStyleWord(true);
            commentArea.setEditable(true);
            commentArea.setEnabled(true);
            commentArea.setRows(2);
            commentArea.setBackground(UIManager.getColor("Panel.background"));
        }
        return commentArea;
    }

    /**
     * This method initializes commentScroll
     */
    private ScrollPanel getCommentScroll() {
        // The scroll pane lets comments longer than two rows scroll rather than grow the dialog.
        if (commentScroll == null) {
            commentScroll = new ScrollPanel();
            commentScroll.setViewportView(getCommentArea());
        }
        return commentScroll;
    }

    /**
     * This method initializes valorNumberField
     */
    protected InputField getValorNumberField() {
        if (valorNumberField == null) {
            // The valor field's input is governed by DigitDocument(9, false) passed at
            // construction, rather than set afterwards like the year fields.
            valorNumberField = new InputField(new DigitDocument(9, false));
            valorNumberField.setPreferredSize(
                LayoutHelper.preferredSizeFor(valorNumberField, 15));
        }
        return valorNumberField;
    }

    /**
     * This method initializes isinField
     */
    protected InputField getIsinField() {
        if (isinField == null) {
            // The ISIN field likewise gets its IsinDocument(12) through the constructor.
            isinField = new InputField(new IsinDocument(12));
            isinField.setPreferredSize(LayoutHelper.preferredSizeFor(isinField, 15));
        }
        return isinField;
    }

    /**
     * This method initializes uidField
     */
    protected InputField getUidField() {
        // Stored as UidField but returned as InputField, which callers receive like the other
        // inputs.
        if (uidField == null) {
            uidField = new UidField();
            uidField.setPreferredSize(LayoutHelper.preferredSizeFor(uidField, 15));
        }
        return uidField;
    }

    /**
     * This method initializes titleField
     */
    protected InputField getTitleField() {
        if (titleField == null) {
            titleField = new InputField();
            // Width argument 40 instead of 15 makes the title field the widest input in the grid.
            titleField.setPreferredSize(LayoutHelper.preferredSizeFor(titleField, 40));
        }
        return titleField;
    }

    /**
     * This method initializes headerPanel
     */
    private HeaderPanel getHeaderPanel() {
        // Title and category are given as keys, like the other texts in this dialog.
        if (headerPanel == null) {
            headerPanel = new HeaderPanel();
            headerPanel.setTitle("_Dialoge.Suche");
            headerPanel.setCategory("_Kategorie.Suche");
        }
        return headerPanel;
    }

    /**
     * This method initializes buttonBar
     */
    private BasePanel getButtonBar() {
        // Separator border above the bar; west and east panels are pinned to the edges with
        // 5-pixel gaps.
        if (buttonBar == null) {
            BorderLayout layout = new BorderLayout();
            layout.setVgap(5);
            layout.setHgap(5);
            buttonBar = new BasePanel();
            buttonBar.setLayout(layout);
            buttonBar.setBorder(new SeparatorBorder(true));
            buttonBar.add(getWestPanel(), BorderLayout.WEST);
            buttonBar.add(getEastPanel(), BorderLayout.EAST);
        }
        return buttonBar;
    }

    /**
     * This method initializes westPanel
     */
    private BasePanel getWestPanel() {
        if (westPanel == null) {
            // One-by-one grid with an empty border; no buttons are added to it here.
            GridLayout layout = new GridLayout();
            layout.setRows(1);
            layout.setHgap(5);
            layout.setVgap(0);
            layout.setColumns(1);
            westPanel = new BasePanel();
            westPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            westPanel.setLayout(layout);
        }
        return westPanel;
    }

    /**
     * This method initializes closeButton
     */
    protected CloseButton getCloseButton() {
        if (closeButton == null) {
            closeButton = new CloseButton();
        }
        return closeButton;
    }

    /**
     * This method initializes eastPanel
     */
    private BasePanel getEastPanel() {
        // Because rows is set to 1 (non-zero), GridLayout ignores the column count of 4 and
        // derives columns from the child count: the three buttons give ceil(3 / 1) = 3 equal-width
        // cells, in the order search, clear, close.
        if (eastPanel == null) {
            GridLayout layout = new GridLayout();
            layout.setRows(1);
            layout.setHgap(5);
            layout.setColumns(4);
            eastPanel = new BasePanel();
            eastPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
            eastPanel.setLayout(layout);
            eastPanel.add(getSearchButton(), null);
            eastPanel.add(getClearButton(), null);
            eastPanel.add(getCloseButton(), null);
        }
        return eastPanel;
    }

    /**
     * This method initializes searchButton
     */
    protected SearchButton getSearchButton() {
        if (searchButton == null) {
            searchButton = new SearchButton();
        }
        return searchButton;
    }

    /** This method initializes clearButton */
    protected ClearButton getClearButton() {
        if (clearButton == null) {
            clearButton = new ClearButton();
        }
        return clearButton;
    }

    /**
     * This method initializes artBox
     */
    protected CheckBox getArtBox() {
        if (artBox == null) {
            // The art checkbox label is assembled from three translated type names rather than a
            // single key.
            String kuerzelAktie = ch.talterio.jfw.Translator.getInstance().translate("_WvArt.Aktie");
            String kuerzelPartizipationsschein = ch.talterio.jfw.Translator.getInstance().translate("_WvArt.Partizipationsschein");
            String kuerzelGenussschein = ch.talterio.jfw.Translator.getInstance().translate("_WvArt.Genussschein");
            // The format string joins the three translations with ", " between them, so the box
            // shows all three names on one label.
            String text = ch.talterio.jfw.Translator.getInstance().format("{0}, {1}, {2}", new String[]{kuerzelAktie, kuerzelPartizipationsschein, kuerzelGenussschein});
            artBox = new CheckBox(text);
        }
        return artBox;
    }

    protected CheckBox getFundBox() {
        // Unlike artBox, the fund, derivative and obligation boxes are handed their key directly.
        if (fundBox == null) {
            fundBox = new CheckBox("_WvArt.Anlagefond");

        }
        return fundBox;
    }

    protected CheckBox getDerivativeBox() {
        if (derivativeBox == null) {
            derivativeBox = new CheckBox("_WvArt.Derivat");
        }
        return derivativeBox;
    }

    protected CheckBox getObligationBox() {
        if (obligationBox == null) {
            obligationBox = new CheckBox("_WvArt.Obligation");
        }
        return obligationBox;
    }

    /** This method initializes interestLabel */
    protected TextLabel getInterestLabel() {
        // Tying the label to getInterestField means the interest field exists as soon as this
        // label does.
        if (interestLabel == null) {
            interestLabel = new TextLabel();
            interestLabel.setText("_Wertschrift.Zinssatz");
            interestLabel.setLabelFor(getInterestField());
        }
        return interestLabel;
    }

    /** This method initializes redemptionYearLabel */
    protected TextLabel getRedemptionYearLabel() {
        if (redemptionYearLabel == null) {
            redemptionYearLabel = new TextLabel();
            redemptionYearLabel.setText("_Suche.Rueckzahlungsjahr");
            redemptionYearLabel.setLabelFor(getRedemptionYearField());
        }
        return redemptionYearLabel;
    }

    /** This method initializes issueYearLabel */
    protected TextLabel getIssueYearLabel() {
        if (issueYearLabel == null) {
            issueYearLabel = new TextLabel();
            issueYearLabel.setText("_Suche.Emissionsjahr");
            issueYearLabel.setLabelFor(getIssueYearField());
        }
        return issueYearLabel;
    }

    @Override
    public void setStatusIcon(ImageIcon icon, String description) {
        // Clearing the icon panel first keeps at most one icon in the header; a null icon
        // therefore just removes the current one.
        getHeaderPanel().getIconPanel().removeAll();
        if (icon != null) {
            JLabel label = new JLabel(icon);
            // A null description leaves the new label without a tooltip.
            if (description != null) {
                label.setToolTipText(description);
            }
            getHeaderPanel().getIconPanel().add(label);
        }
        // validate() re-runs the layout so the added or removed label appears without resizing the
        // dialog.
        getHeaderPanel().getIconPanel().validate();
    }

}
