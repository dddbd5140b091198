/*
 * Sums the tax values and the B gross revenues of all liability accounts of a statement and writes
 * them as debts and debt interest into that statement's row, which is found by ESTA_CId. The row
 * must already exist, otherwise IllegalArgumentException is thrown. The return value is the number
 * of accounts read.
 */
package ch.talterio.eStA.securityimport;

import ch.ech.xmlns.ech_0196._2.LiabilityAccountType;
import ch.ech.xmlns.ech_0196._2.ListOfLiabilitiesType;
import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.TableRow;

import java.math.BigDecimal;

/** Uebernimmt die Schulden des E-Steuerauszugs: Summe der Schulden und Schuldzinsen beim Auszug. */
public class LiabilityImporter {
  private final ListOfLiabilitiesType liabilities;
  private final String statementId;
  private final int statementNumber;
  private final String institutionName;

  public LiabilityImporter(ListOfLiabilitiesType liabilities, String statementId, int statementNumber, String institutionName) {
    this.liabilities = liabilities;
    this.statementId = statementId;
    this.statementNumber = statementNumber;
    this.institutionName = institutionName;
  }

  /** Schreibt die Summen in die Zeile des Auszugs und gibt die Anzahl Schulden zurueck. */
  public int importLiabilities() {
    TableRow row = TableRowFinder.findRow(AppSession.getInstance().getStatementTable(), "ESTA_CId", statementId);
    if (row == null) {
      throw new IllegalArgumentException("E-Steuerauszug " + statementNumber + " (" + institutionName + ") nicht eingelesen");
    }
    BigDecimal value = BigDecimal.ZERO;
    BigDecimal interest = BigDecimal.ZERO;
    for (LiabilityAccountType account : liabilities.getLiabilityAccount()) {
      // A missing value counts as zero, yet the account still counts in the returned size. Tax
      // values of 10000 and none give a sum of 10000 and a count of 2, and with no accounts both
      // fields are set to 0.
      value = value.add(account.getTotalTaxValue() == null ? BigDecimal.ZERO : account.getTotalTaxValue());
      interest = interest.add(account.getTotalGrossRevenueB() == null ? BigDecimal.ZERO : account.getTotalGrossRevenueB());
    }
    row.getField("ESTA_NSchulden").setValue(value);
    row.getField("ESTA_NSchuldzinsen").setValue(interest);
    return liabilities.getLiabilityAccount().size();
  }
}
