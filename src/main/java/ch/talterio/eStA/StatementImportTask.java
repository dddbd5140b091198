/*
 * Imports one electronic tax statement file into the application's tables on a background thread,
 * then checks that the imported tax values add up. The worker loads and validates the file, counts
 * progress steps, and switches off the change monitor. It then writes the header, liabilities,
 * optional expenses, bank accounts and securities in that order, checking for cancellation between
 * stages. After that it flushes, compares the tables' totals with the statement's declared total,
 * and evaluates securities unless told to skip them. Importers call back into the task through
 * incrementProgress and addPaymentCount, and setPercentShare and setOtherPersons must be called
 * before the worker runs because the header and expense stages read them.
 */
package ch.talterio.eStA;

import ch.talterio.eStA.progress.ProgressListener;
import ch.talterio.eStA.securityimport.BankAccountImporter;
import ch.talterio.eStA.securityimport.ExpenseImporter;
import ch.talterio.eStA.securityimport.LiabilityImporter;
import ch.talterio.eStA.securityimport.SecurityEvaluator;
import ch.talterio.eStA.securityimport.SecurityTaxStatementBuilder;
import ch.talterio.eStA.securityimport.TableRowFinder;
import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jastine.Application;
import ch.talterio.jfw.Dialogs;
import ch.talterio.jfw.Translator;
import ch.talterio.jfw.util.StringUtils;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.ech.xmlns.ech_0196._2.BankAccountType;
import ch.ech.xmlns.ech_0196._2.SecurityDepotType;
import ch.ech.xmlns.ech_0196._2.SecurityPaymentType;
import ch.ech.xmlns.ech_0196._2.SecuritySecurityType;
import ch.ech.xmlns.ech_0196._2.SecurityTaxValueType;
import ch.ech.xmlns.ech_0196._2.TaxStatement;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

/**
 * The Boolean result is true only when every stage finished without the task being cancelled;
 * failures are reported through the public error field and the cancelled state, not through
 * exceptions.
 */
public class StatementImportTask extends SwingWorker<Boolean, Integer> implements ProgressListener {

    static Logger log = Logger.getLogger("eStA.importer.ImportTask");

    /**
     * Set once in the constructor; a null file makes doInBackground stop at once with
     * PDF_NOT_VALID.
     */
    private File statementFile;
    /**
     * Assigned by doInBackground only after parsing and validation succeed, so it stays null for a
     * file that was rejected.
     */
    private StatementDocument statement;
    private StatementValidator validator;
    /**
     * processedCount and totalSteps drive the progress percentage in incrementProgress; totalSteps
     * is computed before any stage runs.
     */
    private int processedCount = 0;
    private int totalSteps;
    /**
     * These counters are filled from the importers' return values, or raised after each successful
     * import, and are read through the getters once the worker is done.
     */
    private int liabilityCount = 0;
    private int bankAccountCount = 0;
    private int untaxedSecurityCount = 0;
    private int taxedSecurityCount = 0;
    
    /**
     * Becomes true once the expense stage has run, even when the statement has no expense list; it
     * stays false when expenses are disabled in the configuration.
     */
    private Boolean expensesDone = false;

    /**
     * Holds the failure that cancelled the import, set by whichever stage or catch block stopped
     * the run; callers read it after the worker is done.
     */
    public Throwable error;
    /**
     * Copied from the parser's last result in loadStatement, so it holds the parse outcome even
     * when validation then rejects the statement.
     */
    private StatementValidator.ResultCode result;
    /**
     * When true, the securities evaluation after the totals check is skipped, and countSteps
     * counts one step per security instead of two.
     */
    private boolean skipSecurities = false;
    /**
     * Reset to zero at the start of each run and increased by collaborators through
     * addPaymentCount; checkTotals only logs it.
     */
    int paymentCount = 0;
    /**
     * Both values are supplied by the caller before the worker starts; they are written into the
     * header row, and percentShare is also passed to the expense importer.
     */
    private int percentShare;
    private String otherPersons;
    
    
    /**
     * Holds AccountEntry objects typed as Object, so every read casts; collectAccounts appends to
     * this same list for both security tables.
     */
    private ArrayList<Object> accounts = new ArrayList<Object>();

    
    /**
     * Only stores its arguments; no file access happens until the worker executes.
     */
    public StatementImportTask(File statementFile, boolean skipSecurities, StatementValidator validator) {
        super();
        this.skipSecurities = skipSecurities;
        this.validator = validator;
        this.statementFile = statementFile;
    }

