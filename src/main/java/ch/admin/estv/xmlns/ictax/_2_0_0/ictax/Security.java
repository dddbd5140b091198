/*
 * Abstract base of the Kursliste securities. Its descriptive data are XML attributes, followed by
 * two child elements in this order: the year-end value, then the list of payments. JAXB creates
 * only concrete subclasses such as Bond, because an abstract class cannot be instantiated. Every
 * attribute field is boxed or a reference, so an absent attribute reads as null. The exceptions
 * are the two boolean flags, whose is-getters turn null into false.
 */
package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.SecurityGroupESTV;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.SecurityTypeESTV;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/** Java class for security complex type: a security of the Kursliste with its year-end value and payments. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security", propOrder = {"yearend", "payment"})
public abstract class Security {

  // id and valorNumber are boxed Longs, so a missing attribute gives null and not zero.
  @XmlAttribute(name = "id")
  protected Long id;
  @XmlAttribute(name = "valorNumber")
  protected Long valorNumber;
  @XmlAttribute(name = "isin")
  protected String isin;
  // The SecurityGroupESTV constants match their XML values by name. securityType instead maps
  // through dotted XmlEnumValue strings.
  @XmlAttribute(name = "securityGroup")
  protected SecurityGroupESTV securityGroup;
  @XmlAttribute(name = "securityType")
  protected SecurityTypeESTV securityType;
  @XmlAttribute(name = "securityName")
  protected String securityName;
  @XmlAttribute(name = "securityAppendix")
  protected String securityAppendix;
  // The issuer's id and name are repeated on the security itself, as two attributes.
  @XmlAttribute(name = "institutionId")
  protected Long institutionId;
  @XmlAttribute(name = "institutionName")
  protected String institutionName;
  @XmlAttribute(name = "country")
  protected String country;
  @XmlAttribute(name = "currency")
  protected String currency;
  @XmlAttribute(name = "nominalValue")
  protected BigDecimal nominalValue;
  // issueDate and redemptionDate are xs:date values, so only their date fields are set.
  @XmlAttribute(name = "issueDate")
  @XmlSchemaType(name = "date")
  protected XMLGregorianCalendar issueDate;
  @XmlAttribute(name = "redemptionDate")
  @XmlSchemaType(name = "date")
  protected XMLGregorianCalendar redemptionDate;
  // iup and bfp are read through is-getters, which map an absent attribute to false.
  @XmlAttribute(name = "iup")
  protected Boolean iup;
  @XmlAttribute(name = "bfp")
  protected Boolean bfp;
  // An element rather than an attribute. It stays null when absent, because unlike payment it has
  // no lazy default.
  protected Yearend yearend;
  // Each payment becomes one payment child element, written after yearend as the propOrder
  // requires.
  protected List<Payment> payment;

  public Long getId() {
    return id;
  }

  public void setId(final Long value) {
    this.id = value;
  }

  public Long getValorNumber() {
    return valorNumber;
  }

  public void setValorNumber(final Long value) {
    this.valorNumber = value;
  }

  public String getIsin() {
    return isin;
  }

  public void setIsin(final String value) {
    this.isin = value;
  }

  public SecurityGroupESTV getSecurityGroup() {
    return securityGroup;
  }

  public void setSecurityGroup(final SecurityGroupESTV value) {
    this.securityGroup = value;
  }

  public SecurityTypeESTV getSecurityType() {
    return securityType;
  }

  public void setSecurityType(final SecurityTypeESTV value) {
    this.securityType = value;
  }

  public String getSecurityName() {
    return securityName;
  }

  public void setSecurityName(final String value) {
    this.securityName = value;
  }

  public String getSecurityAppendix() {
    return securityAppendix;
  }

  public void setSecurityAppendix(final String value) {
    this.securityAppendix = value;
  }

  public Long getInstitutionId() {
    return institutionId;
  }

  public void setInstitutionId(final Long value) {
    this.institutionId = value;
  }

  public String getInstitutionName() {
    return institutionName;
  }

  public void setInstitutionName(final String value) {
    this.institutionName = value;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(final String value) {
    this.country = value;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(final String value) {
    this.currency = value;
  }

  public BigDecimal getNominalValue() {
    return nominalValue;
  }

  public void setNominalValue(final BigDecimal value) {
    this.nominalValue = value;
  }

  public XMLGregorianCalendar getIssueDate() {
    return issueDate;
  }

  public void setIssueDate(final XMLGregorianCalendar value) {
    this.issueDate = value;
  }

  public XMLGregorianCalendar getRedemptionDate() {
    return redemptionDate;
  }

  public void setRedemptionDate(final XMLGregorianCalendar value) {
    this.redemptionDate = value;
  }

  public boolean isIup() {
    return iup != null && iup.booleanValue();
  }

  public void setIup(final Boolean value) {
    this.iup = value;
  }

  public boolean isBfp() {
    return bfp != null && bfp.booleanValue();
  }

  public void setBfp(final Boolean value) {
    this.bfp = value;
  }

  public Yearend getYearend() {
    return yearend;
  }

  public void setYearend(final Yearend value) {
    this.yearend = value;
  }

  // Creates the list on the first call. Callers add payments to the returned list, because there
  // is no setter.
  public List<Payment> getPayment() {
    if (payment == null) {
      payment = new ArrayList<>();
    }
    return this.payment;
  }
}
