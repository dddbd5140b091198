/*
 * Turns one eCH-0196 bank account into a new position row of the session's security table.
 * importBankAccount opens a fresh row through TableRowFinder, which makes it the session's current
 * row. It then sets the statement link, type 16, name, account number, currency and tax value,
 * adds one income row per payment that passes the period check, and finally sets the asset type
 * and the ESTA marker. TableRowFinder.commit then saves the row and clears the current row. Every
 * payment is counted on the import task, whether it passes the period check or not.
 */
package ch.talterio.eStA.securityimport;

import ch.ech.xmlns.ech_0196._2.BankAccountPaymentType;
import ch.ech.xmlns.ech_0196._2.BankAccountTaxValueType;
import ch.ech.xmlns.ech_0196._2.BankAccountType;
import ch.talterio.eStA.EStAFormat;
import ch.talterio.eStA.StatementImportTask;
import ch.talterio.events.AppSession;
import ch.talterio.events.DateRange;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.table.RowValues;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;
import ch.talterio.kursliste.implement._2_0_0.ews.AbstractEntityBuilder;

import java.math.BigDecimal;

/**
 * Schreibt ein Bankkonto des E-Steuerauszugs als Position (Wertschriftart 16) in das Verzeichnis des
 * laufenden Jahres: Konto (IBAN), Waehrung, Saldo und Steuerwert am Stichtag, je Zins eine Ertragszeile.
 */
public class BankAccountImporter extends AbstractEntityBuilder {
  /** Wertschriftart der Konten. */
  public static final int ACCOUNT = 16;

  private final BankAccountType account;
  private final String statementId;
  private final int statementNumber;
  private final String institutionName;
  private final StatementImportTask progress;

  public BankAccountImporter(BankAccountType account, String statementId, int statementNumber, String institutionName,
      StatementImportTask progress) {
    this.account = account;
    this.statementId = statementId;
    this.statementNumber = statementNumber;
    this.institutionName = institutionName;
    this.progress = progress;
  }

  public void importBankAccount() throws KlNotAvailableException {
    TableModel table = AppSession.getInstance().getSecurityTable(false);
    // The row stays open as the session's current row until the final commit; an exception thrown
    // before that leaves it unsaved and still set as current.
    RowValues row = TableRowFinder.openRow(TableRowFinder.findRow(table), table);
    row.setValue("child(WV0_BESteuerAuszug)", Boolean.TRUE, true);
    row.setValue("child(WV0_CESteuerAuszugId)", statementId, true);
    row.setValue("child(WV0_NESteuerAuszugNr)", statementNumber, true);
    row.setValue("child(WV0_NWertschriftArt)", ACCOUNT, true);
    // Without an account name the institution name is used; the next line likewise prefers the
    // IBAN over the account number.
    row.setValue("child(WV0_CName)", account.getBankAccountName() != null ? account.getBankAccountName() : institutionName, true);
    row.setValue("child(WV0_CKontoNr)", account.getIban() != null ? account.getIban() : account.getBankAccountNumber(), true);

    CurrencyWExRate currency = AppSession.getInstance().getKursliste().getCurrencyByIsoCode(account.getBankAccountCurrency());
    // When the ISO code lookup returns null, both currency fields stay unset.
    if (currency != null) {
      row.setValue("child(WV0_NWaehrungOriginal)", currency.getId(), true);
      row.setValue("child(WV0_NWaehrung)", currency.getId(), true);
    }
    BankAccountTaxValueType tax = account.getTaxValue();
    if (tax != null) {
      row.setValue("child(WV0_NWaehrungKurs)", tax.getExchangeRate(), true);
      row.setValue("child(WV0_DtWaehrungKursDatum)", toDate(tax.getReferenceDate()), true);
      // The foreign-currency value is set only when the balance currency is not CHF, compared
      // ignoring case, so a missing balance currency also counts as foreign; the total tax value
      // is set in every case.
      if (!"CHF".equalsIgnoreCase(tax.getBalanceCurrency())) {
        row.setValue("child(WV0_NSteuerwertFremdwaehrung)", tax.getBalance(), true);
      }
      row.setValue("child(WV0_NSteuerwertTotal)", tax.getValue(), true);
    }

    TableModel payments = (TableModel) row.getValue("child(WE0_TblErtraege)");
    for (BankAccountPaymentType pmt : account.getPayment()) {
      progress.addPaymentCount(1);
      // Payments for which DateRange.isInPeriod is false are still counted above, but they get no
      // income row.
      if (!DateRange.isInPeriod(null, toDate(pmt.getPaymentDate()))) {
        continue;
      }
      RowValues payment = new RowValues(payments.addRow());
      // Withholding tax applies only when a claim is present and nonzero, and it also picks the
      // income type. A claim of 35.00 gives true and type 2; a claim of 0.00 or no claim gives
      // false and type 1.
      boolean vst = pmt.getWithHoldingTaxClaim() != null && pmt.getWithHoldingTaxClaim().signum() != 0;
      payment.setValue("child(WE0_DtZahlbar)", toDate(pmt.getPaymentDate()), true);
      payment.setValue("child(WE0_DtZinstermin)", toDate(pmt.getPaymentDate()), true);
      payment.setValue("child(WE0_BIstVstPflichtig)", vst, true);
      payment.setValue("child(WE0_NErtragTypAuswahl)", vst ? 2 : 1, true);
      payment.setValue("child(WE0_NWaehrungKurs)", pmt.getExchangeRate(), true);
      payment.setValue("child(WE0_NErtragMitVst)", pmt.getGrossRevenueA(), true);
      payment.setValue("child(WE0_NErtragOhneVst)", pmt.getGrossRevenueB(), true);
      // The total is A plus B, with a missing part taken as zero: A 120.50 and no B give 120.50.
      // Unlike the other values, it is set with the two-argument setValue.
      payment.setValue("child(WE0_NErtragTotal)", sum(pmt.getGrossRevenueA(), pmt.getGrossRevenueB()));
      payment.save();
    }
    row.setValue("child(WV0_NVermoegenArt)", AppSession.getInstance().getDeclaration().getAssetType(), true);
    // The marker is formatted from the statement number, so statement 3 gives E3.
    row.setValue("child(WV0_CAusEStA)", EStAFormat.ESTA.format(statementNumber), true);
    TableRowFinder.commit();
  }

  private static BigDecimal sum(BigDecimal a, BigDecimal b) {
    return (a == null ? BigDecimal.ZERO : a).add(b == null ? BigDecimal.ZERO : b);
  }
}
