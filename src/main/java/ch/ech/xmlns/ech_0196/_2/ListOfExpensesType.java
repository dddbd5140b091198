package ch.ech.xmlns.ech_0196._2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listOfExpensesType complex type: the fees charged in the period.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listOfExpensesType", propOrder = {"expense"})
public class ListOfExpensesType {

    protected List<ExpenseType> expense;
    @XmlAttribute(name = "totalExpenses")
    protected BigDecimal totalExpenses;
    @XmlAttribute(name = "totalExpensesDeductible")
    protected BigDecimal totalExpensesDeductible;
    @XmlAttribute(name = "totalExpensesDeductibleCanton")
    protected BigDecimal totalExpensesDeductibleCanton;

    public List<ExpenseType> getExpense() {
        if (expense == null) {
            expense = new ArrayList<ExpenseType>();
        }
        return this.expense;
    }

    public BigDecimal getTotalExpenses() {
        return totalExpenses;
    }

    public BigDecimal getTotalExpensesDeductible() {
        return totalExpensesDeductible;
    }

    public BigDecimal getTotalExpensesDeductibleCanton() {
        return totalExpensesDeductibleCanton;
    }
}
