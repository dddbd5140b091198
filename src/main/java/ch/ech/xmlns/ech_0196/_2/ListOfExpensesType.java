/*
 * Wraps the repeated expense elements, each becoming one ExpenseType in document order.
 */
package ch.ech.xmlns.ech_0196._2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listOfExpensesType complex type: the fees charged in the period.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listOfExpensesType", propOrder = {"expense"})
public class ListOfExpensesType {

    protected List<ExpenseType> expense;

    // Never returns null: an empty list is created on the first call, and changes to the returned
    // list change this object.
    public List<ExpenseType> getExpense() {
        if (expense == null) {
            expense = new ArrayList<ExpenseType>();
        }
        return this.expense;
    }
}