    /**
     * Runs the stages in a fixed order because the totals check and the evaluation read rows that
     * the import stages write. Any Throwable is caught, stored in error, and turns into a
     * cancelled run with result false, while the finally block turns the change monitor back on in
     * every outcome.
     */
    @Override
    protected Boolean doInBackground() {
        paymentCount = 0;
        try {
            // A missing file, or a cancellation before the work starts, is reported as an invalid
            // document through result.
            if (statementFile == null || isCancelled()) {
                result = StatementValidator.ResultCode.PDF_NOT_VALID;
                return new Boolean(false);
            }

            // loadStatement returns null for both parse failure and validation failure; cancelling
            // here lets the caller tell this case apart from a normal completion, while result
            // keeps the parser's code.
            statement = loadStatement(statementFile);
            if (statement == null || isCancelled()) {
                cancel(false);
                return new Boolean(false);
            }
            
            
            // Computed before any stage so each incrementProgress call can turn the processed
            // count into a percentage of this total.
            totalSteps = countSteps(statement);

            // suspended while importing, re-enabled in finally
            Application.getInstance()
                    .getChangeMonitor().setEnabled(false);

            // The header is written first and unconditionally; the statement's id and number
            // written there are the same values every later importer receives.
            storeStatementHeader();
            importLiabilities();
            // Each early return re-enables the change monitor itself; the finally block enables it
            // again, so it ends enabled either way.
            if (isCancelled()) {
                Application.getInstance()
                        .getChangeMonitor().setEnabled(true);
                return new Boolean(false);
            }

            // Expenses are imported only when the session configuration turns them on; otherwise
            // the expense step counted by countSteps is never taken.
            if (AppSession.getInstance().getConfiguration().isExpensesEnabled()) {
                importExpenses();
                if (isCancelled()) {
                    Application.getInstance()
                            .getChangeMonitor().setEnabled(true);
                    return new Boolean(false);
                }
            }

            importBankAccounts();
            if (isCancelled()) {
                Application.getInstance()
                        .getChangeMonitor().setEnabled(true);
                return new Boolean(false);
            }

            importSecurities();
            if (isCancelled()) {
                Application.getInstance()
                        .getChangeMonitor().setEnabled(true);
                return new Boolean(false);
            }
            // Flushes the monitor's pending changes after every import stage and before the totals
            // are read back from the tables.
            Application.getInstance()
                    .getChangeMonitor().flush();

            // checkTotals throws a RuntimeException when the sums deviate; the catch below turns
            // that into a cancelled, failed run, and the evaluation is then skipped.
            checkTotals();
            if (!skipSecurities) {
                evaluateSecurities();
            }
        } catch (Throwable t) {
            error = t;
            cancel(false);
            log.warn("Error while Importing TaxStatement (doInBackground)", t);
            return new Boolean(false);
        } finally {
            Application.getInstance()
                    .getChangeMonitor().setEnabled(true);
        }
        // evaluateSecurities can cancel the task without throwing, so the cancelled state is
        // checked again to decide the result.
        if (isCancelled()) {
            return new Boolean(false);
        } else {
            return new Boolean(true);
        }
    }

