/*
 * Lets the user look up one security by valor number, ISIN, UID or name, list the hits in a
 * sortable table with a detail text, and pick one. The pick is used to classify the security,
 * choose a tax form and continue the entry in AppSession. Setup reads the search values from the
 * session context, builds the table and currency list, wires the listeners and applies the mode
 * restrictions. If the context holds a value, setup starts a search at once by clicking the quote
 * field. Searches run on a WorkerThread through SearchWorker, and the results come back on the
 * event thread through deliverResults. The listeners, the worker and the selection code share
 * searchType, mode and searchThread.
 */
package ch.talterio.dialogs;

import ch.talterio.jfw.concurrent.WorkerThread;
import ch.talterio.jfw.gui.BehaviorTextField;
import ch.talterio.jfw.gui.BaseForm;
import ch.talterio.jfw.gui.SortableTable;
import ch.talterio.jfw.gui.EditableForm;
import ch.talterio.jfw.Messages;
import ch.talterio.jfw.data.ListItem;
import ch.talterio.jfw.data.ItemListModel;
import ch.talterio.jfw.data.ItemList;
import ch.talterio.jfw.text.format.DateFormatUtil;
import ch.talterio.jastine.HelpTopic;
import ch.talterio.jastine.types.NumberValue;
import ch.talterio.jastine.types.NumberFormatter;
import ch.talterio.jastine.tooltip.TooltipHandler;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.KlSearchRequest;
import ch.talterio.kursliste.KlSecurityVariantResolver;
import ch.talterio.kursliste.implement.KlException;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;
import ch.talterio.kursliste.implement._2_0_0.db.SECURITYGROUP;
import ch.talterio.kursliste.implement._2_0_0.db.Security_View;
import ch.talterio.events.AppSession;
import ch.talterio.common.category.InstrumentClassifier;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

public class SecuritySearchDialog extends SecuritySearchDialog2 implements ListSelectionListener, KeyListener, FocusListener {
    static final Logger logger = Logger.getLogger("wvgui.SucheDialog");

    /**
     * Values for searchType. buildRequest, startInitialSearch2 and deliverResults branch on these
     * values.
     */
    private final int TYPE_VALOR = 0;
    private final int TYPE_NAME = 1;
    private final int TYPE_ISIN = 2;
    private final int TYPE_UID = 3;

    /**
     * buildRequest rejects a criterion shorter than this. With 1, only empty text is rejected.
     */
    private int minLength = 1; // minimale Laenge des Suchkriteriums

    /**
     * Same table as getResultTable(), stored by setupTable. It is used for sorting, selection and
     * model-row lookup.
     */
    private SortableTable resultTable2 = null;
    /**
     * Created once in setupTable; which class is used depends on isDA1() at that time. Column
     * widths and renderers are set by index, so they must match this model's columns.
     */
    private CategoryTableModel resultModel;

    private int searchType = TYPE_VALOR;

    /**
     * Context values read once by loadContext. They choose the initial search and the field that
     * restoreFocus focuses. Typing in the fields does not change them.
     */
    private String valorNr = null;
    private String name = null;
    private String isin = null;
    private String uid = null;

    private boolean closed = false;
    /**
     * Starts as the session mode. applyRestrictions sets it to 5 for DA1. It selects the checkbox
     * presets and the request's DA1 flag.
     */
    private int mode;
    /**
     * Session mode at opening; applyRestrictions does not change it. finish uses it to decide
     * whether the current form is shown again or closed.
     */
    private int openMode;

    /**
     * The result table's ENTER binding, held while the dialog is visible so that it can be put
     * back on hide.
     */
    private Object savedEnterAction;

    private SecurityChecker checker = null;
    /**
     * Non-null while a search is running. deliverResults clears it, and onCancel interrupts it so
     * that late results are dropped.
     */
    WorkerThread searchThread = null;

    /**
     * Create an instance of the dialog.
     */
    public SecuritySearchDialog(BaseForm parent) {
        // Each constructor builds the base dialog and then runs init2. init2 may close the dialog
        // again at once, which isClosed then reports.
        super(parent);
        init2();
    }

    public SecuritySearchDialog(Frame owner) {
        super(owner);
        init2();
    }

    public SecuritySearchDialog() {
        super();
        init2();
    }

    /**
     * The order matters: the checker must exist before a selection is processed, and
     * initializeDialog must build the table, model and quote-field listener before
     * startInitialSearch2 clicks that field.
     */
    private void init2() {
        try {
            checker = new TaxModelSaverImpl();
            initializeDialog();
            startInitialSearch2();
            
        } catch (KlNotAvailableException e) {
            // The securities list cannot be reached. The entry is cancelled in the session, and
            // the dialog is marked closed, hidden and destroyed.
            Messages.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
            logger.error("Can not open search dialog (" + e.getClass().getSimpleName() + "): " + e.getMessage());
            AppSession.getInstance().cancelEntry();
            closed = true;
            setVisible(false);
            destruct();
        } catch (Exception e) {
            // Any other setup failure is only logged. It closes the dialog without cancelling the
            // session entry.
            logger.error("Can not open search dialog: " + e.getMessage());
            closed = true;
            setVisible(false);
            destruct();
            
        }
    }
    
    /**
     * A null valor element leaves valorNr null. The other three values are cast to String and
     * stored even when null, so later checks must test for null and for "".
     */
    private void loadContext() {
        NumberValue valorNrC = (NumberValue)AppSession.getInstance().getContext().getElement("child(WV0_NValorNr)");
        String nameC = (String)AppSession.getInstance().getContext().getValue("child(WV0_CName)");
        String isinC = (String)AppSession.getInstance().getContext().getValue("child(WV0_CIsin)");
        String uidC = (String)AppSession.getInstance().getContext().getValue("child(WV0_CUidNr)");
        
        if (valorNrC != null) {
            valorNr = valorNrC.asString();
        }
        isin = isinC;
        name = nameC;
        uid = uidC;
    }

    /**
     * There are three cases. DA1 sets behavior 3 on the derivative and bond boxes and on the
     * income fields and labels, and forces mode 5. Modes 1 and 99 change nothing. Any other mode
     * sets behavior 2 on all four group boxes.
     */
    protected void applyRestrictions() {
        if ( AppSession.getInstance().isDA1() ) {
            // DA1-Dialog behavior
            getDerivativeBox().setBehavior(3);
            getObligationBox().setBehavior(3);
            getInterestField().setBehavior(3);
            getIssueYearField().setBehavior(3);
            getRedemptionYearField().setBehavior(3);
            getInterestLabel().setBehavior(3);
            getIssueYearLabel().setBehavior(3);
            getRedemptionYearLabel().setBehavior(3);
            mode = 5;
        } else if ((AppSession.getInstance().getMode() == 1) ||
                   (AppSession.getInstance().getMode() == 99)) {
        	return;
        } else {
            getArtBox().setBehavior(2);
            getFundBox().setBehavior(2);
            getDerivativeBox().setBehavior(2);
            getObligationBox().setBehavior(2);
        }
    }

