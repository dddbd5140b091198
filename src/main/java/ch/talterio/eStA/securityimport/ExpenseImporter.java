/*
 * Copies the expense list of an eCH-0196 statement into the WSP0_TblSpesen table of that
 * statement's row in the session's statement table, scaling the expense amounts by the user's
 * share. The constructor checks the percent share and converts it to a factor. importExpenses
 * needs the statement row, found by ESTA_CId, to exist already and throws IllegalArgumentException
 * otherwise.
 */
package ch.talterio.eStA.securityimport;

import ch.ech.xmlns.ech_0196._2.ExpenseType;
import ch.ech.xmlns.ech_0196._2.TaxStatement;
import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jastine.table.RowValues;

import java.math.BigDecimal;

/** Uebernimmt die Aufwendungen des E-Steuerauszugs in die Spesen des Auszugs, im Verhaeltnis der Beteiligung. */
public class ExpenseImporter {
  private final TaxStatement statement;
  private final String statementId;
  private final int statementNumber;
  private final BigDecimal share;

  public ExpenseImporter(TaxStatement statement, String statementId, int statementNumber, int percentShare) {
    if (percentShare < 0 || percentShare > 100) {
      throw new IllegalArgumentException("Beteiligung " + percentShare + "%");
    }
    this.statement = statement;
    this.statementId = statementId;
    this.statementNumber = statementNumber;
    // Converts the percent into a factor: 60 becomes 0.60 and 100 becomes 1.00.
    this.share = BigDecimal.valueOf(percentShare).movePointLeft(2);
  }

  public void importExpenses() {
    TableRow row = TableRowFinder.findRow(AppSession.getInstance().getStatementTable(), "ESTA_CId", statementId);
    if (row == null) {
      throw new IllegalArgumentException("E-Steuerauszug " + statementNumber + " nicht eingelesen");
    }
    TableModel expenses = (TableModel) row.getField("WSP0_TblSpesen");
    for (ExpenseType expense : statement.getListOfExpenses().getExpense()) {
      RowValues values = new RowValues(expenses.addRow());
      values.setValue("child(WSP0_CSpName)", expense.getName(), true);
      values.setValue("child(WSP0_CReference)", expense.getDepotNumber() != null ? expense.getDepotNumber() : expense.getIban(), true);
      values.setValue("child(WSP0_CAmountCurrency)", expense.getAmountCurrency(), true);
      values.setValue("child(WSP0_NAmount)", expense.getAmount(), true);
      values.setValue("child(WSP0_NExRate)", expense.getExchangeRate(), true);
      // Only the three expense amounts are scaled; the amount and the exchange rate are copied
      // unchanged. For example, expenses of 250.00 at a share of 60 become 150.0000.
      values.setValue("child(WSP0_NExpenses)", part(expense.getExpenses()), true);
      values.setValue("child(WSP0_NExpensesDeductible)", part(expense.getExpensesDeductible()), true);
      values.setValue("child(WSP0_NExpensesDeductibleCanton)", part(expense.getExpensesDeductibleCanton()), true);
      // The flag follows the unscaled deductible amount and is true only when that amount is
      // present and above zero, so a share of 0 still sets it.
      values.setValue("child(WSP0_BIsDeductible)", expense.getExpensesDeductible() != null && expense.getExpensesDeductible().signum() > 0, true);
      values.save();
    }
  }

  private BigDecimal part(BigDecimal amount) {
    // A missing amount stays null rather than becoming zero.
    return amount == null ? null : amount.multiply(share);
  }
}