    /**
     * Holt sich die benötigten Variablen aus der DB
     * und vergleicht die Werte mit denen des E-Steuerauszugs
     */
    public void checkTotals() {

        // Adds up values from both security tables, counting only rows whose statement id matches
        // this statement, then compares the sum with the statement's declared total tax value.
        double statementTaxValue = 0;
        double coinbullTaxValue = 0;
        double statementRevenueA = 0;
        double statementRevenueB = 0;
        double statementRevenueIupWithVst = 0;
        double statementRevenueIupWithoutVst = 0;
        double statementRevenueIupWithoutVstNegative = 0;
        double statementLendingRevenueA = 0;
        double statementLendingRevenueB = 0;
        double statementRetrocessionRevenue = 0;

        // Counts matched rows in both tables; it scales the allowed rounding tolerance below.
        int titleCount = 0;

        // In this first table, rows flagged WV0_BKlIup add up their revenue rows one by one,
        // keeping negative amounts without withholding tax in a separate sum. Other rows add their
        // row-level revenue, their coinbull tax value, lending revenue and retrocession payments.
        Iterator<TableRow> titlesIterator = AppSession.getInstance().getSecurityTable(false).rowIterator();
        while (titlesIterator.hasNext()) {
            TableRow row = titlesIterator.next();

            if (statement.getStatementId().equals(row.getField("WV0_CESteuerAuszugId").getObjectValue())) {
                titleCount++;

                statementTaxValue += row.getDouble("WV0_NSteuerwertTotal");

                if (row.getField("WV0_BKlIup").getBooleanValue()) {
                    Iterator<TableRow> paymentIterator = ((TableModel) row.getField("WE0_TblErtraege")).rowIterator();
                    while (paymentIterator.hasNext()) {
                        TableRow tmp = paymentIterator.next();

                        statementRevenueIupWithVst += tmp.getDouble("WE0_NErtragMitVst");
                        double revenueIupWithoutVst = tmp.getDouble("WE0_NErtragOhneVst");

                        // Negative amounts are kept out of the positive sum so they cannot reduce
                        // it; they are only logged.
                        if (revenueIupWithoutVst < 0) {
                            statementRevenueIupWithoutVstNegative += revenueIupWithoutVst;
                        } else {
                            statementRevenueIupWithoutVst += revenueIupWithoutVst;
                        }
                    }
                } else {
                    if (row.getField("WV0_BCoinbull").getBooleanValue()) {
                        coinbullTaxValue += row.getDouble("WV0_NSteuerwertTotal");
                    }
                    statementRevenueA += row.getDouble("WV0_NErtragMitVstKursliste");
                    statementRevenueB += row.getDouble("WV0_NErtragOhneVstKursliste");

                    if (row.getField("WV0_BLendingFee").getBooleanValue()) {
                        statementLendingRevenueA += row.getDouble("WV0_NErtragMitVstKursliste");
                        statementLendingRevenueB += row.getDouble("WV0_NErtragOhneVstKursliste");
                    }

                    Iterator<TableRow> paymentIterator = ((TableModel) row.getField("WE0_TblErtraege")).rowIterator();
                    while (paymentIterator.hasNext()) {
                        TableRow tmp = paymentIterator.next();
                        if (tmp.getBoolean("WE0_BIstRetrozession")) {
                            statementRetrocessionRevenue += tmp.getDouble("WE0_NErtragTotal");
                        }
                    }
                }
            }
        }

        // The second table contributes only revenue without withholding tax, and its WV0_BKlIup
        // rows use the row-level amount instead of iterating revenue rows.
        titlesIterator = AppSession.getInstance().getSecurityTable(true).rowIterator();
        while (titlesIterator.hasNext()) {
            TableRow row = titlesIterator.next();

            if (statement.getStatementId().equals(row.getField("WV0_CESteuerAuszugId").getObjectValue())) {
                titleCount++;

                statementTaxValue += row.getDouble("WV0_NSteuerwertTotal");

                if (row.getField("WV0_BKlIup").getBooleanValue()) {
                    double revenueIupWithoutVst = row.getDouble("WV0_NErtragOhneVstKursliste");

                    if (revenueIupWithoutVst < 0) {
                        statementRevenueIupWithoutVstNegative += revenueIupWithoutVst;
                    } else {
                        statementRevenueIupWithoutVst += revenueIupWithoutVst;
                    }
                } else {
                    if (row.getField("WV0_BCoinbull").getBooleanValue()) {
                        coinbullTaxValue += row.getDouble("WV0_NSteuerwertTotal");
                    }
                    statementRevenueB += row.getDouble("WV0_NErtragOhneVstKursliste");

                    if (row.getField("WV0_BLendingFee").getBooleanValue()) {
                        statementLendingRevenueB += row.getDouble("WV0_NErtragOhneVstKursliste");
                    }
                }
            }
        }


        // Negative IUP totals are clamped to zero before being added to the revenue totals.
        if (statementRevenueIupWithVst < 0) {
            statementRevenueIupWithVst = 0;
        }
        if (statementRevenueIupWithoutVst < 0) {
            statementRevenueIupWithoutVst = 0;
        }

        double statementRevenueWithTax = statementRevenueA + statementRevenueIupWithVst;
        double statementRevenueWithoutTax = statementRevenueB + statementRevenueIupWithoutVst;

        //die pdf werte mit den werten aus der datenbank vergleichen
        boolean data_taxValueStatus = false;
        // Only the tax-value status is computed below; both revenue flags keep their initial value
        // true, so the revenue branches of the report stay unreached.
        boolean data_statementRevenueA = true;
        boolean data_statementRevenueB = true;

        //Hier summen wir 0.5 pro Wertschrift auf.
        if (statement.getTotalTaxValue() != null) {
            // Coinbull tax values are added to the declared total, which is the same as comparing
            // it with the table sum minus coinbull. The tolerance is half a unit per matched
            // title: with 4 titles, a declared total of 10000, coinbull 500 and a table sum of
            // 10501.5, the difference is 1.5 and passes against 2.0. A statement without a
            // declared total leaves the status false.
            if (Math.abs(statement.getTotalTaxValue().doubleValue() + coinbullTaxValue - statementTaxValue) <= 0.5 * titleCount) {
                data_taxValueStatus = true;
            }
        }

        /* Some Logging */

        DecimalFormat df0 = new DecimalFormat("#0");
        log.debug("STEUERWERT");
        log.debug("TOTAL STEUERWERT OHNE COINBULL: " + df0.format(statementTaxValue - coinbullTaxValue));
        log.debug("TOTAL COINBULL-STEUERWERT: " + df0.format(coinbullTaxValue));
        log.debug("========================================================");
        log.debug("TOTAL STEUERWERT: " + df0.format(statementTaxValue));
        log.debug("-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->");
        log.debug("ERTRAGE");
        log.debug("TOTAL ERTRAG MIT: " + statementRevenueWithTax);
        log.debug("TOTAL ERTRAG OHNE: " + statementRevenueWithoutTax);
        log.debug("========================================================");
        log.debug("TOTAL ERTRAG: " + (statementRevenueWithTax + statementRevenueWithoutTax));
        log.debug("DAVON ERTRAG Lending (MIT): " + statementLendingRevenueA);
        log.debug("DAVON ERTRAG Lending (OHNE): " + statementLendingRevenueB);
        log.debug("DAVON ERTRAG Lending: " + (statementLendingRevenueA + statementLendingRevenueB));
        log.debug("DAVON ERTRAG IUP (MIT): " + statementRevenueIupWithVst);
        log.debug("DAVON ERTRAG IUP (OHNE): " + statementRevenueIupWithoutVst);
        log.debug("DAVON ERTRAG IUP (OHNE NEGATIV): " + statementRevenueIupWithoutVstNegative);
        log.debug("DAVON ERTRAG Retrozessionen: " + statementRetrocessionRevenue);
        log.debug("-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->");
        log.debug("PAYMENT COUNT: " + paymentCount);
        log.debug("TITLE COUNT: " + titleCount);
        log.debug("-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->");
        log.debug("STATUS (TAXVALUE/GROSSA/GROSSB): " + data_taxValueStatus + "/" + data_statementRevenueA + "/" + data_statementRevenueB);
        log.debug("-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->-<->");

        // On a mismatch, the first failing check picks the label and the two formatted amounts,
        // which are shown with the configuration's display text before the import is aborted.
        if (!data_taxValueStatus || !data_statementRevenueA || !data_statementRevenueB) {

            String key = null;
            String valueIndividual = null;
            String valuse = null;

            if (!data_taxValueStatus) {
                // Tax values are formatted as whole numbers, so 10501.4 shows as 10501; revenues
                // below keep two decimals, so 1234.5 shows as 1234.50.
                DecimalFormat df = new DecimalFormat("#0");
                valueIndividual = df.format(statement.getTotalTaxValue().doubleValue());
                valuse = df.format(statementTaxValue - coinbullTaxValue);
                key = Translator.getInstance().getLabel("_Wertschrift.SteuerwertProzent");
            } else if (!data_statementRevenueA) {
                key = Translator.getInstance().getLabel("_Ertrag.MitVst");
                DecimalFormat df = new DecimalFormat("#0.00");
                valueIndividual = df.format(statement.getTotalGrossRevenueA().doubleValue());
                valuse = df.format(statementRevenueWithTax);
            } else if (!data_statementRevenueB) {
                key = Translator.getInstance().getLabel("_Ertrag.OhneVst");
                DecimalFormat df = new DecimalFormat("#0.00");
                valueIndividual = df.format(statement.getTotalGrossRevenueB().doubleValue());
                valuse = df.format(statementRevenueWithoutTax);
            }

            // The dialog receives, in order, the label, the value declared in the statement, the
            // value summed from the tables, and the configuration display text.
            Dialogs.showError(
                    "ERROR",
                    "_EStA.dialog.wrongCheckSum",
                    new String[]{
                            key,
                            valueIndividual,
                            valuse,
                            AppSession
                                    .getInstance()
                                    .getConfiguration().getDisplayText()});
            //Wir brechen den Import ab
            throw new RuntimeException("Deviations between importet an declared Data (TV:" + data_taxValueStatus + " A:" + statementRevenueWithTax + " B:" + statementRevenueWithoutTax + ")");
        }
    }

