/*
 * Table WSP0_TblSpesen whose rows are ExpenseRow instances. createRow names each new row and links
 * it to this table before initFields runs. includeRow decides per index which rows count, and only
 * index 4 filters on a checkbox.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.Table;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.wvtaxmodel.income.expenses.ExpenseRow;

public class ExpenseTable extends Table implements FieldListener
{
  public static final String ROW_SPESEN = "WSP0_RowSpesen";

  public ExpenseTable()
  {
    super();
    setName("WSP0_TblSpesen");
  }

  public TableRow createRow(String value)
  {
    ExpenseRow row = new ExpenseRow();

    row.setName(value);
    row.setTable(this);
    row.initFields();
    return row;
  }

  public boolean includeRow(TableRow tablerow, int i)
  {
    boolean result = false;

    switch (i)
    {
      // For index 4 a row is included only when WSP0_BIsDeductible is checked; every other index
      // returns false.
      case 4:
        if (tablerow.isChecked("WSP0_BIsDeductible"))
        {
          result = true;
        }
        break;
      default:
        break;

    }
    return result;
  }
}
