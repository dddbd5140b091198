/*
 * Wraps the repeated bankAccount child elements, each becoming one BankAccountType in document
 * order.
 */
package ch.ech.xmlns.ech_0196._2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listOfBankAccountsType complex type: the bank accounts with their totals.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listOfBankAccountsType", propOrder = {"bankAccount"})
public class ListOfBankAccountsType {

    protected List<BankAccountType> bankAccount;

    // Creates the list on the first call and returns that same live list afterwards, so it is
    // never null and is also the way accounts are added.
    public List<BankAccountType> getBankAccount() {
        if (bankAccount == null) {
            bankAccount = new ArrayList<BankAccountType>();
        }
        return this.bankAccount;
    }
}