    /**
     * Clears the parser's static last result before parsing so the code read afterwards belongs to
     * this file and not to an earlier parse. The statement is returned only when it parsed and the
     * validator also accepts it.
     */
    private StatementDocument loadStatement(File fileName) {
        StatementParser.lastResult = null;
        StatementDocument statement = StatementParser.parse(fileName, validator);
        result = StatementParser.lastResult;

        if (statement != null && validator.isValid(statement)) {
            return statement;
        } else {
            return null;
        }
    }

    /**
     * Runs the evaluator over the first security table and then over the second, with the same
     * statement id and number and this task as listener. A failure logs and cancels with
     * interruption allowed, and a cancellation after the first pass skips the second.
     */
    private void evaluateSecurities() {
        TableModel securityTable;
        SecurityEvaluator securityEvaluator;

        securityTable = AppSession.getInstance().getSecurityTable(false);
        securityEvaluator = new SecurityEvaluator(securityTable, statement.getStatementId(), statement.getStatementNumber(), this);
        try {
            securityEvaluator.evaluate(true);
        } catch (Exception e) {
            log.error("Erro while eval securities.", e);
            cancel(true);
        }
        if (isCancelled()) {
            return;
        }

        securityTable = AppSession.getInstance().getSecurityTable(true);
        securityEvaluator = new SecurityEvaluator(securityTable, statement.getStatementId(), statement.getStatementNumber(), this);
        try {
            securityEvaluator.evaluate(true);
        } catch (Exception e) {
            log.error("Erro while eval securities (DA1).", e);
            cancel(true);
        }
    }

    /**
     * Method to save EStA header data.
     *
     */
    private void storeStatementHeader() {
        // TableRowFinder chooses which row of the statement table receives the header. Each cell
        // is given its value and committed immediately after.
        TableModel m = AppSession.getInstance().getStatementTable();
        // The creation date is converted from the statement's XML calendar to a java.util.Date
        // before it is stored.
        TableRow row = m.getRowAt(TableRowFinder.findRowIndex(m));

        ((TableCell) row.getField("ESTA_CId"))
                .setValue(statement.getStatementId());
        ((TableCell) row.getField("ESTA_CId"))
                .commit();

        ((TableCell) row.getField("ESTA_NESTEUERAUSZUGNR"))
                .setValue(statement.getStatementNumber());
        ((TableCell) row.getField("ESTA_NESTEUERAUSZUGNR"))
                .commit();

        ((TableCell) row.getField("ESTA_CInstitutionName"))
                .setValue(statement.getInstitutionName());
        ((TableCell) row.getField("ESTA_CInstitutionName"))
                .commit();

        ((TableCell) row.getField("ESTA_DtCreationDate"))
                .setValue(statement.getCreationDate()
                        .toGregorianCalendar().getTime());
        ((TableCell) row.getField("ESTA_DtCreationDate"))
                .commit();

        ((TableCell) row.getField("ESTA_NProzentBeteiligt"))
                .setValue(getPercentShare());
        ((TableCell) row.getField("ESTA_NProzentBeteiligt"))
                .commit();

        ((TableCell) row.getField("ESTA_CAWeiterePersonen"))
                .setValue(getOtherPersons());
        ((TableCell) row.getField("ESTA_CAWeiterePersonen"))
                .commit();
    }


    /**
     * liabilityCount takes the importer's return value. An IllegalArgumentException is stored and
     * cancels the task, and doInBackground then returns at its next cancellation check.
     */
    private void importLiabilities() {
        if (statement.getListOfLiabilities() != null) {
            try {
                LiabilityImporter liabilityImporter;

                liabilityImporter = new LiabilityImporter(statement.getListOfLiabilities(), statement.getStatementId(), statement.getStatementNumber(), statement.getInstitutionName());
                liabilityCount = liabilityImporter.importLiabilities();
            } catch (IllegalArgumentException e) {
                error = e;
                log.error("Could not import Liabilities", e);
                cancel(false);
            }
        }
        // The progress step is taken even when the statement has no liability list, although
        // countSteps counts it only when the list is present; incrementProgress caps the
        // percentage at 100.
        incrementProgress();
    }

