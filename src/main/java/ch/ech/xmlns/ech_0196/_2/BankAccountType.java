package ch.ech.xmlns.ech_0196._2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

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
    @XmlAttribute(name = "bankAccountCountry")
    protected String bankAccountCountry;
    @XmlAttribute(name = "bankAccountCurrency")
    protected String bankAccountCurrency;
    @XmlAttribute(name = "openingDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar openingDate;
    @XmlAttribute(name = "closingDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar closingDate;
    @XmlAttribute(name = "totalTaxValue")
    protected BigDecimal totalTaxValue;
    @XmlAttribute(name = "totalGrossRevenueA")
    protected BigDecimal totalGrossRevenueA;
    @XmlAttribute(name = "totalGrossRevenueB")
    protected BigDecimal totalGrossRevenueB;
    @XmlAttribute(name = "totalWithHoldingTaxClaim")
    protected BigDecimal totalWithHoldingTaxClaim;

    public BankAccountTaxValueType getTaxValue() {
        return taxValue;
    }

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

    public String getBankAccountCountry() {
        return bankAccountCountry;
    }

    public String getBankAccountCurrency() {
        return bankAccountCurrency;
    }

    public XMLGregorianCalendar getOpeningDate() {
        return openingDate;
    }

    public XMLGregorianCalendar getClosingDate() {
        return closingDate;
    }

    public BigDecimal getTotalTaxValue() {
        return totalTaxValue;
    }

    public BigDecimal getTotalGrossRevenueA() {
        return totalGrossRevenueA;
    }

    public BigDecimal getTotalGrossRevenueB() {
        return totalGrossRevenueB;
    }

    public BigDecimal getTotalWithHoldingTaxClaim() {
        return totalWithHoldingTaxClaim;
    }
}
