/*
 * One payment of a security, as it appears in a Security's payment list. It holds two dates, a
 * currency, the CHF amount, a percent, a sign code, a payment type and three flags, all as XML
 * attributes. The amounts stay BigDecimal, so values read from the reply keep their exact scale.
 */
package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/** Java class for payment complex type: a payment (dividend, coupon) of a security, per unit in CHF. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "payment")
public class Payment {

  @XmlAttribute(name = "id")
  protected Long id;
  /**
   * Both dates use the xs:date type, so only the year, month and day are set and the time fields
   * stay undefined.
   */
  @XmlAttribute(name = "paymentDate")
  @XmlSchemaType(name = "date")
  protected XMLGregorianCalendar paymentDate;
  @XmlAttribute(name = "exDate")
  @XmlSchemaType(name = "date")
  protected XMLGregorianCalendar exDate;
  @XmlAttribute(name = "currency")
  protected String currency;
  /**
   * Already given in CHF, so using it needs no ExchangeRate conversion. The currency attribute is
   * kept beside it.
   */
  @XmlAttribute(name = "paymentValueCHF")
  protected BigDecimal paymentValueCHF;
  @XmlAttribute(name = "percent")
  protected BigDecimal percent;
  /**
   * A plain string rather than an enum, so any code in the reply is stored as it is. Sign objects
   * carry the texts for these codes.
   */
  @XmlAttribute(name = "sign")
  protected String sign;
  @XmlAttribute(name = "paymentType")
  protected String paymentType;
  @XmlAttribute(name = "withHoldingTax")
  protected Boolean withHoldingTax;
  @XmlAttribute(name = "capitalGain")
  protected Boolean capitalGain;
  @XmlAttribute(name = "gratis")
  protected Boolean gratis;

  public Long getId() {
    return id;
  }

  public void setId(final Long value) {
    this.id = value;
  }

  public XMLGregorianCalendar getPaymentDate() {
    return paymentDate;
  }

  public void setPaymentDate(final XMLGregorianCalendar value) {
    this.paymentDate = value;
  }

  public XMLGregorianCalendar getExDate() {
    return exDate;
  }

  public void setExDate(final XMLGregorianCalendar value) {
    this.exDate = value;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(final String value) {
    this.currency = value;
  }

  public BigDecimal getPaymentValueCHF() {
    return paymentValueCHF;
  }

  public void setPaymentValueCHF(final BigDecimal value) {
    this.paymentValueCHF = value;
  }

  public BigDecimal getPercent() {
    return percent;
  }

  public void setPercent(final BigDecimal value) {
    this.percent = value;
  }

  public String getSign() {
    return sign;
  }

  public void setSign(final String value) {
    this.sign = value;
  }

  public String getPaymentType() {
    return paymentType;
  }

  public void setPaymentType(final String value) {
    this.paymentType = value;
  }

  /**
   * Each of the three flags reads an absent attribute, which leaves the field null, as false. The
   * setters can pass null to leave the attribute out.
   */
  public boolean isWithHoldingTax() {
    return withHoldingTax != null && withHoldingTax.booleanValue();
  }

  public void setWithHoldingTax(final Boolean value) {
    this.withHoldingTax = value;
  }

  public boolean isCapitalGain() {
    return capitalGain != null && capitalGain.booleanValue();
  }

  public void setCapitalGain(final Boolean value) {
    this.capitalGain = value;
  }

  public boolean isGratis() {
    return gratis != null && gratis.booleanValue();
  }

  public void setGratis(final Boolean value) {
    this.gratis = value;
  }
}