    /**
     * Unlike the other importers, the expense importer receives the whole statement plus the
     * caller's percentage share.
     */
    private void importExpenses() {
        if (statement.getListOfExpenses() != null) {
            ExpenseImporter expenseImporter;

            expenseImporter = new ExpenseImporter(statement, statement.getStatementId(), statement.getStatementNumber(), getPercentShare());
            try {
                expenseImporter.importExpenses();
            } catch (IllegalArgumentException e) {
                error = e;
                log.error("Could not import Expenses", e);
                cancel(false);
            }
        }
        // Marks the stage as run even when there is no list or the import failed; error and the
        // cancelled state report the failure.
        expensesDone = true;
        incrementProgress();
    }

    /**
     * Without a bank account list the stage returns before taking any progress step, which matches
     * countSteps, since it adds nothing in that case.
     */
    private void importBankAccounts() {
        if (statement.getListOfBankAccounts() == null) {
            return;
        }


        // If List of bank accounts is not empty, collect all existing accounts from both TableModels
        accounts = collectAccounts(AppSession.getInstance().getSecurityTable(false));
        accounts = collectAccounts(AppSession.getInstance().getSecurityTable(true));
        
        // Set flag: Has list of accounts duplicates of ibans?
        boolean hasDuplicats = hasDuplicateAccounts();
        if (hasDuplicats) {
            log.info("Wertschriften haben mehrere Duplikaten");
            Dialogs.showDialog( "_EStA.ESteuerauszug",  Translator.getInstance().getText("_EStA.dialog.kontoDuplikaten"), 1, 2);
        }
        
        for (final BankAccountType bankAccount : statement.getListOfBankAccounts()
                .getBankAccount()) {
            // Cancellation is checked before each account, so an account importer that cancels
            // stops the loop at the next account.
            if (isCancelled()) {
                return;
            }
            
            if (!hasDuplicats && StringUtils.isNotEmpty(bankAccount.getIban())) {
                // Whitespace is removed on both sides, so an IBAN written in groups with spaces
                // matches the same characters written without spaces.
                String eAuszugValue = bankAccount.getIban().replaceAll("\\s", "");
                
                for (int i = 0; i < accounts.size(); i++) {
                    AccountEntry listEntry = (AccountEntry)accounts.get(i);
                    String listVlaue = listEntry.getIban().replaceAll("\\s", "");
                    
                    if (listVlaue.equals(eAuszugValue)) {
                        log.debug("listVlaue: " + listEntry.getIban() + " ==  eAuszugValue: " + eAuszugValue);
                        log.info("found duplicat iban " + eAuszugValue);
                        
                        // Asks the user whether to delete the existing account showing the
                        // matching IBAN; an answer of 0 deletes it, and any other answer keeps it.
                        int duplicat_payload = Dialogs.showDialogWithArguments( "_EStA.ESteuerauszug", 
                                Translator.getInstance().getText("_EStA.dialog.kontoLoeschen"),                                
                                new Object[]{listEntry.getIban()},
                                1,
                                1);
                        if (duplicat_payload == 0) { //delete it
                            // delete iban from previous statement
                            String sessionId = Application.getInstance().getContext().getSession().getSessionId();                            
                            int undo_id = Application.getInstance().getContext().getUndoId();
                            String undo_sessionId_boId = sessionId + ":" + Integer.toString(undo_id) + ":null";
                            Application.getInstance()
                                    .beginUndo();
                            
                            TableModel m = null;
                            if (listEntry.getTableName().equals("WV0_TblWertschriften")) {
                               m = AppSession.getInstance().getSecurityTable(false);
                            } else {
                               m = AppSession.getInstance().getSecurityTable(true);
                            }                                                        
                            // The entry id is the row index captured by collectAccounts, so it has
                            // to match the row's current position in the table.
                            m.deleteRow(listEntry.getId());
                            accounts.remove(i);
                            // Deleting a row moves later rows of the same table up by one, so
                            // their stored indexes are lowered to match: with entries at rows 3
                            // and 7, deleting row 3 turns the second entry's index into 6.
                            for (int j = 0; j < accounts.size(); j++) {
                                AccountEntry other = (AccountEntry) accounts.get(j);
                                if (other.getTableName().equals(listEntry.getTableName()) && other.getId() > listEntry.getId()) {
                                    other.setId(other.getId() - 1);
                                }
                            }
                            if (undo_sessionId_boId != null) {
                                Application.getInstance()
                                        .endUndo(undo_sessionId_boId);
                                undo_sessionId_boId = null;
                            }
                        }
                        // Leaves the search after the first match whatever the user answered, so
                        // each imported account touches at most one existing entry.
                        break;
                    }
                }
            }
            
            // Import the account on the event dispatch thread
            try {
                // The importer runs on the event dispatch thread while this worker blocks until it
                // finishes. A KlNotAvailableException is handled inside the Runnable, while
                // anything else thrown there arrives wrapped in InvocationTargetException.
                SwingUtilities.invokeAndWait(new Runnable() {

                    public void run() {
                        BankAccountImporter bankAccountImporter;

                        bankAccountImporter = new BankAccountImporter(bankAccount, statement.getStatementId(), statement.getStatementNumber(), statement.getInstitutionName(), StatementImportTask.this);
                        try {
                            bankAccountImporter.importBankAccount();
                            // Counted only when the importer returns normally.
                            bankAccountCount++;
                        } catch (KlNotAvailableException e) {
                            error = e;
                            log.error("Could not import BankAccounts", e);
                            cancel(false);
                        }
                    }
                });
            } catch (InvocationTargetException e) {
                error = e;
                log.error("Could not import BankAccounts", e);
                cancel(false);
            } catch (InterruptedException e) {
                error = e;
                log.error("Could not import BankAccounts", e);
                cancel(false);
            }
            // One progress step per listed account, taken whether that account was imported,
            // failed or was cancelled.
            incrementProgress();
        }
    }
    
