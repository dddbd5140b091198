/*
 * Holds the valuation of a security position at one reference date: quantity, quotation type, unit
 * price, balance in a currency, exchange rate and value, plus flags. Every attribute has both a
 * getter and a setter, so instances can be filled in code before marshalling as well as read after
 * unmarshalling. No field is derived from another inside the class; balance and value are stored
 * as given.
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
 * <p>Java class for securityTaxValueType complex type: the holding of a security at the reference date and its tax value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "securityTaxValueType", propOrder = {})
public class SecurityTaxValueType {

    @XmlAttribute(name = "referenceDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar referenceDate;
    @XmlAttribute(name = "name")
    protected String name;
    // Name-based enum mapping: quotationType="PIECE" reads as QuotationTypeType.PIECE.
    @XmlAttribute(name = "quotationType")
    protected QuotationTypeType quotationType;
    // quantity, unitPrice, balance, exchangeRate and value are BigDecimal values kept exactly as
    // written; setting unitPrice does not update balance or value.
    @XmlAttribute(name = "quantity")
    protected BigDecimal quantity;
    @XmlAttribute(name = "balanceCurrency")
    protected String balanceCurrency;
    @XmlAttribute(name = "unitPrice")
    protected BigDecimal unitPrice;
    @XmlAttribute(name = "balance")
    protected BigDecimal balance;
    @XmlAttribute(name = "exchangeRate")
    protected BigDecimal exchangeRate;
    @XmlAttribute(name = "value")
    protected BigDecimal value;
    // The Boolean attributes are wrappers that stay null when absent, so unboxing them without a
    // null check throws a NullPointerException.
    @XmlAttribute(name = "blocked")
    protected Boolean blocked;
    @XmlAttribute(name = "blockingTo")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar blockingTo;
    @XmlAttribute(name = "undefined")
    protected Boolean undefined;
    @XmlAttribute(name = "kursliste")
    protected Boolean kursliste;

    public XMLGregorianCalendar getReferenceDate() {
        return referenceDate;
    }

    // Setters store the reference they are given; XMLGregorianCalendar is mutable, so changing it
    // afterwards changes this object's date too.
    public void setReferenceDate(XMLGregorianCalendar value) {
        this.referenceDate = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public QuotationTypeType getQuotationType() {
        return quotationType;
    }

    public void setQuotationType(QuotationTypeType value) {
        this.quotationType = value;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal value) {
        this.quantity = value;
    }

    public String getBalanceCurrency() {
        return balanceCurrency;
    }

    public void setBalanceCurrency(String value) {
        this.balanceCurrency = value;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal value) {
        this.unitPrice = value;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    // Only balance changes; value and exchangeRate keep their previous contents.
    public void setBalance(BigDecimal value) {
        this.balance = value;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal value) {
        this.exchangeRate = value;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    // Setting null leaves the blocked attribute out of marshalled output, which differs from
    // setting false.
    public void setBlocked(Boolean value) {
        this.blocked = value;
    }

    public XMLGregorianCalendar getBlockingTo() {
        return blockingTo;
    }

    public void setBlockingTo(XMLGregorianCalendar value) {
        this.blockingTo = value;
    }

    public Boolean getUndefined() {
        return undefined;
    }

    public void setUndefined(Boolean value) {
        this.undefined = value;
    }

    public Boolean getKursliste() {
        return kursliste;
    }

    public void setKursliste(Boolean value) {
        this.kursliste = value;
    }
}
