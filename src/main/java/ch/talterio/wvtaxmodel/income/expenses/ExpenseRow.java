/*
 * Record type for one expense row. It names its ten columns as constants and, in initFields,
 * builds one field object per column and attaches each to the row. Each field class sets its own
 * column name in its constructor, so the constants and those classes must spell every name
 * identically.
 */
package ch.talterio.wvtaxmodel.income.expenses;

import ch.talterio.jastine.model.Record;

public class ExpenseRow
      extends Record
{
  /**
   * Each constant equals the name set by one field class; for example AMOUNT and AmountField both
   * use WSP0_NAmount, so renaming either means renaming both.
   */
  public static final String DEDUCTIBLE = "WSP0_BIsDeductible";
  public static final String EXPENSES_DEDUCTIBLE_CANTON_AMOUNT_CURRENCY =
    "WSP0_CAmountCurrency";
  public static final String REFERENCE = "WSP0_CReference";
  public static final String SP_NAME = "WSP0_CSpName";
  public static final String AMOUNT = "WSP0_NAmount";
  public static final String EX_RATE = "WSP0_NExRate";
  public static final String EXPENSE_TYPE =
    "WSP0_NExpenseType";
  public static final String EXPENSES = "WSP0_NExpenses";
  public static final String EXPENSES_DEDUCTIBLE =
    "WSP0_NExpensesDeductible";
  public static final String EXPENSES_DEDUCTIBLE_CANTON =
    "WSP0_NExpensesDeductibleCanton";

  public ExpenseRow()
  {
  }

  @Override
  public void initFields()
  {
    // Each field gets this row as parent before its init runs; super.initFields is called only
    // after all ten fields are attached.
    DeductibleField field1 = new DeductibleField();
    field1.setParent(this);
    field1.init();

    AmountCurrencyField field2 = new AmountCurrencyField();
    field2.setParent(this);
    field2.init();

    ReferenceField field3 = new ReferenceField();
    field3.setParent(this);
    field3.init();

    SpNameField field4 = new SpNameField();
    field4.setParent(this);
    field4.init();

    AmountField field5 = new AmountField();
    field5.setParent(this);
    field5.init();

    ExRateField field6 = new ExRateField();
    field6.setParent(this);
    field6.init();

    ExpenseTypeField field7 = new ExpenseTypeField();
    field7.setParent(this);
    field7.init();

    ExpensesField field8 = new ExpensesField();
    field8.setParent(this);
    field8.init();

    ExpensesDeductibleField field9 = new ExpensesDeductibleField();
    field9.setParent(this);
    field9.init();

    ExpensesDeductibleCantonField field10 = new ExpensesDeductibleCantonField();
    field10.setParent(this);
    field10.init();

    super.initFields();
  }
}
