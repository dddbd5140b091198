/*
 * Describes one security position: identifying and descriptive attributes, plus nested content
 * written in a fixed order, the uid element, the taxValue element, then every payment element and
 * every stock element. Like SecurityTaxValueType and unlike the other eCH-0196 types here, most
 * attributes have setters, so the object can be built or changed in code as well as unmarshalled;
 * positionId is the one attribute with only a getter. Fields left null are omitted on marshalling,
 * and the payment and stock lists are created lazily and handed out live.
 */
package ch.ech.xmlns.ech_0196._2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.SecurityTypeESTV;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for securitySecurityType complex type: a security of a depot with its tax value, payments and stock entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "securitySecurityType", propOrder = {"uid", "taxValue", "payment", "stock"})
public class SecuritySecurityType {

    // With field access and no annotation, these four fields map to child elements named after the
    // fields in this package's namespace, and propOrder fixes their sequence.
    protected UidStructureType uid;
    protected SecurityTaxValueType taxValue;
    protected List<SecurityPaymentType> payment;
    protected List<SecurityStockType> stock;
    // No setter is declared, so the public API can only read positionId.
    @XmlAttribute(name = "positionId")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger positionId;
    // Bound as xs:positiveInteger; BigInteger has no size limit, so a long valor number cannot
    // overflow.
    @XmlAttribute(name = "valorNumber")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger valorNumber;
    @XmlAttribute(name = "isin")
    protected String isin;
    @XmlAttribute(name = "country")
    protected String country;
    @XmlAttribute(name = "city")
    protected String city;
    @XmlAttribute(name = "currency")
    protected String currency;
    // The enum has no explicit XML values, so the literal is the constant name:
    // quotationType="PERCENT" reads as QuotationTypeType.PERCENT.
    @XmlAttribute(name = "quotationType")
    protected QuotationTypeType quotationType;
    @XmlAttribute(name = "nominalValue")
    protected BigDecimal nominalValue;
    // Same name-based mapping, so securityCategory="BOND" reads as SecurityCategoryType.BOND.
    @XmlAttribute(name = "securityCategory")
    protected SecurityCategoryType securityCategory;
    // Typed with the enum from the kursliste package rather than one from this package, so its
    // allowed literals are defined there.
    @XmlAttribute(name = "securityType")
    protected SecurityTypeESTV securityType;
    @XmlAttribute(name = "securityName")
    protected String securityName;
    // The three dates here are xs:date values; redemptionDateEarly is its own attribute and is not
    // derived from redemptionDate.
    @XmlAttribute(name = "issueDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar issueDate;
    @XmlAttribute(name = "redemptionDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar redemptionDate;
    @XmlAttribute(name = "redemptionDateEarly")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar redemptionDateEarly;
    // The prices and interestRate are BigDecimal values taken as written; none is computed from
    // another here.
    @XmlAttribute(name = "issuePrice")
    protected BigDecimal issuePrice;
    @XmlAttribute(name = "redemptionPrice")
    protected BigDecimal redemptionPrice;
    @XmlAttribute(name = "redemptionPriceEarly")
    protected BigDecimal redemptionPriceEarly;
    @XmlAttribute(name = "interestRate")
    protected BigDecimal interestRate;
    // These Boolean flags are null when absent, so test them with Boolean.TRUE.equals instead of
    // unboxing, which would throw a NullPointerException.
    @XmlAttribute(name = "variableInterest")
    protected Boolean variableInterest;
    @XmlAttribute(name = "iup")
    protected Boolean iup;
    @XmlAttribute(name = "bfp")
    protected Boolean bfp;

    public UidStructureType getUid() {
        return uid;
    }

    // Replaces the uid reference; passing null leaves the uid element out of marshalled output.
    public void setUid(UidStructureType value) {
        this.uid = value;
    }

    public SecurityTaxValueType getTaxValue() {
        return taxValue;
    }

    // Stores the given object itself, not a copy, so later changes to it show up here.
    public void setTaxValue(SecurityTaxValueType value) {
        this.taxValue = value;
    }

    // Returns the live payment list, creating it empty on the first call; there is no setter, so
    // payments are added through this list, and unmarshalled entries keep their XML order.
    public List<SecurityPaymentType> getPayment() {
        if (payment == null) {
            payment = new ArrayList<SecurityPaymentType>();
        }
        return this.payment;
    }

    // Works like getPayment: two calls return the same list, so a stock entry added after the
    // first call is seen by the second.
    public List<SecurityStockType> getStock() {
        if (stock == null) {
            stock = new ArrayList<SecurityStockType>();
        }
        return this.stock;
    }

    public BigInteger getPositionId() {
        return positionId;
    }

    public BigInteger getValorNumber() {
        return valorNumber;
    }

    public void setValorNumber(BigInteger value) {
        this.valorNumber = value;
    }

    public String getIsin() {
        return isin;
    }

    public void setIsin(String value) {
        this.isin = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }

    public QuotationTypeType getQuotationType() {
        return quotationType;
    }

    public void setQuotationType(QuotationTypeType value) {
        this.quotationType = value;
    }

    public BigDecimal getNominalValue() {
        return nominalValue;
    }

    public void setNominalValue(BigDecimal value) {
        this.nominalValue = value;
    }

    public SecurityCategoryType getSecurityCategory() {
        return securityCategory;
    }

    public void setSecurityCategory(SecurityCategoryType value) {
        this.securityCategory = value;
    }

    public SecurityTypeESTV getSecurityType() {
        return securityType;
    }

    public void setSecurityType(SecurityTypeESTV value) {
        this.securityType = value;
    }

    public String getSecurityName() {
        return securityName;
    }

    public void setSecurityName(String value) {
        this.securityName = value;
    }

    public XMLGregorianCalendar getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(XMLGregorianCalendar value) {
        this.issueDate = value;
    }

    public XMLGregorianCalendar getRedemptionDate() {
        return redemptionDate;
    }

    public void setRedemptionDate(XMLGregorianCalendar value) {
        this.redemptionDate = value;
    }

    public XMLGregorianCalendar getRedemptionDateEarly() {
        return redemptionDateEarly;
    }

    public void setRedemptionDateEarly(XMLGregorianCalendar value) {
        this.redemptionDateEarly = value;
    }

    public BigDecimal getIssuePrice() {
        return issuePrice;
    }

    public void setIssuePrice(BigDecimal value) {
        this.issuePrice = value;
    }

    public BigDecimal getRedemptionPrice() {
        return redemptionPrice;
    }

    public void setRedemptionPrice(BigDecimal value) {
        this.redemptionPrice = value;
    }

    public BigDecimal getRedemptionPriceEarly() {
        return redemptionPriceEarly;
    }

    public void setRedemptionPriceEarly(BigDecimal value) {
        this.redemptionPriceEarly = value;
    }

    public BigDecimal getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(BigDecimal value) {
        this.interestRate = value;
    }

    public Boolean getVariableInterest() {
        return variableInterest;
    }

    public void setVariableInterest(Boolean value) {
        this.variableInterest = value;
    }

    public Boolean getIup() {
        return iup;
    }

    public void setIup(Boolean value) {
        this.iup = value;
    }

    public Boolean getBfp() {
        return bfp;
    }

    public void setBfp(Boolean value) {
        this.bfp = value;
    }
}
