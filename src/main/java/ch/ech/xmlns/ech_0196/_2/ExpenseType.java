/*
 * Carries one expense entry purely as XML attributes (an empty propOrder means no ordered child
 * elements): identifying text, an amount with its currency and exchange rate, and three expense
 * figures, all read through getters.
 */
package ch.ech.xmlns.ech_0196._2;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for expenseType complex type: a fee (depot fee, asset management) with its deductible part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "expenseType", propOrder = {})
public class ExpenseType {

    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "iban")
    protected String iban;
    @XmlAttribute(name = "depotNumber")
    protected String depotNumber;
    // Currency code as plain text; nothing here checks it.
    @XmlAttribute(name = "amountCurrency")
    protected String amountCurrency;
    @XmlAttribute(name = "amount")
    protected BigDecimal amount;
    @XmlAttribute(name = "exchangeRate")
    protected BigDecimal exchangeRate;
    // These three amounts are stored independently; no code here derives expensesDeductible or
    // expensesDeductibleCanton from expenses, so each is taken as written in the XML.
    @XmlAttribute(name = "expenses")
    protected BigDecimal expenses;
    @XmlAttribute(name = "expensesDeductible")
    protected BigDecimal expensesDeductible;
    @XmlAttribute(name = "expensesDeductibleCanton")
    protected BigDecimal expensesDeductibleCanton;

    public String getName() {
        return name;
    }

    public String getIban() {
        return iban;
    }

    public String getDepotNumber() {
        return depotNumber;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public BigDecimal getExpenses() {
        return expenses;
    }

    public BigDecimal getExpensesDeductible() {
        return expensesDeductible;
    }

    public BigDecimal getExpensesDeductibleCanton() {
        return expensesDeductibleCanton;
    }
}