    /**
     * initializeDialog sets up in this order: comment area, modes, default button, context, table,
     * currencies, listeners, restrictions, tooltip, then completeSetup. The Kl exceptions come
     * from loadCurrencies.
     */
    private void initializeDialog() throws KlException, KlNotAvailableException {
        logger.debug("initialize()");

        getCommentArea().setBehavior(1);

        // Both fields start from the same session mode. Only mode may later become 5 in
        // applyRestrictions.
        mode = AppSession.getInstance().getMode();
        openMode = AppSession.getInstance().getMode();
        
        // With the quote field as the default button, ENTER in a search field starts a search.
        getRootPane().setDefaultButton(getQuoteField());

        loadContext();

        // Setting up the list component and models
        setupTable();

        // prepare fields
        loadCurrencies();

        // A valid request disables the quote, clear and search controls until deliverResults
        // enables them again. An invalid request sends focus back to the field of the current
        // search type; buildRequest has already shown the error.
        getQuoteField().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {

                KlSearchRequest request = buildRequest();
                if (request != null) {
                	getQuoteField().setEnabled(false);
            		getClearButton().setEnabled(false);
                	getSearchButton().setEnabled(false);
                	
        	    	// The worker runs getValorsBy off the event thread. searchThread is later used
        	    	// to detect a cancel.
        	    	searchThread = new WorkerThread(new SearchWorker (request), "Kurslistensuche");
        	    	searchThread.start();
                } else {

                    if (searchType == TYPE_NAME) {
                        getTitleField().requestFocusInWindow();
                    } else if (searchType == TYPE_ISIN) {
                        getIsinField().requestFocusInWindow();
                    } else if (searchType == TYPE_UID) {
                        getUidField().requestFocusInWindow();
                    } else {
                        getValorNumberField().requestFocusInWindow();
                    }
                }
            }
        });

        // This button clears fields and results through reset; it does not start a search.
        getSearchButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                reset();
            }
        });

        // keyReleased recomputes which search field is editable after every key in any of the four
        // fields.
        getValorNumberField().addKeyListener(this);
        getIsinField().addKeyListener(this);
        getUidField().addKeyListener(this);
        getTitleField().addKeyListener(this);
        
        // Only focus events from the four search fields and the two year fields have branches in
        // focusGained or focusLost. Events from the other components registered here pass through
        // with no effect.
        getValorNumberField().addFocusListener(this);
        getIsinField().addFocusListener(this);
        getUidField().addFocusListener(this);
        getTitleField().addFocusListener(this);
        getCurrencyField().addFocusListener(this);
        getInterestField().addFocusListener(this);
        getIssueYearField().addFocusListener(this);
        getRedemptionYearField().addFocusListener(this);
        getArtBox().addFocusListener(this);
        getFundBox().addFocusListener(this);
        getDerivativeBox().addFocusListener(this);
        getObligationBox().addFocusListener(this);
        getResultTable().addFocusListener(this);
        // Initialize the behaviour of the components,
        // depending on the current restrictions imposed by the mode.
        applyRestrictions();

        setupTooltip();
        
        // Runs last, after every listener and restriction is in place.
        completeSetup();
    }

    /**
     * Apply tooltip with 0 delay for quicker display of security comments.
     */
    private void setupTooltip() {
        // The comment area's tooltip moves from the shared ToolTipManager to a handler with zero
        // delay. The area then shows the full detail text at once, since updateDetail also sets it
        // as the tooltip.
        TooltipHandler tt  = new TooltipHandler();
        tt.setDelay(0);
        // Unregister the comment area from the default tooltip manager
        ToolTipManager.sharedInstance().unregisterComponent(getCommentArea());
        tt.register(getCommentArea());
    }

    
    /**
     * Searches by the first non-empty context value in the order ISIN, valor, UID, name. For
     * example, a context with both an ISIN and a valor number gives an ISIN search. If all four
     * are empty, no search runs and the user starts one.
     */
    private void startInitialSearch2() {
        logger.debug("startInitialSearch()");

        // Index 0 is the blank entry that loadCurrencies puts first.
        getCurrencyField().setSelectedIndex(0);

        if ((isin != null) && (!isin.equals(""))) {
            setSearchType(TYPE_ISIN);
            setIsinBehavior();
            getIsinField().setText(isin);

        } else if ((valorNr != null) && (!valorNr.equals(""))) {
            setSearchType(TYPE_VALOR);
            setValorNrBehavior();
            getValorNumberField().setText(valorNr);

        } else if ((uid != null) && (!uid.equals(""))) {
            setSearchType(TYPE_UID);
            setUidBehavior();
            getUidField().setText(uid);

        } else if ((name != null) && (!name.equals(""))) {
            setSearchType(TYPE_NAME);
            setNameBehavior();
            getTitleField().setText(name);
        } else {

            return;
        }

        // doClick runs the quote field's action listener, which builds the request and starts the
        // worker.
        getQuoteField().doClick();
    }

    /**
     * The table's selected row is mapped to a model row, so a sorted view still gives the right
     * Security_View. The security's type is stored in the session. Flags then decide three things:
     * whether a tax form was picked, whether income entry continues, and whether withholding tax
     * moves to the securities list.
     */
    private void processSelection() throws KlNotAvailableException {

        Security_View view = resultModel.rowAt(resultTable2.getSelectedModelRow());
        int selectedType = new InstrumentClassifier(view).getType();

        AppSession.getInstance().setSecurityType(selectedType);
        // Decide the appropriate tax form.

        boolean formTypePicked = false;
        boolean continueErtragErfassung = true;
        boolean withholdingTaxMoveToWertschriften = false;

        // This variant presets a move to the securities list and stops income entry, unless later
        // steps set the flags again.
        if (KlSecurityVariantResolver.isDA1SignPMoveToWV(view)) {
            withholdingTaxMoveToWertschriften = true;
            continueErtragErfassung = false;
        }
        
        // If all income is free of withholding tax, the option dialog is shown. Choosing option 0
        // selects the default form and counts as a pick.
        if (KlSecurityVariantResolver.isAllErtraegeQuellensteuerfrei(view)) {
        	if ( Messages.showOptionDialog(AppSession.getInstance().getMainFrame(), "_Allgemein.PaSta", "_PaSta.Message.B", null, 3, 0) == 0 ) {
        		AppSession.getInstance().selectDefaultForm();
                formTypePicked = true;
                continueErtragErfassung = true;
        	}
        }
        
        // Both branches set continueErtragErfassung to true. Only the isDA1NoErtrag case also
        // picks the default form.
        if (! formTypePicked){
            KlSecurityVariantResolver.isPaymentVariantsInBar(view);
            	if ( KlSecurityVariantResolver.isDA1NoErtrag(view, this) ) {
            		AppSession.getInstance().selectDefaultForm();
            		formTypePicked = true;
            		continueErtragErfassung = true;
            	}
	            else {
            		continueErtragErfassung = true;
            	}
        }

        // A withholding-tax type whose income carries the "(Q)" sign continues without a form. Any
        // other type lets the user choose a form by country, type and security kind; selectTaxForm
        // returns whether one was chosen.
        if (! formTypePicked) {
            if (InstrumentClassifier.isWithholdingTaxType(selectedType) && KlSecurityVariantResolver.containsErtragSign("(Q)", view)) {
                formTypePicked = false;
                continueErtragErfassung = true;
            } else {
                int wsartNr = view._getTranslatedWertschriftArt();
                String wvCountry = view.getCountry();

                // Let the user pick the tax form
                formTypePicked = AppSession.getInstance().selectTaxForm(this, wvCountry, selectedType, wsartNr);
            }
        }

        // If a tax form was picked: get the data.
        if (formTypePicked) {
            // Once a form is picked, its settings alone decide the withholding move, replacing the
            // earlier value.
            withholdingTaxMoveToWertschriften = AppSession.getInstance().getFormSettings().isWithholdingTaxMove();
        }
        // Outside transfer mode, a pending move is offered to the user and income entry stops.
        if (withholdingTaxMoveToWertschriften && ! AppSession.getInstance().isTransferMode() ) {
        	AppSession.getInstance().askWithholdingTaxMove((Component) this);
            continueErtragErfassung = false;
        }

        // The checker runs only while entry still continues, and it can stop the entry.
        if (continueErtragErfassung) {
        	continueErtragErfassung = checker.check(view);
        }

        // An unconfirmed transfer closes the dialog and returns. This skips the cancel, the hide
        // and finish below.
        if (AppSession.getInstance().isTransferMode() && !AppSession.getInstance().isTransferConfirmed()) {
            close();
            return;
        }

        if (continueErtragErfassung) {
            
            // The return value is not used; the call runs only for its effect on this dialog.
            KlSecurityVariantResolver.isErtraegeUnbekannt( view, this );
        }

        // When entry stops, the session entry is cancelled, unless a WithholdingDialog owns this
        // dialog and will handle it.
        if ( !continueErtragErfassung ) {
        	if ( !(getOwner() instanceof WithholdingDialog) ) {
        		AppSession.getInstance().cancelEntry();
        	}
        }
        
		// The dialog is hidden and marked closed before finish, and finish runs only when income
		// entry continues.
		setVisible(false);
		setClosed(true);
		close();
        
        if ( !continueErtragErfassung ) {
        	return;
        }

        finish();
    }

    /**
     * Always returns true, and the selection is handled inside acceptSelection.
     */
    public boolean onOk() {
    	acceptSelection();
    	return true;
    }

    /**
     * onCancel hides any wait message and interrupts a running search so that deliverResults drops
     * its results. In mode 1 it also clears the form, the security type and the icon target, and
     * cancels the entry. It always returns true.
     */
    @Override
    public boolean onCancel() {
        Messages.hideWaitMessage();

        if (searchThread != null) {
        	searchThread.interrupt();
        }
        if (AppSession.getInstance().getMode() == 1) {
            AppSession.getInstance().clearForm();
            AppSession.getInstance().setSecurityType(0);
            AppSession.getInstance().setIconTarget((CategoryIconTarget)null);
            AppSession.getInstance().cancelEntry();
        }
        return true;
    }

    /**
     * With no row selected, a notice is shown and the dialog cancels. If the securities list is
     * unavailable during processing, it also cancels.
     */
    private void acceptSelection() {
        if (resultTable2.getSelectedRow() == -1) {
            Messages.showDialogMessage(this, "_Allgemein.Hinweis", "_Suche.KeineWertschrift");
            onCancel();
        } else {

            try {
                processSelection();
            } catch (KlNotAvailableException e) {
                onCancel();
            }
        }
    }

    private void showHelp() {
        // The help topic gets a sub-key added before AppSession shows it.
        HelpTopic url = new HelpTopic("hilfeWertschriften");
        url.add("WA");
        AppSession.getInstance().showHelp(url);
    }

    /**
     * setupTable builds the model only once. The DA1 layout has 9 columns and the other layout 12.
     * In the other layout column 1 shows the ISIN with IsinCellRenderer, and the numeric columns
     * use the shared pattern.
     */
    private void setupTable() {

        resultTable2 = getResultTable();

        if (resultModel == null) {
            if ( AppSession.getInstance().isDA1() ) {
                resultModel = new CategoryTableModel();

                resultTable2.setModel(resultModel);

                resultTable2.getColumnModel().getColumn(0).setPreferredWidth(80);
                resultTable2.getColumnModel().getColumn(1).setPreferredWidth(130);
                resultTable2.getColumnModel().getColumn(2).setPreferredWidth(80);
                resultTable2.getColumnModel().getColumn(3).setPreferredWidth(270);
                resultTable2.getColumnModel().getColumn(4).setPreferredWidth(105);
                resultTable2.getColumnModel().getColumn(5).setPreferredWidth(70);
                resultTable2.getColumnModel().getColumn(6).setPreferredWidth(70);
                resultTable2.getColumnModel().getColumn(7).setPreferredWidth(95);
                resultTable2.getColumnModel().getColumn(8).setPreferredWidth(30);

                // For example, 1234567.5 renders as 1,234,567.5: DecimalFormat groups by the last
                // interval (3) and shows at most three fraction digits.
                resultTable2.getColumnModel().getColumn(0).setCellRenderer(new FormattedCellRenderer("#,##,###,###.###"));
                resultTable2.getColumnModel().getColumn(1).setCellRenderer(new TooltipCellRenderer());
                resultTable2.getColumnModel().getColumn(2).setCellRenderer(new TooltipCellRenderer());
                resultTable2.getColumnModel().getColumn(3).setCellRenderer(new TooltipCellRenderer());
                resultTable2.getColumnModel().getColumn(4).setCellRenderer(new TooltipCellRenderer());
                resultTable2.getColumnModel().getColumn(5).setCellRenderer(new TooltipCellRenderer());
                resultTable2.getColumnModel().getColumn(6).setCellRenderer(new TooltipCellRenderer());
                resultTable2.getColumnModel().getColumn(6).setCellRenderer(new FormattedCellRenderer("#,##,###,###.###"));
                resultTable2.getColumnModel().getColumn(7).setCellRenderer(new FormattedCellRenderer("#,##,###,###.###"));
                resultTable2.getColumnModel().getColumn(8).setCellRenderer(new TooltipCellRenderer());


            } else {
                resultModel = new SecurityTableModel();

                resultTable2.setModel(resultModel);

                resultTable2.getColumnModel().getColumn(0).setPreferredWidth(80);
                resultTable2.getColumnModel().getColumn(1).setPreferredWidth(130);
                resultTable2.getColumnModel().getColumn(2).setPreferredWidth(80);
                resultTable2.getColumnModel().getColumn(3).setPreferredWidth(185);
                resultTable2.getColumnModel().getColumn(4).setPreferredWidth(105);
                resultTable2.getColumnModel().getColumn(5).setPreferredWidth(65);
                resultTable2.getColumnModel().getColumn(6).setPreferredWidth(85);
                resultTable2.getColumnModel().getColumn(7).setPreferredWidth(75);
                resultTable2.getColumnModel().getColumn(8).setPreferredWidth(100);
                resultTable2.getColumnModel().getColumn(9).setPreferredWidth(95);
                resultTable2.getColumnModel().getColumn(10).setPreferredWidth(95);
                resultTable2.getColumnModel().getColumn(11).setPreferredWidth(30);

                resultTable2.getColumnModel().getColumn(0).setCellRenderer(new FormattedCellRenderer("#,##,###,###.###"));
                resultTable2.getColumnModel().getColumn(1).setCellRenderer(new IsinCellRenderer());
                resultTable2.getColumnModel().getColumn(2).setCellRenderer(new TooltipCellRenderer());
                resultTable2.getColumnModel().getColumn(3).setCellRenderer(new TooltipCellRenderer());
                resultTable2.getColumnModel().getColumn(4).setCellRenderer(new TooltipCellRenderer());
                resultTable2.getColumnModel().getColumn(5).setCellRenderer(new TooltipCellRenderer());
                resultTable2.getColumnModel().getColumn(6).setCellRenderer(new FormattedCellRenderer("#,##,###,###.###"));
                resultTable2.getColumnModel().getColumn(7).setCellRenderer(new FormattedCellRenderer("#,##,###,###.###"));
                resultTable2.getColumnModel().getColumn(8).setCellRenderer(new FormattedCellRenderer("#,##,###,###.###"));
                resultTable2.getColumnModel().getColumn(9).setCellRenderer(new FormattedCellRenderer("#,##,###,###.###"));
                resultTable2.getColumnModel().getColumn(10).setCellRenderer(new FormattedCellRenderer("#,##,###,###.###"));
                resultTable2.getColumnModel().getColumn(11).setCellRenderer(new TooltipCellRenderer());
            }
        }
        // Single selection keeps getSelectedModelRow to one row for processSelection and
        // valueChanged.
        resultTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        resultTable2.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // A double click accepts the clicked row, just as a single search hit is accepted.
        getResultTable().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                if (event.getClickCount() == 2) {
                    acceptSelection();
                }
            }
        });
    }

    /**
     * Builds the group filter from the four boxes in the order share, fund, derivative, bond. If
     * no box is ticked, the vector is empty.
     */
    private Vector<SECURITYGROUP> selectedGroups() {
        Vector<SECURITYGROUP> result = new Vector<SECURITYGROUP>();
        if (getArtBox().isSelected()) {
            result.add(SECURITYGROUP.SHARE);
        }
        if (getFundBox().isSelected()) {
            result.add(SECURITYGROUP.FUND);
        }
        if (getDerivativeBox().isSelected()) {
            result.add(SECURITYGROUP.DEVT);
        }
        if (getObligationBox().isSelected()) {
            result.add(SECURITYGROUP.BOND);
        }
        return result;
    }

    /**
     * Puts a blank entry first, then all currencies. startInitialSearch2 selects index 0, so by
     * default no currency is chosen.
     */
    private void loadCurrencies() throws KlException, KlNotAvailableException {

        ItemList al = AppSession.getInstance().getKursliste().getAllCurrencies(null);
        ItemList allCurrencies = new ItemList();
        // Create empty entry for no currency
        allCurrencies.add(new ListItem(al, -1, ""));
        allCurrencies.addAll(al);

        getCurrencyField().setItemModel(new ItemListModel(allCurrencies));
    }

    /**
     * A null list clears the table and stops selection events. A non-null list adds this dialog as
     * selection listener and selects row 0 when rows exist, so the detail pane shows the first
     * hit. The clear button then becomes the default button.
     */
    private void showResult2(List<?> rows) {
        // Selection model of the result table
        ListSelectionModel selectionModel = resultTable2.getRowSelectionModel();
        // Set new result rows in table
        resultModel.setRows(rows);

        if (rows != null) {
            logger.trace("showResult(): row count list: " + rows.size());
            // Listen to selection changes, i.e. update detail information
            selectionModel.addListSelectionListener(this);
            if (rows.size() > 0) {
                // Select the first row if more than 0 rows
                resultTable2.setRowSelectionInterval(0, 0);
            }
        } else {
            selectionModel.removeListSelectionListener(this);
        }
        // Update detail pane with selection or empty
        updateDetail(0);

        // Put focus on list table.
        resultTable2.requestFocus();

        // reset default button
        getRootPane().setDefaultButton(getClearButton());
        
        // updateLayout runs after the rows, selection and default button are in place.
        resultTable2.updateLayout();
    }

    /**
     * The row is a model index. An empty model, or a securities list that cannot be reached,
     * leaves the comment area and its tooltip empty.
     */
    private void updateDetail(int row) {
        Security_View selectedSecurity = null;
        if (resultModel.getRowCount() > 0) {
            // Get the selected object from the table model
            selectedSecurity = resultModel.rowAt(row);
        }
        boolean found = false;
        try {
            if (selectedSecurity != null) {
                // Create detail info text.
                String info = AppSession.getInstance().getKursliste().buildZusatzText4Security(selectedSecurity);
                getCommentArea().setText(info);
                getCommentArea().setToolTipText(info);
                found = true;
            }
        } catch (KlNotAvailableException e) {
            // Not found, found stays false, and detail fields remain empty.
        }
        if (! found) {
            getCommentArea().setText("");
            getCommentArea().setToolTipText("");
        }
    }

    private int getSearchType() {
        return searchType;
    }

    private void setSearchType(int type) {
        searchType = type;
    }

    /**
     * Updates the detail information on changes in the table selection.
     */
    @Override
    public void valueChanged(ListSelectionEvent event) {
        // Converts the view selection to a model row, so the detail pane matches the row shown
        // even when the table is sorted.
        updateDetail(resultTable2.getSelectedModelRow());
    }

    /**
     * First unticks all group boxes, then ticks them by mode. Mode 1 ticks all four and gives them
     * behavior 2. Modes 2 and 5 tick share and fund. Mode 3 ticks derivative and bond. Modes 4 and
     * 6 tick none. Currency gets behavior 4, and so do the income fields unless the mode is 5.
     */
    private void setValorNrBehavior() {
        logger.debug("setValorNrSearchBehavior()");

        getArtBox().setSelected(false);
        getFundBox().setSelected(false);
        getDerivativeBox().setSelected(false);
        getObligationBox().setSelected(false);

        if (mode == 1) {
            getArtBox().setSelected(true);
            getFundBox().setSelected(true);
            getDerivativeBox().setSelected(true);
            getObligationBox().setSelected(true);
            getArtBox().setBehavior(2);
            getFundBox().setBehavior(2);
            getDerivativeBox().setBehavior(2);
            getObligationBox().setBehavior(2);
        }
        if (mode == 2) {
            getArtBox().setSelected(true);
            getFundBox().setSelected(true);
        }
        if (mode == 3) {
            getDerivativeBox().setSelected(true);
            getObligationBox().setSelected(true);
        }
        if (mode == 5) {
            getArtBox().setSelected(true);
            getFundBox().setSelected(true);
        }
        if (mode == 4) {
        }
        if (mode == 6) {
        }
        getCurrencyField().setBehavior(4);

        if (mode != 5) {
            // Ertragselemente nur in Betracht ziehen, wenn nicht DA1
            getInterestField().setBehavior(4);
            getIssueYearField().setBehavior(4);
            getRedemptionYearField().setBehavior(4);
        }
    }

    /**
     * Does exactly what setValorNrBehavior does, with the same mode presets and behaviors.
     */
    private void setIsinBehavior() {
        logger.debug("setIsinSearchBehavior()");

        getArtBox().setSelected(false);
        getFundBox().setSelected(false);
        getDerivativeBox().setSelected(false);
        getObligationBox().setSelected(false);

        if (mode == 1) {
            getArtBox().setSelected(true);
            getFundBox().setSelected(true);
            getDerivativeBox().setSelected(true);
            getObligationBox().setSelected(true);
            getArtBox().setBehavior(2);
            getFundBox().setBehavior(2);
            getDerivativeBox().setBehavior(2);
            getObligationBox().setBehavior(2);
        }
        if (mode == 2) {
            getArtBox().setSelected(true);
            getFundBox().setSelected(true);
        }
        if (mode == 3) {
            getDerivativeBox().setSelected(true);
            getObligationBox().setSelected(true);
        }
        if (mode == 5) {
            getArtBox().setSelected(true);
            getFundBox().setSelected(true);
        }
        if (mode == 4) {
        }
        if (mode == 6) {
        }

        getCurrencyField().setBehavior(4);

        if (mode != 5) {
            // Ertragselemente nur in Betracht ziehen, wenn nicht DA1
            getInterestField().setBehavior(4);
            getIssueYearField().setBehavior(4);
            getRedemptionYearField().setBehavior(4);
        }
    }

    /**
     * Does exactly what setValorNrBehavior does, with the same mode presets and behaviors.
     */
    private void setUidBehavior() {
        logger.debug("setUIdSearchBehavior()");

        getArtBox().setSelected(false);
        getFundBox().setSelected(false);
        getDerivativeBox().setSelected(false);
        getObligationBox().setSelected(false);

        if (mode == 1) {
            getArtBox().setSelected(true);
            getFundBox().setSelected(true);
            getDerivativeBox().setSelected(true);
            getObligationBox().setSelected(true);
            getArtBox().setBehavior(2);
            getFundBox().setBehavior(2);
            getDerivativeBox().setBehavior(2);
            getObligationBox().setBehavior(2);
        }
        if (mode == 2) {
            getArtBox().setSelected(true);
            getFundBox().setSelected(true);
        }
        if (mode == 3) {
            getDerivativeBox().setSelected(true);
            getObligationBox().setSelected(true);
        }
        if (mode == 5) {
            getArtBox().setSelected(true);
            getFundBox().setSelected(true);
        }
        if (mode == 4) {
        }
        if (mode == 6) {
        }


        getCurrencyField().setBehavior(4);

        if (mode != 5) {
            // Ertragselemente nur in Betracht ziehen, wenn nicht DA1
            getInterestField().setBehavior(4);
            getIssueYearField().setBehavior(4);
            getRedemptionYearField().setBehavior(4);
        }
    }

    /**
     * Name search resets the behaviors instead of setting 4, so currency and, outside mode 5, the
     * income filters can be used. The boxes are not unticked first, so earlier ticks stay and
     * modes 2, 3 and 5 add their presets.
     */
    private void setNameBehavior() {
        logger.debug("setNameSearchBehavior()");

        if (mode == 1) {
            getArtBox().resetBehavior();
            getFundBox().resetBehavior();
            getDerivativeBox().resetBehavior();
            getObligationBox().resetBehavior();
        }

        getCurrencyField().resetBehavior();

        if (mode != 5) {
            // Ertragselemente nur in Betracht ziehen, wenn nicht DA1
            getInterestField().resetBehavior();
            getIssueYearField().resetBehavior();
            getRedemptionYearField().resetBehavior();
        }

        if (mode == 2) {
            getArtBox().setSelected(true);
            getFundBox().setSelected(true);
        } else if (mode == 3) {
            getDerivativeBox().setSelected(true);
            getObligationBox().setSelected(true);
        } else if (mode == 5) {
            getArtBox().setSelected(true);
            getFundBox().setSelected(true);
        }
    }

    /**
     * reset clears results, boxes, filters and all four search fields, and gives the fields
     * behavior 0. It then focuses the valor field and applies the valor presets, which tick boxes
     * again by mode. searchType itself changes only through focusGained.
     */
    private void reset() {
        // clearing interface fields and models
        showResult2(null);

        getArtBox().setSelected(false);
        getFundBox().setSelected(false);
        getDerivativeBox().setSelected(false);
        getObligationBox().setSelected(false);

        getInterestField().setText("");
        getIssueYearField().setText("");
        getRedemptionYearField().setText("");

        getValorNumberField().setText("");
        getIsinField().setText("");
        getTitleField().setText("");
        getUidField().setText("");
        getValorNumberField().setBehavior(0);
        getIsinField().setBehavior(0);
        getTitleField().setBehavior(0);
        getUidField().setBehavior(0);
        getValorNumberField().requestFocus();

        setValorNrBehavior();
    }

    /**
     * buildRequest always clears the table first. Each branch reads the text of its field, clears
     * the other search fields, sorts the table and sets the DA1 flag, groups and criterion. Only
     * name search adds the interest, year and currency filters. The length check then returns the
     * request or shows an error and returns null.
     */
    private KlSearchRequest buildRequest() {
        KlSearchRequest req = null;

        String nameOrNumberText = "";

        showResult2(null);

        // decide request type
        req = new KlSearchRequest();
        if (getSearchType() == TYPE_VALOR) {
            nameOrNumberText = getValorNumberField().getText();
            getIsinField().setText("");
            getTitleField().setText("");
            // The table sorts by column index. A UID search also sorts by column 1.
            resultTable2.sortByColumn(0); // show sorted by valornumber
			
			Vector<SECURITYGROUP> vec = selectedGroups();
			req.setDA1(mode == 5);
			req.setSecurityGroups(vec);
			req.setValorNumber(nameOrNumberText);
        } else if (getSearchType() == TYPE_ISIN) {
            nameOrNumberText = getIsinField().getText();
            getTitleField().setText("");
            getValorNumberField().setText("");
            resultTable2.sortByColumn(1); // show sorted by isin
			
			Vector<SECURITYGROUP> vec = selectedGroups();
			req.setDA1(mode == 5);
			req.setSecurityGroups(vec);
			req.setIsin(nameOrNumberText);
	        // For search in uid-nr field
        } else if (getSearchType() == TYPE_UID) {
        	nameOrNumberText = getUidField().getText();
            getTitleField().setText("");
            getValorNumberField().setText("");
            getIsinField().setText("");
            resultTable2.sortByColumn(1);
			
			Vector<SECURITYGROUP> vec = selectedGroups();
			req.setDA1(mode == 5);
			req.setSecurityGroups(vec);
			req.setUid(nameOrNumberText);
        } else if (getSearchType() == TYPE_NAME) {
        	
            nameOrNumberText = getTitleField().getText();
            getValorNumberField().setText("");
            getIsinField().setText("");
            resultTable2.sortByColumn(3); // show sorted by name

			// Add interest value for filtering, if any
	        if (getInterestField().getText().length() > 0) {
	        	try {
	        		// If setZinssatz rejects the text, the failure is logged and the request
	        		// carries no interest filter.
	        		req.setZinssatz(getInterestField().getText());
	        	} catch (Exception e) {
	        		logger.warn("Falscher Wert für den Zins eingegeben, " + e);
	        	}
	        }
	        // Add issue year for filtering, if any
			Integer issuDat = null;            
	        if (getIssueYearField().getText().length() > 0) {
	        	try {
	        		// Text such as "12x" fails Integer.valueOf. The warning is logged and the
	        		// request is sent without that year filter.
	        		issuDat = Integer.valueOf( getIssueYearField().getText() );
					req.setEmissionsJahr(issuDat);
	        	} catch (Exception e) {
	        		logger.warn("Falscher Wert für das Emissionsdatum eingegeben, " + e);
	        	}
	        }
	        // Add redemption year for filtering, if any
			Integer redDat = null;            
	        if (getRedemptionYearField().getText().length() > 0) {
	        	try {
	        		redDat = Integer.valueOf( getRedemptionYearField().getText() );
			        req.setRueckzahlungsJahr(redDat);
	        	} catch (Exception e) {
	        		logger.warn("Falscher Wert für das Rückzahlungsdatum eingegeben, " + e);
	        	}
	        }
	        // Add currency value for filtering, if any
			if ( getCurrencyField().getSelectedItem() != null ) {
				// The selected item's value is read as a currency rate. A null value, as for an
				// entry without a currency, adds no currency filter.
				CurrencyWExRate currRate = (CurrencyWExRate)((ListItem)getCurrencyField().getSelectedItem()).getValue();
				if ( currRate != null ) {
		            req.setCurrency(currRate.getCurrency());
		        }
			}

			Vector<SECURITYGROUP> vec = selectedGroups();
			req.setDA1(mode == 5);
			req.setSecurityGroups(vec);
			req.setInstitutionName(nameOrNumberText);
			
        }
        
        // check search criterion
        if ((nameOrNumberText != null) && (nameOrNumberText.length() >= minLength)) {
        	
        	// Only a criterion at least minLength long is returned; the other fields need not be
        	// filled.
        	return req;
        } else {
	        // An empty criterion shows the error and returns null. The quote listener then sends
	        // focus back to the field.
	        Messages.showDialogMessage(this, "_Dialoge.Fehleingabe", "_Suche.KriteriumUngueltig");
	        return null;
        }
    }

    // Daten in kontext speichern u. verlassen

    private void finish() {
        // finish hands control back to an owning WithholdingDialog. When the dialog was opened in
        // mode 1, needsSaving decides what happens next. If it is true, the current form is marked
        // dirty (when editable) and shown. If it is false, the form is closed and the view
        // refreshed.
        setVisible(false);
        if ( (getOwner() != null) && (getOwner() instanceof WithholdingDialog) ) {
        	AppSession.getInstance().returnToDialog((WithholdingDialog)getOwner());
        }

        if (openMode == 1) {
            if (needsSaving()) {
            	BaseForm go = AppSession.getInstance().getCurrentForm();
                if (go instanceof EditableForm) {
                    ((EditableForm)go).setDirty(true);
                }
            	AppSession.getInstance().showForm(go);
            } else {
            	AppSession.getInstance().closeForm();
            	AppSession.getInstance().clearSelection();
            	AppSession.getInstance().refreshView();

            }
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    /**
     * Returns false only for an existing record whose context holds a quantity while the session
     * has dirty entries; in every other case it returns true.
     */
    private boolean needsSaving() {
        boolean result = true;
        if ( (! AppSession.getInstance().isNewRecord()) && (AppSession.getInstance().getContext().getValue("child(WV0_NMenge)") != null)) {
            if (AppSession.getInstance().hasDirtyEntries() ) {
                result = false;
            }
        }
        return result;
    }

    // --- Focus handling ---

    @Override
    public void setVisible(boolean visible) {

    	// Restore focus and field behavior once pending events are processed
    	SwingUtilities.invokeLater(new Runnable() {
    		@Override
    		public void run() {
            	// Queued on every show and hide, after pending events. It puts the focus back, and
            	// keyReleased(null) recomputes which search fields are editable; keyReleased never
            	// reads its event.
            	restoreFocus();
    			keyReleased(null); 
    		}
    	});

    	
        // While the dialog is visible, the table's own ENTER binding is removed so that ENTER
        // reaches the default button. The binding is restored on hide. The null check keeps a
        // second show from saving the emptied binding.
        if (visible) {
            if (savedEnterAction == null) {
                // Save ENTER key handler
                savedEnterAction = SwingUtilities.getUIInputMap(getResultTable(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
                // Remove ENTER key handler.
                SwingUtilities.getUIInputMap(getResultTable(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).remove(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
            }
        } else {
            if (savedEnterAction != null) {
                // Restore saved ENTER key handler, remove saved value
                SwingUtilities.getUIInputMap(getResultTable(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), savedEnterAction);
                savedEnterAction = null;
            }
        }
        // The ENTER binding is adjusted before the base class shows or hides the window.
        super.setVisible(visible);
    }
    
    /**
     * restoreFocus picks the first non-empty context value in the order valor, ISIN, UID, name,
     * which differs from the order in startInitialSearch2. With none set, it falls back to the
     * valor field.
     */
    private void restoreFocus() {
        if ((valorNr != null) && (!valorNr.equals(""))) {
            getValorNumberField().requestFocusInWindow();
            setValorNrBehavior();
        } else if ((isin != null) && (!isin.equals(""))) {
            getIsinField().requestFocusInWindow();
            setIsinBehavior();
        } else if ((uid != null) && (!uid.equals(""))) {
            getUidField().requestFocusInWindow();
            setUidBehavior();
        } else if ((name != null) && (!name.equals(""))) {
            getTitleField().requestFocusInWindow();
            setNameBehavior();
        } else {
            getValorNumberField().requestFocusInWindow();
            setValorNrBehavior();
        }

    }

    @Override
    public void keyTyped(KeyEvent e) {
    }
    @Override
    public void keyPressed(KeyEvent e) {
    }

    // One text field updated, disable the other fields or release all fields.
    @Override
    public void keyReleased(KeyEvent e) {

        // The first non-empty field in the order ISIN, UID, valor, name stays editable, and the
        // other three get behavior 2. For example, with text in both ISIN and name, the name field
        // is set to behavior 2. When all four are empty, all four are reset.
        if (getIsinField().getText().length() > 0) {

            // isin has priority
            getIsinField().resetBehavior();
            getTitleField().setBehavior(2);
            getValorNumberField().setBehavior(2);
            getUidField().setBehavior(2);

        }
        else if (getUidField().getText().length() > 0) {

            // uid has second priority
            getUidField().resetBehavior();
            getTitleField().setBehavior(2);
            getValorNumberField().setBehavior(2);
            getIsinField().setBehavior(2);

        } else if (getValorNumberField().getText().length() > 0) {

            // valor has third priority
            getValorNumberField().resetBehavior();
            getTitleField().setBehavior(2);
            getIsinField().setBehavior(2);
            getUidField().setBehavior(2);

        } else if (getTitleField().getText().length() > 0) {

            // name has least priority
            getTitleField().resetBehavior();
            getValorNumberField().setBehavior(2);
            getIsinField().setBehavior(2);
            getUidField().setBehavior(2);

        } else {

            // reset if all fields are empty
            getIsinField().resetBehavior();
            getValorNumberField().resetBehavior();
            getTitleField().resetBehavior();
            getUidField().resetBehavior();

        }
    }

    /**
     * Only permanent focus on one of the four search fields switches searchType, applies that
     * type's presets and makes the quote field the default button. Temporary focus changes, such
     * as switching windows, are ignored.
     */
    @Override
    public void focusGained(FocusEvent e) {

        if (e.getSource() == getValorNumberField()) {
            
            if (! e.isTemporary()) {
                logger.trace("focus on valoren field");
                setValorNrBehavior();
                setSearchType(TYPE_VALOR);
                getRootPane().setDefaultButton(getQuoteField());
            }
        }

        if (e.getSource() == getIsinField()) {
            if (! e.isTemporary()) {
                logger.trace("focus on isin field");
                setIsinBehavior();
                setSearchType(TYPE_ISIN);
                getRootPane().setDefaultButton(getQuoteField());
            }
        }

        if (e.getSource() == getUidField()) {
            if (! e.isTemporary()) {
                logger.trace("focus on uid field");
                setUidBehavior();
                setSearchType(TYPE_UID);
                getRootPane().setDefaultButton(getQuoteField());
            }
        }

        if (e.getSource() == getTitleField()) {
            if (! e.isTemporary()) {
                logger.trace("focus on name field");
                setNameBehavior();
                setSearchType(TYPE_NAME);
                getRootPane().setDefaultButton(getQuoteField());
            }
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // A non-empty year is parsed as a Double and shown again through NumberFormatter with the
        // arguments 50 and false. Text that is not numeric makes the Double constructor throw.
        if (e.getSource() == getIssueYearField() || e.getSource() == getRedemptionYearField()) {
            BehaviorTextField field = (BehaviorTextField)e.getSource();
            if ( (field.getText() != null) && (field.getText().length() > 0) ) {
                Double d = new Double(field.getText());
                field.setDisplayText("" + NumberFormatter.format(d, 50, false));
            }
        }
        
        // Leaving a search field makes ENTER clear the results if the table has rows, or start a
        // search if it is empty.
        if ( (e.getSource() == getTitleField()) || (e.getSource() == getValorNumberField()) || (e.getSource() == getIsinField()) || (e.getSource() == getUidField()) ) {
            // Set Loeschen as default button dynamically if some list result exists.
            if (getResultTable().getRowCount() > 0) {
                getRootPane().setDefaultButton(getClearButton());
            } else {
                getRootPane().setDefaultButton(getQuoteField());
            }
        }
    }
    // --- Helper classes ---

    /**
     * Tooltip renderer for table cells.
     */
    private class TooltipCellRenderer extends DefaultTableCellRenderer {
        public TooltipCellRenderer() {
            super();
        }

        /**
         * These empty overrides skip layout and property-change work for each painted cell, as
         * DefaultTableCellRenderer does for its own components.
         */
        @Override
        public void validate() {}
        @Override
        public void revalidate() {}
        @Override
        protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {}
        @Override
        public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {}
        @Override
        public Component getTableCellRendererComponent(
                                                       JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int column) {
            // The renderer component is reused for every cell, so a value that is not a String
            // sets the tooltip to null. Without that, the previous cell's tooltip would remain.
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            
            if (c instanceof JLabel) {
                JLabel l = (JLabel)c;
                if (value instanceof String) {
                    l.setToolTipText( (String)value );
                } else {
                    l.setToolTipText(null);
                }
            }
            return c;
        }
    }

    /**
     * Formats numbers with the given DecimalFormat pattern, strings and dates as text.
     */
    private class FormattedCellRenderer extends DefaultTableCellRenderer {
        /**
         * Used only for values that are not null, not a String and not a Date; IsinCellRenderer
         * passes null.
         */
        private String pattern = null;
        private FormattedCellRenderer(String pattern) {
            super();
            this.pattern = pattern;
        }

        @Override
        public void validate() {}
        @Override
        public void revalidate() {}
        @Override
        protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {}
        @Override
        public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {}

        @Override
        public Component getTableCellRendererComponent(
                                                       JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int column) {

            String formattedValue;
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            
            if (c instanceof JLabel) {
                JLabel l = (JLabel)c;
                // Right alignment is set on every call, because the shared component may have been
                // left-aligned.
                l.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
                if (value == null) {
                    formattedValue = "";
                } else if (value instanceof String) {
                    formattedValue = value.toString();
                } else if (value instanceof Date) {
                    formattedValue = DateFormatUtil.formatDate((Date) value);
                } else {
                    // A new DecimalFormat is built for each cell. The value must be a type
                    // DecimalFormat can format, or format throws.
                    formattedValue = new DecimalFormat(pattern).format(value);
                }
                l.setText(formattedValue);
                l.setToolTipText(formattedValue);
            }
            return c;
        }
    }

    /**
     * Renders an ISIN left-aligned in groups of 2, 5 and the remaining characters.
     */
    private class IsinCellRenderer extends FormattedCellRenderer {
        private IsinCellRenderer() {
            super(null);
        }
        @Override
        public Component getTableCellRendererComponent(
                                                       JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int column) {
            
            // The base renderer first sets the text, tooltip and right alignment. Then the
            // component is left-aligned and the ISIN text replaces the base text.
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            
            if (c instanceof JLabel) {
                JLabel l = (JLabel)c;
                l.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
                if (value == null) {
                    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                } else {
                    String isin = (String)value;
                    // Expects a String of at least seven characters. For example, "CH0012345678"
                    // becomes "CH 00123 45678".
                    String formattedIsin = isin.substring(0, 2) + " " + isin.substring(2, 7) + " " + isin.substring(7);

                    l.setText(formattedIsin);
                    l.setToolTipText(formattedIsin);
                }
            }
            return c;
        }
    }

    /**
     * The run method executes on the worker thread and only collects results and an error key. All
     * table and dialog updates are posted to the event thread.
     */
    class SearchWorker implements Runnable {
		private KlSearchRequest request;
		private List<?> results = null;
		private String errorKey = null;

		public SearchWorker(KlSearchRequest req) {
			this.request = req;
		}

		@Override
		public void run() {
			
			// The wait message stays up until deliverResults, or onCancel, hides it.
			Messages.showWaitMessage("_Suche.Wait");
			
			// The table and detail pane are emptied on the event thread while the query runs.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
			        resultModel.setRows(null);
			        updateDetail(0);
				}
			});
			
			
			try {
				// A null or empty result sets a message key. DA1 uses its own key; otherwise mode
				// 3 or mode 2 selects a narrower key and other modes use the general one.
				results = (List<?>) AppSession.getInstance().getKursliste().getValorsBy(request);
				if ( results == null || results.size() == 0 ) {
					if ( AppSession.getInstance().isDA1() ) {
						errorKey = "_Suche.ErfolglosDA1";
					} else {
						errorKey = "_Suche.Erfolglos";
						if ( mode == 3 ) {
							errorKey = "_Suche.ErfolglosObligation";
						} else if ( mode == 2 ) {
							errorKey = "_Suche.ErfolglosAktie";
						}
					}
				}
			} catch (KlException e) {
				// The exception message is used as the message key for the notice shown later.
				errorKey = e.getMessage();
			} catch (KlNotAvailableException e) {
				errorKey = e.getMessage();
			}
	
			// The stored results are handed back on the event thread.
			SwingUtilities.invokeLater(afterRun);
		}

		/**
		 * Created with the worker, so it exists before run posts it.
		 */
		final Runnable afterRun = new Runnable() {
			@Override
			public void run() {
				deliverResults();
			}
		};

		public void deliverResults() {
			// If aborted, discard the results
			if ( (searchThread == null) || searchThread.isInterrupted() ) {
				results = null;
				return;
			}
			
			// Empty or null results also pass through showResult2, which clears the table.
			showResult2(results);
			
			if ( errorKey != null ) {
				Messages.hideWaitMessage();
				// After the notice, focus returns to the valor, ISIN or name field. There is no
				// branch for a UID search.
				Messages.showNotice("_Dialoge.Fehleingabe", errorKey);
				if (SecuritySearchDialog.this.getSearchType() == TYPE_VALOR) {
	            	SecuritySearchDialog.this.getValorNumberField().requestFocus();
	            } else if (SecuritySearchDialog.this.getSearchType() == TYPE_ISIN) {
	            	SecuritySearchDialog.this.getIsinField().requestFocus();
	            } else if (SecuritySearchDialog.this.getSearchType() == TYPE_NAME) {
	            	SecuritySearchDialog.this.getTitleField().requestFocus();
	            }
			} else if (results != null && results.size() == 1) {
				Messages.hideWaitMessage();
				// With exactly one hit, showResult2 has already selected row 0, so it is accepted
				// without a click.
				acceptSelection();
			}
			
        	// These are the three controls the quote listener disabled when the search started.
        	SecuritySearchDialog.this.getQuoteField().setEnabled(true);
    		SecuritySearchDialog.this.getClearButton().setEnabled(true);
        	SecuritySearchDialog.this.getSearchButton().setEnabled(true);

			Messages.hideWaitMessage();
			// Clearing searchThread marks that no search is running.
			searchThread = null;
		}
		
	}    

}
