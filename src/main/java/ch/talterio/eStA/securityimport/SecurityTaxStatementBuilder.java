/*
 * Turns one security from an imported tax statement into a row of the session's security table,
 * together with its payment and stock-change child rows. saveSecurity obtains and opens the row
 * through TableRowFinder, fills it via fillTaxValueRow and then commits it. When the statement has
 * no tax value, saveSecurity first builds an EmptyTaxValue placeholder. fillTaxValueRow derives
 * the security kind codes, writes identifiers, tax values and Kursliste data, drains the shared
 * payment list into fillPaymentRows, and passes stock entries to fillStockRows. quantityAt applies
 * the same blocked/unblocked stock filter as fillStockRows to compute a holding at a given date.
 */
package ch.talterio.eStA.securityimport;

import ch.talterio.events.AppSession;
import ch.talterio.common.category.InstrumentClassifier;
import ch.talterio.eStA.EStAFormat;
import ch.talterio.eStA.StatementImportTask;
import ch.talterio.jastine.table.RowValues;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.events.DateRange;
import ch.talterio.jfw.util.StringUtils;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement._2_0_0.db.Country;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;
import ch.talterio.kursliste.implement._2_0_0.ews.AbstractEntityBuilder;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.SecurityGroupESTV;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.SecurityTypeESTV;
import ch.ech.xmlns.ech_0196._2.QuotationTypeType;
import ch.ech.xmlns.ech_0196._2.SecurityCategoryType;
import ch.ech.xmlns.ech_0196._2.SecurityPaymentType;
import ch.ech.xmlns.ech_0196._2.SecuritySecurityType;
import ch.ech.xmlns.ech_0196._2.SecurityStockType;
import ch.ech.xmlns.ech_0196._2.SecurityTaxValueType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import org.apache.log4j.Logger;

/**
 * Each instance serves a single security and statement: the fields below are set once from the
 * constructor and read by every fill method.
 */
public class SecurityTaxStatementBuilder extends AbstractEntityBuilder {

    /**
     * Debug lines trace each filled row and the security kind derived for it.
     */
    static Logger log = Logger.getLogger("eStA.subtasks.SecurityImporter");
    /**
     * Picks which of the two session security tables is used, feeds the classifier and sets the
     * Swiss-depot column; the constructor always overwrites the default.
     */
    private boolean depotInSwiss = false;
    /**
     * Holds the list returned by security.getPayment() itself, not a new list, so removing entries
     * here acts on that list.
     */
    private List<SecurityPaymentType> payments;
    private String statementId;
    private int statementNumber;
    private SecuritySecurityType security;
    /**
     * fillPaymentRows adds one per payment it sees, whether or not that payment ends up imported.
     */
    private StatementImportTask progress;
    /**
     * Taken from the session singleton when the builder is created; supplies the target table, the
     * declaration reference date, the classification hook and the Kursliste lookups.
     */
    private AppSession context = AppSession.getInstance();


    public SecurityTaxStatementBuilder(SecuritySecurityType security, boolean depotInSwiss, String statementId, int statementNr, StatementImportTask progress){
        this.statementId = statementId;
        this.statementNumber = statementNr;
        this.security = security;
        this.depotInSwiss = depotInSwiss;
        this.payments = security.getPayment();
        this.progress = progress;
    }

