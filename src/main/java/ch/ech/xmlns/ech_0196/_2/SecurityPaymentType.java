/*
 * Records one payment event of a security purely as XML attributes: two dates, a quantity and
 * per-unit amount, an exchange rate, revenue and tax figures, a group of Boolean flags and a sign
 * string. JAXB writes each protected field directly and the class offers getters only, so its
 * values come from unmarshalling or from code with access to the fields. No value is computed from
 * another; each is kept as written.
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
 * <p>Java class for securityPaymentType complex type: a payment (dividend, interest) of a security.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "securityPaymentType", propOrder = {})
public class SecurityPaymentType {

    // Both this and exDate are bound as xs:date, so no time of day is carried.
    @XmlAttribute(name = "paymentDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar paymentDate;
    @XmlAttribute(name = "exDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar exDate;
    // BigDecimal, so fractional quantities are allowed and decimal digits are kept exactly.
    @XmlAttribute(name = "quantity")
    protected BigDecimal quantity;
    @XmlAttribute(name = "amountPerUnit")
    protected BigDecimal amountPerUnit;
    @XmlAttribute(name = "exchangeRate")
    protected BigDecimal exchangeRate;
    @XmlAttribute(name = "grossRevenueA")
    protected BigDecimal grossRevenueA;
    @XmlAttribute(name = "grossRevenueB")
    protected BigDecimal grossRevenueB;
    @XmlAttribute(name = "withHoldingTaxClaim")
    protected BigDecimal withHoldingTaxClaim;
    // The Boolean flags from here on are wrapper types: each is null when its attribute is
    // missing, which differs from an explicit false, so test them with Boolean.TRUE.equals rather
    // than by unboxing, which throws a NullPointerException on null.
    @XmlAttribute(name = "lumpSumTaxCredit")
    protected Boolean lumpSumTaxCredit;
    @XmlAttribute(name = "lumpSumTaxCreditAmount")
    protected BigDecimal lumpSumTaxCreditAmount;
    // Stored apart from nonRecoverableTaxAmount; neither is derived from the other in this class.
    @XmlAttribute(name = "nonRecoverableTaxPercent")
    protected BigDecimal nonRecoverableTaxPercent;
    @XmlAttribute(name = "nonRecoverableTaxAmount")
    protected BigDecimal nonRecoverableTaxAmount;
    @XmlAttribute(name = "additionalWithHoldingTaxUSA")
    protected BigDecimal additionalWithHoldingTaxUSA;
    @XmlAttribute(name = "iup")
    protected Boolean iup;
    @XmlAttribute(name = "gratis")
    protected Boolean gratis;
    @XmlAttribute(name = "lendingFee")
    protected Boolean lendingFee;
    @XmlAttribute(name = "retrocession")
    protected Boolean retrocession;
    @XmlAttribute(name = "undefined")
    protected Boolean undefined;
    // Plain text with no enum or range in this binding; any attribute string is kept as it is.
    @XmlAttribute(name = "sign")
    protected String sign;

    public XMLGregorianCalendar getPaymentDate() {
        return paymentDate;
    }

    public XMLGregorianCalendar getExDate() {
        return exDate;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public BigDecimal getAmountPerUnit() {
        return amountPerUnit;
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

    public Boolean getLumpSumTaxCredit() {
        return lumpSumTaxCredit;
    }

    public BigDecimal getLumpSumTaxCreditAmount() {
        return lumpSumTaxCreditAmount;
    }

    public BigDecimal getNonRecoverableTaxPercent() {
        return nonRecoverableTaxPercent;
    }

    public BigDecimal getNonRecoverableTaxAmount() {
        return nonRecoverableTaxAmount;
    }

    public BigDecimal getAdditionalWithHoldingTaxUSA() {
        return additionalWithHoldingTaxUSA;
    }

    public Boolean getIup() {
        return iup;
    }

    public Boolean getGratis() {
        return gratis;
    }

    public Boolean getLendingFee() {
        return lendingFee;
    }

    public Boolean getRetrocession() {
        return retrocession;
    }

    public Boolean getUndefined() {
        return undefined;
    }

    public String getSign() {
        return sign;
    }
}