    /**
     * Collect all accounts from the table and return as ArrayList
     */
    private ArrayList<Object> collectAccounts(TableModel table) 
    {
        // Scans every row and keeps rows whose WV0_NWertschriftArt equals 16 and whose
        // WV0_CValorKonto is non-empty and longer than two characters. Null rows are skipped, and
        // the IBAN is stored as read, with its spaces.
        int size = table.getRowCount();
                
        for (int i = 0; i < size; i++) {
            TableRow row = table.getRowAt(i);
            if (row != null) {
                double WV0_NWertschriftArt = row.getDouble("WV0_NWertschriftArt");
                // if wertschriftArt is Konto
                if (WV0_NWertschriftArt == 16) {
                    // The stored id is the row's index; importBankAccounts uses it for deleteRow
                    // and shifts it after deletions.
                    int id = row.getRowIndex();
                    String iban = row.getString("WV0_CValorKonto");
                    String tableName = table.getTableName();
                    AccountEntry e = new AccountEntry();
                    
                    if (StringUtils.isNotEmpty(iban) && iban.length() > 2) {
                        e.setIban(iban);
                        e.setId(id);
                        e.setTableName(tableName);
                        accounts.add(e);
                    }
                }
            }
        }
        
        return accounts;
    }
    
   /**
    * Check if any iban is duplicate
    */
    private boolean hasDuplicateAccounts() 
    {
        // Duplicates iban are not allowed
        Set<String> set = new HashSet<String>();
        // Compares IBANs with whitespace removed across both tables and returns true at the first
        // repeat; an empty list or one with only distinct entries returns false.
        for (int i=0; i<accounts.size(); i++) {
            String iban = ((AccountEntry)accounts.get(i)).getIban().replaceAll("\\s", "");
            boolean added = set.add(iban);
            if (!added) {
                return true;
            }
        }
        return false;
    }


