/*
 * Holds a bank account balance on one reference date as XML attributes, written by JAXB straight
 * into the fields and read through getters only, each field staying null when its attribute is
 * missing.
 */
package ch.ech.xmlns.ech_0196._2;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for bankAccountTaxValueType complex type: the balance of an account at the reference date.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bankAccountTaxValueType", propOrder = {})
public class BankAccountTaxValueType {

    @XmlAttribute(name = "referenceDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar referenceDate;
    // Kept as plain text; nothing in this class checks it against a list of currency codes.
    @XmlAttribute(name = "balanceCurrency")
    protected String balanceCurrency;
    // BigDecimal keeps the digits as written, so an amount such as 1250.50 keeps its scale of 2
    // instead of passing through binary floating point.
    @XmlAttribute(name = "balance")
    protected BigDecimal balance;
    @XmlAttribute(name = "exchangeRate")
    protected BigDecimal exchangeRate;
    @XmlAttribute(name = "value")
    protected BigDecimal value;

    public XMLGregorianCalendar getReferenceDate() {
        return referenceDate;
    }

    public String getBalanceCurrency() {
        return balanceCurrency;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public BigDecimal getValue() {
        return value;
    }
}
