/*
 * Models one bank account as identifying attributes plus a nested taxValue element followed by any
 * number of payment elements, in the order propOrder fixes, with the payments reached only through
 * the lazily created list from getPayment.
 */
package ch.ech.xmlns.ech_0196._2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for bankAccountType complex type: a bank account with its balance at the end of the period and its interest payments.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bankAccountType", propOrder = {"taxValue", "payment"})
public class BankAccountType {

    protected BankAccountTaxValueType taxValue;
    protected List<BankAccountPaymentType> payment;
    @XmlAttribute(name = "iban")
    protected String iban;
    @XmlAttribute(name = "bankAccountNumber")
    protected String bankAccountNumber;
    @XmlAttribute(name = "bankAccountName")
    protected String bankAccountName;
    @XmlAttribute(name = "bankAccountCurrency")
    protected String bankAccountCurrency;

    public BankAccountTaxValueType getTaxValue() {
        return taxValue;
    }

    // Returns the live list, creating an empty one on the first call when no payment element was
    // read, so it never returns null. No setter exists, so payments are added through this list,
    // and two calls return the same list.
    public List<BankAccountPaymentType> getPayment() {
        if (payment == null) {
            payment = new ArrayList<BankAccountPaymentType>();
        }
        return this.payment;
    }

    public String getIban() {
        return iban;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public String getBankAccountCurrency() {
        return bankAccountCurrency;
    }
}