    /**
     * For each depot, securities that share a position id are first merged into the first one
     * seen, then each merged security is saved on the event dispatch thread. Securities without a
     * position id are kept as they are, and the document order is preserved.
     */
    private void importSecurities() {
        if (statement.getListOfSecurities() == null) {
            return;
        }
        for (final SecurityDepotType depot : statement.getListOfSecurities().getDepot()) {
            ArrayList<SecuritySecurityType> origSecurities = new ArrayList<SecuritySecurityType>();

            // The map is created per depot, so equal position ids in different depots are not
            // merged.
            HashMap<BigInteger, SecuritySecurityType> map = new HashMap<BigInteger, SecuritySecurityType>();

            for (SecuritySecurityType sec : depot.getSecurity()) {
                if (isCancelled()) {
                    return;
                }

                // Later entries with a known position id are not imported themselves; they only
                // fill fields that are still null on the first entry, so the first non-null value
                // of each field wins.
                if (sec.getPositionId() != null) {
                    if (map.containsKey(sec.getPositionId())) {
                        SecuritySecurityType secOrgi = map.get(sec.getPositionId());

                        if (secOrgi.getValorNumber() == null) {
                            secOrgi.setValorNumber(sec.getValorNumber());
                        }
                        if (secOrgi.getIsin() == null) {
                            secOrgi.setIsin(sec.getIsin());
                        }
                        if (secOrgi.getCountry() == null) {
                            secOrgi.setCountry(sec.getCountry());
                        }
                        if (secOrgi.getCity() == null) {
                            secOrgi.setCity(sec.getCity());
                        }
                        if (secOrgi.getCurrency() == null) {
                            secOrgi.setCurrency(sec.getCurrency());
                        }
                        if (secOrgi.getUid() == null) {
                            secOrgi.setUid(sec.getUid());
                        }
                        if (secOrgi.getQuotationType() == null) {
                            secOrgi.setQuotationType(sec.getQuotationType());
                        }
                        if (secOrgi.getNominalValue() == null) {
                            secOrgi.setNominalValue(sec.getNominalValue());
                        }
                        if (secOrgi.getSecurityCategory() == null) {
                            secOrgi.setSecurityCategory(sec.getSecurityCategory());
                        }
                        if (secOrgi.getSecurityType() == null) {
                            secOrgi.setSecurityType(sec.getSecurityType());
                        }
                        if (secOrgi.getSecurityName() == null) {
                            secOrgi.setSecurityName(sec.getSecurityName());
                        }
                        if (secOrgi.getIssueDate() == null) {
                            secOrgi.setIssueDate(sec.getIssueDate());
                        }
                        if (secOrgi.getRedemptionDate() == null) {
                            secOrgi.setRedemptionDate(sec.getRedemptionDate());
                        }
                        if (secOrgi.getRedemptionDateEarly() == null) {
                            secOrgi.setRedemptionDateEarly(sec.getRedemptionDateEarly());
                        }
                        if (secOrgi.getIssuePrice() == null) {
                            secOrgi.setIssuePrice(sec.getIssuePrice());
                        }
                        if (secOrgi.getRedemptionPrice() == null) {
                            secOrgi.setRedemptionPrice(sec.getRedemptionPrice());
                        }
                        if (secOrgi.getRedemptionPriceEarly() == null) {
                            secOrgi.setRedemptionPriceEarly(sec.getRedemptionPriceEarly());
                        }
                        if (secOrgi.getInterestRate() == null) {
                            secOrgi.setInterestRate(sec.getInterestRate());
                        }
                        if (secOrgi.getVariableInterest() == null) {
                            secOrgi.setVariableInterest(sec.getVariableInterest());
                        }
                        if (secOrgi.getIup() == null) {
                            secOrgi.setIup(sec.getIup());
                        }
                        if (secOrgi.getBfp() == null) {
                            secOrgi.setBfp(sec.getBfp());
                        }
                        // If the first entry has no tax value it takes the later one whole;
                        // otherwise the tax values are merged field by field with the same
                        // first-non-null rule.
                        if (secOrgi.getTaxValue() == null) {
                            secOrgi.setTaxValue(sec.getTaxValue());
                        } else if (sec.getTaxValue() != null) {
                            SecurityTaxValueType taxValueOrigi = secOrgi.getTaxValue();
                            SecurityTaxValueType taxValueSec = sec.getTaxValue();

                            if (taxValueOrigi.getReferenceDate() == null) {
                                taxValueOrigi.setReferenceDate(taxValueSec.getReferenceDate());
                            }
                            if (taxValueOrigi.getName() == null) {
                                taxValueOrigi.setName(taxValueSec.getName());
                            }
                            if (taxValueOrigi.getQuotationType() == null) {
                                taxValueOrigi.setQuotationType(taxValueSec.getQuotationType());
                            }
                            if (taxValueOrigi.getQuantity() == null) {
                                taxValueOrigi.setQuantity(taxValueSec.getQuantity());
                            }
                            if (taxValueOrigi.getBalanceCurrency() == null) {
                                taxValueOrigi.setBalanceCurrency(taxValueSec.getBalanceCurrency());
                            }
                            if (taxValueOrigi.getUnitPrice() == null) {
                                taxValueOrigi.setUnitPrice(taxValueSec.getUnitPrice());
                            }
                            if (taxValueOrigi.getBalance() == null) {
                                taxValueOrigi.setBalance(taxValueSec.getBalance());
                            }
                            if (taxValueOrigi.getExchangeRate() == null) {
                                taxValueOrigi.setExchangeRate(taxValueSec.getExchangeRate());
                            }
                            if (taxValueOrigi.getValue() == null) {
                                taxValueOrigi.setValue(taxValueSec.getValue());
                            }
                            if (taxValueOrigi.getBlocked() == null) {
                                taxValueOrigi.setBlocked(taxValueSec.getBlocked());
                            }
                            if (taxValueOrigi.getBlockingTo() == null) {
                                taxValueOrigi.setBlockingTo(taxValueSec.getBlockingTo());
                            }
                            // The undefined flag is the exception to that rule: when the kept
                            // value is true, a later non-null value replaces it, so a later false
                            // clears the flag.
                            if (taxValueOrigi.getUndefined() == null) {
                                taxValueOrigi.setUndefined(taxValueSec.getUndefined());
                            } else if (taxValueOrigi.getUndefined()) {
                                if (taxValueSec.getUndefined() != null) {
                                    taxValueOrigi.setUndefined(taxValueSec.getUndefined());
                                }
                            }
                            if (taxValueOrigi.getKursliste() == null) {
                                taxValueOrigi.setKursliste(taxValueSec.getKursliste());
                            }
                        }

                        // Payment and stock lists are copied from a later entry only when the
                        // first entry's list is empty; lists are never combined.
                        if (secOrgi.getPayment()
                                .size() == 0) {
                            secOrgi.getPayment()
                                    .addAll(sec.getPayment());
                        }

                        if (secOrgi.getStock()
                                .size() == 0) {
                            secOrgi.getStock()
                                    .addAll(sec.getStock());
                        }

                    } else {
                        origSecurities.add(sec);
                        map.put(sec.getPositionId(), sec);
                    }
                } else {
                    origSecurities.add(sec);
                }
            }


            for (final SecuritySecurityType security : origSecurities) {
                if (isCancelled()) {
                    return;
                }

                // Decided on the worker thread before the Runnable is built, and held final so the
                // anonymous class can capture it.
                final boolean lumpSum = this.hasLumpSumTax(security);
                try {
                    SwingUtilities.invokeAndWait(new Runnable() {

                        public void run() {
                            SecurityTaxStatementBuilder securityBuilder;

                            securityBuilder = new SecurityTaxStatementBuilder(security, lumpSum, statement.getStatementId(), statement.getStatementNumber(), StatementImportTask.this);
                            try {
                                // saveSecurity returns a count that is added to the taxed counter
                                // for lump-sum securities and to the untaxed counter otherwise.
                                int secCount = securityBuilder.saveSecurity();
                                if (lumpSum) {
                                    taxedSecurityCount += secCount;
                                } else {
                                    untaxedSecurityCount += secCount;
                                }
                            } catch (KlNotAvailableException e) {
                                error = e;
                                log.error("Could not import Securities", e);
                                cancel(false);
                            }
                        }
                    });
                } catch (InvocationTargetException e) {
                    error = e;
                    log.error("Could not import Securities", e);
                    cancel(false);
                } catch (InterruptedException e) {
                    error = e;
                    log.error("Could not import Securities", e);
                    cancel(false);
                }
                // One step per kept security; countSteps counts every listed security, so merged
                // duplicates leave some counted steps untaken.
                incrementProgress();
            }
        }
        if (isCancelled()) {
            return;
        }
    }