    /**
     * Writes the security into exactly one row on normal completion, because each branch
     * increments the count once, and returns that count. KlNotAvailableException from the
     * Kursliste lookups during filling propagates to the caller.
     */
    public int saveSecurity() throws KlNotAvailableException {

        int nCnt = 0;

        TableModel prtTable = context.getSecurityTable(depotInSwiss);
        log.debug("Use Table: " + prtTable.getTableName());
        // 1. Process TaxValueResult
        if (security.getTaxValue() != null) {

            // The row from findRow is opened as RowValues on prtTable, and commit is called only
            // after fillTaxValueRow has set every value.
            RowValues prtRow = TableRowFinder.openRow(TableRowFinder.findRow(prtTable), prtTable);
            fillTaxValueRow(security.getTaxValue(), prtRow);
            TableRowFinder.commit();
            nCnt++;
            log.debug("Saved Security (" + nCnt + ")");
        }else{
            log.debug("Process Security without TaxValue-Object");

            // Without a tax value in the statement, a placeholder lets fillTaxValueRow run
            // unchanged: zero balance and value in CHF, rate 1, not blocked, quantity taken from
            // the stock entries. Being an EmptyTaxValue also keeps the total tax value column
            // unwritten later.
            EmptyTaxValue tax = new EmptyTaxValue();
            tax.setBalance(new BigDecimal(0));
            tax.setBalanceCurrency("CHF");
            tax.setBlocked(false);
            tax.setExchangeRate(new BigDecimal(1));
            tax.setKursliste(false);
            tax.setName("EMPTY TAX VALUE");
            Date date  = context.getDeclaration().getReferenceCalendar().getTime();
            // A null table reference date makes quantityAt count only unblocked stock entries
            // dated on or before the declaration reference date.
            tax.setQuantity(quantityAt(date,security,null));
            tax.setQuotationType(security.getQuotationType());
            GregorianCalendar cal = new GregorianCalendar();
            cal.setTime(date);
            try {
                // If the XML date cannot be created, the reference date stays unset and only a
                // warning is logged; filling still goes ahead.
                tax.setReferenceDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(cal));
            } catch (DatatypeConfigurationException e) {
               log.warn("Could not create Date", e);
            }
            // PERCENT quotation gives the placeholder a unit price of 100; every other quotation
            // type gives 0.
            switch(security.getQuotationType()){
                case PERCENT:
                    tax.setUnitPrice(new BigDecimal(100));
                    break;
                default:
                    tax.setUnitPrice(new BigDecimal(0));
                    break;

            }
            tax.setValue(new BigDecimal(0));

            RowValues prtRow = TableRowFinder.openRow(TableRowFinder.findRow(prtTable), prtTable);
            fillTaxValueRow(tax, prtRow);
            TableRowFinder.commit();
            nCnt++;


        }



