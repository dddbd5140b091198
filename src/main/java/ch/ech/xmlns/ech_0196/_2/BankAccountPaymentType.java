/*
 * Holds one bank account payment as XML attributes only, filled by JAXB through direct field
 * access and exposed through getters alone, with every field an object type that stays null when
 * its attribute is absent.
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
 * <p>Java class for bankAccountPaymentType complex type: an interest payment of an account.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bankAccountPaymentType", propOrder = {})
public class BankAccountPaymentType {

    // Bound as xs:date, so only year, month, day and an optional zone are carried, with no time of
    // day.
    @XmlAttribute(name = "paymentDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar paymentDate;
    @XmlAttribute(name = "exchangeRate")
    protected BigDecimal exchangeRate;
    @XmlAttribute(name = "grossRevenueA")
    protected BigDecimal grossRevenueA;
    @XmlAttribute(name = "grossRevenueB")
    protected BigDecimal grossRevenueB;
    @XmlAttribute(name = "withHoldingTaxClaim")
    protected BigDecimal withHoldingTaxClaim;

    public XMLGregorianCalendar getPaymentDate() {
        return paymentDate;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public BigDecimal getGrossRevenueA() {
        return grossRevenueA;
    }

    public BigDecimal getGrossRevenueB() {
        return grossRevenueB;
    }

    public BigDecimal getWithHoldingTaxClaim() {
        return withHoldingTaxClaim;
    }
}