    /**
     * Returns true as soon as any payment has the lump-sum credit flag set, or a non-zero lump-sum
     * credit amount, or a non-zero non-recoverable tax amount. A null security or one without
     * payments returns false, and an amount such as 0.00 has signum zero and does not count.
     */
    private boolean hasLumpSumTax(SecuritySecurityType security) {
        if (security != null) {

            for (SecurityPaymentType p : security.getPayment()) {
                if (p.getLumpSumTaxCredit() != null && p.getLumpSumTaxCredit()) {
                    return true;
                }
                if (p.getLumpSumTaxCreditAmount() != null && p.getLumpSumTaxCreditAmount()
                        .signum() != 0) {
                    return true;
                }
                if (p.getNonRecoverableTaxAmount() != null && p.getNonRecoverableTaxAmount()
                        .signum() != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts one step for liabilities, one for expenses, one per bank account and one per
     * security, doubled when evaluation runs. For example, liabilities and expenses present, 3
     * accounts and one depot of 5 securities give 1 + 1 + 3 + 10 = 15 steps.
     */
    private int countSteps(TaxStatement statement) {
        int count = 0;
        if (statement == null) {
            return count;
        }

        // The liability check reads the field, which doInBackground assigns from the same
        // statement just before calling this method.
        if (this.statement.getListOfLiabilities() != null) {
            count++;
        }
        if (statement.getListOfExpenses() != null) {
            count++;
        }
        if (statement.getListOfBankAccounts() != null) {
            count += statement.getListOfBankAccounts()
                    .getBankAccount()
                    .size();
        }
        if (statement.getListOfSecurities() != null) {
            for (SecurityDepotType depot : statement.getListOfSecurities()
                    .getDepot()) {
                int listSize = depot.getSecurity()
                        .size();
                if (!skipSecurities) {
                    listSize *= 2;
                }
                count += listSize;
            }
        }
        return count;
    }

    /**
     * Also called by collaborators through the ProgressListener interface. Integer division
     * happens before Math.floor, so 7 steps out of 15 gives 700 / 15 = 46. With no steps counted
     * the progress jumps straight to 100.
     */
    @Override
    public void incrementProgress() {
        processedCount++;
        int percentage = totalSteps > 0 ? (int) Math.floor(100 * processedCount / totalSteps) : 100;
        log.debug("Set progress: " + percentage + "% (" + processedCount + "/" + totalSteps + ")");
        
        // More steps can be taken than were counted, and SwingWorker.setProgress rejects values
        // above 100, so the value is capped.
        if (percentage > 100) {
            log.warn("Progress cannot be over 100 [" + percentage + "]");
            percentage = 100;
        }
        
        setProgress(percentage);
    }

    /**
     * Adds to the running total that checkTotals logs; it is reset to zero at the start of every
     * run.
     */
    public void addPaymentCount(int paymentCount) {
        this.paymentCount += paymentCount;
    }

    /**
     * The count getters are meant to be read after the worker finishes, once the import stages
     * have updated them.
     */
    public int getLiabilityCount() {
        return liabilityCount;
    }

    public int getBankAccountCount() {
        return bankAccountCount;
    }

    public int getUntaxedSecurityCount() {
        return untaxedSecurityCount;
    }

    public int getTaxedSecurityCount() {
        return taxedSecurityCount;
    }

    /**
     * Reports whether the expense stage ran, not whether any expense was imported.
     */
    public Boolean getExpensesDone() {
        return expensesDone;
    }

    /**
     * Return the loaded statement.
     * Return null if no valid statement was loaded.
     */
    public StatementDocument getStatement() {
        // Stays null if the file was missing, could not be parsed, or failed validation.
        return statement;
    }

    /**
     * Zero unless the caller set a share before the worker ran.
     */
    public int getPercentShare() {
        return percentShare;
    }

    /**
     * Must be called before the worker starts, because the header and expense stages read it on
     * the worker thread.
     */
    public void setPercentShare(int percentShare) {
        this.percentShare = percentShare;
    }

    
    /**
     * Null unless the caller set it; the header stores whatever value is present when the worker
     * runs.
     */
    public String getOtherPersons() {
        return otherPersons;
    }

    /**
     * Like setPercentShare, this must be called before execution so the header row receives the
     * value.
     */
    public void setOtherPersons(String otherPersons) {
        this.otherPersons = otherPersons;
    }
    
    /**
     * Returns the parser's result code, or PDF_NOT_VALID when no file was given; it stays null if
     * the task was cancelled before the file was checked.
     */
    public StatementValidator.ResultCode getResult() {
        return result;
    }
    
    /**
     * Records one existing account row, namely its index, its IBAN with spaces kept, and the table
     * it belongs to; only collectAccounts creates entries.
     */
    class AccountEntry {
        /**
         * A row index that importBankAccounts lowers when an earlier row of the same table is
         * deleted.
         */
        private int id;
        private String iban;
        /**
         * The name WV0_TblWertschriften selects the first security table for deletion, and any
         * other name selects the second.
         */
        private String tableName;
        
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIban() {
            return iban;
        }

        public void setIban(String iban) {
            this.iban = iban;
        }
        
        public String getTableName() {
            return tableName;
        }
        
        public void setTableName(String tableName) {
            this.tableName = tableName;
        }
    }
    
    

}