        // fillTaxValueRow removes every payment from this list, so this error is logged only if
        // entries remain after filling.
        if(payments.size()>0){
            log.error("Unprocessed Payments found: " + security.getValorNumber() + "/" + " " + security.getSecurityName())  ;
        }
        return nCnt;
    }

    /**
     * Writes the security row in a fixed order: statement identity, blocking, kind codes,
     * identifiers, quotation and tax values, Kursliste currency and country data, payments, stock
     * changes and dialog flags. The wvArt derived here is reused for the lump-sum credit lookup
     * and the "(P)" check, so the classification switch must stay before those steps.
     */
    public void fillTaxValueRow(SecurityTaxValueType tax, RowValues row) throws KlNotAvailableException {


        log.debug("FILL ROW: " + security.getSecurityName() + "(" + security.getValorNumber() + ")");
        log.debug("IUP: " + security.getIup());

        // Links the row to the statement id and number given to the constructor.
        row.setValue("child(WV0_BESteuerAuszug)", new Boolean(true), true);
        row.setValue("child(WV0_CESteuerAuszugId)", statementId, true);
        row.setValue("child(WV0_NESteuerAuszugNr)", statementNumber, true);

        // A null blocked flag counts as not blocked; the expiry date is written only when one is
        // present.
        if (tax.getBlocked() != null && tax.getBlocked()) {
            row.setValue("child(WV0_BMitarbeiTitel)", new Boolean(true), true);
            if (tax.getBlockingTo() != null) {
                row.setValue("child(WV0_DtAblaufSperr)", tax.getBlockingTo().toGregorianCalendar().getTime(), true);
            }
        }


        row.setValue("child(WV0_BAusPerueb)", new Boolean(false), true);
        row.setValue("child(WV0_BESteuerAuszugChanged)", new Double(0), true);
        if(security.getBfp() != null){
            row.setValue("child(WV0_BKlBfp)", new Boolean(security.getBfp()), true);
        }

        // The classification result goes to the session before the row columns are written; this
        // method makes no other use of it.
        InstrumentClassifier classifier = new InstrumentClassifier(security.getSecurityCategory(), this.depotInSwiss);
        context.applyClassification(classifier.classify());

        // Both codes start at -1, so any category without a case keeps -1, and the COINBULL,
        // CURRNOTE, LIBOSWAP and OTHER group keeps wvTyp -1. Example: SHARE with SHARE_BONUS gives
        // art 4 and type 2, while SHARE with no type gives 1 and 1.
        int wvArt = -1;
        int wvTyp = -1;
        switch (security.getSecurityCategory()) {
            case SHARE:
                if (security.getSecurityType() != null) {
                    switch (security.getSecurityType()) {
                        case SHARE_PARTCERT:
                            wvArt = 3;
                            wvTyp = 3;
                            break;
                        case SHARE_BONUS:
                            wvArt = 4;
                            wvTyp = 2;
                            break;
                        default:
                            wvArt = 1;
                            wvTyp = 1;
                            break;
                    }
                } else {
                    wvArt = 1;
                    wvTyp = 1;
                }

                break;

            case FUND:
                wvArt = 2;
                wvTyp = 4;
                break;

            // DEVT always gets art 6; its type picks 13 or 14, and anything else, including a
            // missing type, gives 16.
            case DEVT:
                wvArt = 6;
                if (security.getSecurityType() != null) {
                    switch (security.getSecurityType()) {
                        case DEVT_FUNDSIMILARASSET:
                            wvTyp = 13;
                            break;
                        case DEVT_INDEXBASKET:
                            wvTyp = 14;
                            break;
                        case DEVT_COMBINEDPRODUCT:
                            wvTyp = 16;
                            break;
                        default:
                            wvTyp = 16;
                    }
                } else {
                    wvTyp = 16;
                }
                break;

            // Example: BOND_CONVERTIBLE gives 14/10 and BOND_OPTION 13/9, while any other bond
            // type or a missing type gives 11/11.
            case BOND:
                if (security.getSecurityType() != null) {
                    switch (security.getSecurityType()) {
                        case BOND_OPTION:
                            wvArt = 13;
                            wvTyp = 9;
                            break;
                        case BOND_CONVERTIBLE:
                            wvArt = 14;
                            wvTyp = 10;
                            break;
                        default:
                            wvArt = 11;
                            wvTyp = 11;
                            break;
                    }
                } else {
                    wvArt = 11;
                    wvTyp = 11;
                }
                break;

            case OPTION:
                wvArt = 12;
                wvTyp = 12;
                break;

            // With no break, COINBULL sets its flag and falls through to the shared case, so it
            // also gets wvArt 15.
            case COINBULL:
                row.setValue("child(WV0_BCoinbull)", new Boolean("true"), true);
            case CURRNOTE:
            case LIBOSWAP:
            case OTHER:
                wvArt = 15;
                break;
        }
        row.setValue("child(WV0_NWertschriftArt)", new Integer(wvArt), true);
        log.debug("Detected WVArt was : " + wvArt + "[Derived From: " + security.getSecurityCategory() + "]");
        row.setValue("child(WV0_NWertschriftTyp)", new Integer(wvTyp), true);

        // The instrument group is looked up by the category's string value.
        SecurityGroupESTV group = SecurityGroupESTV.fromValue(security.getSecurityCategory().value());
        row.setValue("child(WV0_CKlInstrumentGroup)", group.value(), true);

        // Without a security type, the instrument type defaults to common share whatever the
        // category is.
        if (security.getSecurityType() != null) {
            SecurityTypeESTV sType = SecurityTypeESTV.fromValue(security.getSecurityType().value());
            row.setValue("child(WV0_CKlInstrumentType)", sType.value(), true);
        } else {
            row.setValue("child(WV0_CKlInstrumentType)", SecurityTypeESTV.SHARE_COMMON.value(), true);
        }


        // Coins and bullion get no valor number or ISIN.
        if (security.getSecurityCategory() != SecurityCategoryType.COINBULL) {
            row.setValue("child(WV0_NValorNr)", security.getValorNumber(), true);
            row.setValue("child(WV0_CIsin)", security.getIsin(), true);
        }

        // Category code and organisation id are joined with no separator, and only when the
        // category is set.
        if (security.getUid() != null && security.getUid().getUidOrganisationIdCategorie() != null)
            row.setValue("child(WV0_CUidNr)", security.getUid().getUidOrganisationIdCategorie().value() + security.getUid().getUidOrganisationId(), true);

        row.setValue("child(WV0_CKlCity)", security.getCity(), true);
        row.setValue("child(WV0_CName)", security.getSecurityName(), true);

        // The quotation type comes from the tax value, or from the security if the tax value has
        // none. It sets wertart (1 for PERCENT, 2 otherwise) and decides whether the unit price
        // goes into the percent column or the per-piece column.
        QuotationTypeType type = tax.getQuotationType();
        int wertart = -1;
        if (type != null)
            type = tax.getQuotationType();
        else if (security.getQuotationType() != null)
            type = security.getQuotationType();

        switch (type) {
            case PERCENT:
                wertart = 1;
                break;
            default:
                wertart = 2;
                break;
        }

        row.setValue("child(WV0_NWertart)", wertart, true);
        row.setValue("child(WV0_NMenge)", tax.getQuantity(), true);

        switch (type) {
            case PERCENT:
                row.setValue("child(WV0_NSteuerwertProzent)", tax.getUnitPrice(), true);
                break;
            default:
                row.setValue("child(WV0_NSteuerwertStueck)", tax.getUnitPrice(), true);
                break;
        }

        // Written only when neither the balance currency nor the security currency is CHF,
        // compared case-insensitively. Example: balance USD with security EUR writes it, but
        // balance CHF does not.
        if (tax != null && !"CHF".equalsIgnoreCase(tax.getBalanceCurrency()) && !"CHF".equalsIgnoreCase(security.getCurrency()))
            row.setValue("child(WV0_NSteuerwertFremdwaehrung)", tax.getBalance(), true);

        // The placeholder built by saveSecurity leaves the total unset instead of writing its
        // zero.
        if (!(tax instanceof EmptyTaxValue))
            row.setValue("child(WV0_NSteuerwertTotal)", tax.getValue(), true);


        // Every Kursliste-dependent column is skipped when the session has no Kursliste.
        if (context.getKursliste() != null) {
            // Starts from the security currency and switches to the balance currency when that one
            // is non-empty, different and not CHF. Example: security EUR with balance USD looks up
            // USD; with balance CHF it keeps EUR.
            String currency = null;
            if (StringUtils.isNotEmpty(security.getCurrency()))
                currency = security.getCurrency();
            if (tax != null && StringUtils.isNotEmpty(tax.getBalanceCurrency()) && !tax.getBalanceCurrency().equalsIgnoreCase(currency) && !tax.getBalanceCurrency().equalsIgnoreCase("CHF"))
                currency = tax.getBalanceCurrency();

            // The currency id goes into both the original and the current column, but only when
            // the Kursliste knows the code.
            CurrencyWExRate currencyExRate = context.getKursliste().getCurrencyByIsoCode(currency);
            if (currencyExRate != null) {
                row.setValue("child(WV0_NWaehrungOriginal)", currencyExRate.getId(), true);
                row.setValue("child(WV0_NWaehrung)", currencyExRate.getId(), true);
            }


            //Exchange Rate
            row.setValue("child(WV0_NWaehrungKursKursliste)", tax.getExchangeRate(), true);
            // The same rate fills the Kursliste and effective columns, with factor 1 and the tax
            // reference date as the rate date.
            row.setValue("child(WV0_NWaehrungKurs)", tax.getExchangeRate(), true);
            row.setValue("child(WV0_DtWaehrungKursDatum)", toDate(tax.getReferenceDate()), true);
            row.setValue("child(WV0_NWaehrungFaktor)", new Integer(1), true);


            // The country id and lump-sum percentage are written only for a known country.
            // getPaStaValue takes wvArt from above, and fillPaymentRows may later overwrite the
            // percentage with a higher one taken from the payments.
            Country c = context.getKursliste().getCountryByIsoCode(null, security.getCountry());
            if (c != null)
                row.setValue("child(WV0_NStaat)", c.getId(), true);

            if (c != null) {
                row.setValue("child(WV0_NPauschSteueranrechnungProzentInDlg)", context.getKursliste().getPaStaValue(c.getCountry(), wvArt), true);
            }
        }

        // A null variable-interest flag counts as fixed, so the interest rate is copied in that
        // case too.
        if (security.getVariableInterest() == null || !security.getVariableInterest()) {
            row.setValue("child(WV0_NWaehrungKursErtragKursliste)", security.getInterestRate());
        }


        // 3 Process Payments
        List<SecurityPaymentType> removed = new ArrayList<SecurityPaymentType>();
        for (SecurityPaymentType payment : payments) {
            removed.add(payment);
        }

        payments.removeAll(removed);

        // Only shares (wvArt 1) with at least one payment signed "(P)" get true; every other row
        // is set to false explicitly.
        if (wvArt == 1 && hasPaymentSign("(P)", removed)) {
            row.setValue("child(WV0_BIstPaStaFromDbNotValid)", new Boolean(true), true);
        } else {
            row.setValue("child(WV0_BIstPaStaFromDbNotValid)", new Boolean(false), true);
        }

        // Switches on the instrument group rather than wvArt: shares and funds get only the
        // nominal value, while bonds, derivatives and options also get interest, issue and
        // redemption dates, and the variable-interest and IUP flags.
        switch (group) {
            case SHARE:
                row.setValue("child(WV0_NNominalWert)", security.getNominalValue(), true);
                break;
            case FUND:
                row.setValue("child(WV0_NNominalWert)", security.getNominalValue(), true);
                break;
            case BOND:
            case DEVT:
            case OPTION:
                row.setValue("child(WV0_NZinssatz)", security.getInterestRate(), true);
                if (security.getVariableInterest() != null)
                    row.setValue("child(WV0_BZinssatzVariable)", new Boolean(security.getVariableInterest()), true);
                row.setValue("child(WV0_DtEmission)", toDate(security.getIssueDate()), true);
                row.setValue("child(WV0_DtFaelligkeit)", toDate(security.getRedemptionDate()), true);
                row.setValue("child(WV0_NNominalWert)", security.getNominalValue(), true);
                if (security.getIup() != null) {
                    row.setValue("child(WV0_BKlIup)", new Boolean(security.getIup()), true);
                }
                break;
            default:
                break;
        }

        // 3.1 Create payment rows
        if (removed != null && removed.size() > 0)
            fillPaymentRows((TableModel) row.getValue("child(WE0_TblErtraege)"), removed, row);

        // Stock Rows
        TableModel tblAenderungen = (TableModel) row.getValue("child(WM0_TblVeraenderungen)");
        // The tax value's blocking end date, or null when it has none, selects the stock mode:
        // without it only unblocked entries are used, with it only entries blocked until that same
        // date.
        Date taxRefDate = toDate(tax.getBlockingTo());

        fillStockRows(tblAenderungen, taxRefDate);

        // Only true is ever written here; for a depot outside Switzerland the column is left
        // untouched.
        if (this.depotInSwiss) {
            row.setValue("child(WV0_BDepotSchweiz)", new Boolean(true), true);
        }

        row.setValue("child(WV0_NVermoegenArt)", new Double(context.getDeclaration().getAssetType()), true);
        row.setValue("child(WV0_BAusDialog)", new Boolean(true), true);
        row.setValue("child(WV0_BAusDialogManuell)", new Boolean(true), true);
        // Stores the statement number in the EStAFormat.ESTA format.
        row.setValue("child(WV0_CAusEStA)", EStAFormat.ESTA.format(statementNumber));
    }

    /**
     * Adds a row for every payment whose dates lie in the period and sums
     * the gross revenues and the highest lump-sum tax credit into the security row.
     *
     * @param paymentTable
     * @param paymentRows
     */
    private void fillPaymentRows(TableModel paymentTable, List<SecurityPaymentType> paymentRows, RowValues row) throws KlNotAvailableException {
        // Reset to null after each save, so a payment skipped by the period or sign check does not
        // save the previous row again.
        RowValues payment = null;
        // Highest non-recoverable percent among the imported lump-sum payments; it stays 0 when
        // there are none, and then the security row keeps the Kursliste value.
        double PaStaHigh = 0;
        // sumA collects gross revenue with withholding tax and sumB gross revenue without it, over
        // imported payments only.
        BigDecimal sumA = new BigDecimal(0);
        BigDecimal sumB = new BigDecimal(0);


        // Existing payment rows are cleared first, so each fill replaces the table instead of
        // appending to it.
        paymentTable.clearRows();

        for (SecurityPaymentType pmt : paymentRows) {
            // The IUP and lending-fee flags are set on the security row for any payment, even one
            // later dropped by the period or sign checks.
            if (pmt.getIup() != null && pmt.getIup()) {
                row.setValue("child(WV0_BKlIup)", new Boolean(true), true);
            }
            if (pmt.getLendingFee() != null && pmt.getLendingFee()) {
                row.setValue("child(WV0_BLendingFee)", new Boolean("true"), true);
            }
            // Counted before filtering, so progress includes payments that are not imported.
            progress.addPaymentCount(1);
            // The period check uses the ex-date and the payment date; a payment that fails it gets
            // no row and adds nothing to the sums.
            if (DateRange.isInPeriod(toDate(pmt.getExDate()), toDate(pmt.getPaymentDate()))) {
                // The sign comparison ignores case.
                if ("KEP".equalsIgnoreCase(pmt.getSign()) || "(KG)".equalsIgnoreCase(pmt.getSign())) {
                    // payments with these signs are not imported
                } else {
                    paymentTable.addRow();
                    // The row just appended is the last one, at index count minus one.
                    TableRow rowNr = paymentTable.getRowAt(paymentTable.getRowCount() - 1);
                    payment = new RowValues();
                    payment.bindRow(rowNr);

                    if(pmt.getUndefined() != null && pmt.getUndefined()){
                        row.setValue("child(WV0_BErtraegeNichtBekannt)", new Boolean(true), true);
                    }

                    if (pmt.getRetrocession() != null && pmt.getRetrocession()) {
                        payment.setValue("child(WE0_BIstRetrozession)", new Boolean("true"), true);
                    }
                    if (pmt.getQuantity() != null) {
                        payment.setValue("child(WE0_NMenge)", pmt.getQuantity(), true);
                    }
                    payment.setValue("child(WE0_CKlSign)", pmt.getSign(), true);

                    Boolean vstApplicable = new Boolean(false);
                    // A present, non-zero claim sets the withholding-tax flag and later selects
                    // revenue type choice 2; otherwise the choice is 1.
                    if (pmt.getWithHoldingTaxClaim() != null && pmt.getWithHoldingTaxClaim().signum() != 0) {
                        vstApplicable = true;
                    }

                    payment.setValue("child(WE0_BIstVstPflichtig)", vstApplicable, true);
                    payment.setValue("child(WE0_NErtragStueck)", pmt.getAmountPerUnit(), true);

                    // Example: A 10.00 and B 5.00 give a total of 15.00 and add 10.00 to sumA and
                    // 5.00 to sumB. A null side adds nothing, but its column is still written as
                    // null.
                    BigDecimal total = new BigDecimal(0);
                    if (pmt.getGrossRevenueA() != null) {
                        sumA = sumA.add(pmt.getGrossRevenueA());
                        total = total.add(pmt.getGrossRevenueA());
                    }

                    payment.setValue("child(WE0_NErtragMitVst)", pmt.getGrossRevenueA(), true);
                    if (pmt.getGrossRevenueB() != null) {
                        sumB = sumB.add(pmt.getGrossRevenueB());
                        total = total.add(pmt.getGrossRevenueB());
                    }
                    payment.setValue("child(WE0_NErtragOhneVst)", pmt.getGrossRevenueB(), true);
                    payment.setValue("child(WE0_NErtragTotal)", total);

                    Integer vstIntChoice = new Integer((vstApplicable.booleanValue()) ? 2 : 1);
                    payment.setValue("child(WE0_NErtragTypAuswahl)", vstIntChoice, true);

                    payment.setValue("child(WE0_DtEx)", toDate(pmt.getExDate()), true);
                    if (pmt.getGratis() != null) {
                        payment.setValue("child(WE0_BIstGA)", new Boolean(pmt.getGratis()), true);
                    }

                    // The amount per unit also fills the interest-rate column, and the payment
                    // date fills both the payable date and the interest date.
                    payment.setValue("child(WE0_NZinssatz)", pmt.getAmountPerUnit(), true);
                    payment.setValue("child(WE0_DtZahlbar)", toDate(pmt.getPaymentDate()), true);
                    payment.setValue("child(WE0_DtZinstermin)", toDate(pmt.getPaymentDate()), true);
                    payment.setValue("child(WE0_NWaehrungKurs)", pmt.getExchangeRate(), true);
                    payment.setValue("child(WE0_NWaehrungKursKursliste)", pmt.getExchangeRate(), true);


                    // For lump-sum credit the non-recoverable percent fills both the credit and
                    // the retention columns. The extra USA withholding replaces the credit amount
                    // only when it is positive and no non-recoverable amount exists.
                    if (pmt.getLumpSumTaxCredit()!= null && pmt.getLumpSumTaxCredit()) {

                        BigDecimal tax = pmt.getNonRecoverableTaxPercent();
                        payment.setValue("child(WE0_NPauschSteueranrechnungProzent)", tax, true);
                        // Example: lump-sum payments at 15 and 30 percent leave PaStaHigh at 30.
                        if (tax != null && tax.doubleValue() > PaStaHigh)
                            PaStaHigh = tax.doubleValue();

                        payment.setValue("child(WE0_NPauschSteueranrechnungWaehrung)", pmt.getNonRecoverableTaxAmount(), true);
                        payment.setValue("child(WE0_NRueckbehaltProzent)", pmt.getNonRecoverableTaxPercent(), true);
                        if (pmt.getAdditionalWithHoldingTaxUSA() != null && pmt.getAdditionalWithHoldingTaxUSA().signum() > 0 && pmt.getNonRecoverableTaxAmount() == null)
                            payment.setValue("child(WE0_NPauschSteueranrechnungWaehrung)", pmt.getAdditionalWithHoldingTaxUSA(), true);
                        payment.setValue("child(WE0_NRueckbehaltUSA)", pmt.getAdditionalWithHoldingTaxUSA(), true);
                    }
                }
            }
            if (payment != null) {
                payment.save();
                payment = null;
            }
        }

        // The sums are written even when they are zero, for example when every payment lies
        // outside the period.
        row.setValue("child(WV0_NErtragMitVstKursliste)", sumA);
        row.setValue("child(WV0_NErtragOhneVstKursliste)", sumB);

        // Overwrites the Kursliste percentage set in fillTaxValueRow only when a lump-sum payment
        // supplied a positive one.
        if (PaStaHigh > 0)
            row.setValue("child(WV0_NPauschSteueranrechnungProzentInDlg)", PaStaHigh, true);
    }

    /**
     * Rebuilds the change table from the security's stock entries in date order. Mutations become
     * change rows, with type 2 and the negated quantity for decreases and type 1 for the rest.
     * Non-mutation entries add to the table's previous-year quantity field. A null taxRefDate
     * selects unblocked entries; otherwise only blocked entries whose blocking end equals
     * taxRefDate are used.
     */
    private void fillStockRows(TableModel aenderungen, Date taxRefDate) {
        boolean blocked = (taxRefDate != null);

        aenderungen.clearRows();
        List<SecurityStockType> stocks = security.getStock();
        List<SecurityStockType> filteredStocks = new LinkedList<SecurityStockType>();
        // Entries without a reference date are dropped, since both the sort and the change date
        // need one.
        for (SecurityStockType stock : stocks) {
            if (stock.getReferenceDate() != null) {
                filteredStocks.add(stock);
            }
        }

        // Ascending by reference date; List.sort is stable, so entries with the same date keep
        // their list order.
        filteredStocks.sort(new Comparator<SecurityStockType>() {
            @Override
            public int compare(SecurityStockType o1, SecurityStockType o2) {
                return o1.getReferenceDate().toGregorianCalendar().getTime().compareTo(o2.getReferenceDate().toGregorianCalendar().getTime());
            }
        });

        RowValues row = null;
        for (SecurityStockType stock : filteredStocks) {
            // Skips every entry whose blocked state does not match the mode, so after this point
            // the first branch handles unblocked mode and the else branch blocked mode.
            if ((stock.getBlocked() != null && stock.getBlocked() && !blocked)
                    || ((stock.getBlocked() == null || !stock.getBlocked()) && blocked)) {
                continue;
            }

            if (!blocked && ((stock.getBlocked() == null || !stock.getBlocked()))) {
                if (stock.isMutation()) {
                    aenderungen.addRow();
                    TableRow rowNr = aenderungen.getRowAt(aenderungen.getRowCount() - 1);
                    row = new RowValues();
                    row.bindRow(rowNr);
                    // Example: a mutation of -50 becomes a type 2 row with quantity 50, and +20
                    // becomes a type 1 row with 20.
                    if (stock.getQuantity().signum() < 0) {
                        row.setValue("child(WM0_NArt)", new Integer(2), true);
                        row.setValue("child(WM0_BAusPerueb)", new Boolean(false), true);
                        if (stock.getQuantity() != null)
                            row.setValue("child(WM0_NMenge)", stock.getQuantity().negate(), true);
                        row.setValue("child(WM0_DtVeraenderung)", toDate(stock.getReferenceDate()), true);

                    } else {
                        row.setValue("child(WM0_NArt)", new Integer(1), true);
                        row.setValue("child(WM0_BAusPerueb)", new Boolean(false), true);
                        row.setValue("child(WM0_NMenge)", stock.getQuantity(), true);
                        row.setValue("child(WM0_DtVeraenderung)", toDate(stock.getReferenceDate()), true);
                    }
                    if (row != null) {
                        row.save();
                        row = null;
                    }
                } else {
                    // a stock entry that is no mutation adds to the previous year's quantity
                    TableCell result = (TableCell) aenderungen.getField("WV0_NMengeVorjahr");
                    if (result != null) {
                        double qty = result.getDoubleValue() + stock.getQuantity().doubleValue();
                        result.setValue(new Double(qty));
                    }
                }
            } else {
                // An entry counts only if its own blocking end equals taxRefDate; entries blocked
                // until any other date are ignored.
                if (taxRefDate.equals(toDate(stock.getBlockingTo()))) {

                    if (stock.isMutation()) {
                        aenderungen.addRow();
                        TableRow rowNr = aenderungen.getRowAt(aenderungen.getRowCount() - 1);
                        row = new RowValues();
                        row.bindRow(rowNr);

                        if (stock.getQuantity().signum() < 0) {
                            row.setValue("child(WM0_NArt)", new Integer(2), true);
                            row.setValue("child(WM0_BAusPerueb)", new Boolean(false), true);
                            if (stock.getQuantity() != null)
                                row.setValue("child(WM0_NMenge)", stock.getQuantity().negate(), true);
                            row.setValue("child(WM0_DtVeraenderung)", toDate(stock.getReferenceDate()), true);

                        } else {
                            row.setValue("child(WM0_NArt)", new Integer(1), true);
                            row.setValue("child(WM0_BAusPerueb)", new Boolean(false), true);
                            row.setValue("child(WM0_NMenge)", stock.getQuantity(), true);
                            row.setValue("child(WM0_DtVeraenderung)", toDate(stock.getReferenceDate()), true);
                        }
                    } else {
                        TableCell result = (TableCell) aenderungen.getField("WV0_NMengeVorjahr");
                        if (result != null) {
                            double qty = result.getDoubleValue() + stock.getQuantity().doubleValue();
                            result.setValue(new Double(qty));
                        }
                    }
                    // After a non-mutation entry row is still null, so nothing is saved for it.
                    if (row != null) {
                        row.save();
                        row = null;
                    }
                }
            }
        }
    }

    /**
     * Sums the quantities of stock entries dated on or before date, using the same blocked filter
     * as fillStockRows with tableReferenceDate in place of taxRefDate. Mutations and balances are
     * added alike. Example: 100 in January and -30 in June, plus 10 dated after date, gives 70. No
     * dated entries gives 0. It reads the security parameter, not the field.
     */
    public BigDecimal quantityAt(Date date, SecuritySecurityType security, Date tableReferenceDate) {
        boolean blocked = (tableReferenceDate != null);

        List<SecurityStockType> filteredStocks = new LinkedList<SecurityStockType>();


        List<SecurityStockType> stocks = security.getStock();
        for (SecurityStockType stock : stocks) {
            if (stock.getReferenceDate() != null) {
                filteredStocks.add(stock);
            }
        }

        filteredStocks.sort(new Comparator<SecurityStockType>() {
            @Override
            public int compare(SecurityStockType o1, SecurityStockType o2) {
                return o1.getReferenceDate().toGregorianCalendar().getTime().compareTo(o2.getReferenceDate().toGregorianCalendar().getTime());
            }
        });

        BigDecimal calculated = new BigDecimal(0);

        for (SecurityStockType stock : filteredStocks) {
            if ((stock.getBlocked() != null && stock.getBlocked() && !blocked)
                    || ((stock.getBlocked() == null || !stock.getBlocked()) && blocked)
                    || date.compareTo(this.toDate(stock.getReferenceDate())) < 0) {
                continue;
            }

            if (!blocked && ((stock.getBlocked() == null || !stock.getBlocked()))) {
                calculated = calculated.add(stock.getQuantity());

            } else if (blocked) {
                if (tableReferenceDate.equals(toDate(stock.getBlockingTo()))) {

                    calculated = calculated.add(stock.getQuantity());

                }
            }
        }
        return calculated;
    }

    /**
     * Returns true at the first payment whose sign matches ignoring case, skips null signs, and
     * returns false for an empty list.
     */
    private boolean hasPaymentSign(String sign, List<SecurityPaymentType> paymentRows) {
        for (SecurityPaymentType payment: paymentRows){
            if(payment.getSign() !=null && payment.getSign().equalsIgnoreCase(sign)){
                return true;
            }
        }
        return false;

    }




    /**
     * Placeholder type whose one use is the instanceof check in fillTaxValueRow, which leaves the
     * total tax value of saveSecurity's synthesized value unwritten.
     */
    private class EmptyTaxValue extends SecurityTaxValueType {



    }

}
