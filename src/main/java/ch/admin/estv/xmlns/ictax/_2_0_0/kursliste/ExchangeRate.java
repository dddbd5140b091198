/*
 * One exchange rate: a currency, the date the rate applies to, and the CHF value of that
 * currency's denomination units, all as XML attributes.
 */
package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/** Java class for exchangeRate complex type: the CHF value of a currency's denomination on a date. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exchangeRate")
public class ExchangeRate {

  @XmlAttribute(name = "id")
  protected Long id;
  @XmlAttribute(name = "currency")
  protected String currency;
  @XmlAttribute(name = "date")
  @XmlSchemaType(name = "date")
  protected XMLGregorianCalendar date;
  /**
   * This is the CHF amount for denomination units, not for one unit. With value 75.20 and
   * denomination 100, one unit is 75.20 / 100 = 0.752 CHF.
   */
  @XmlAttribute(name = "value")
  protected BigDecimal value;
  /**
   * A boxed Integer, so an absent attribute gives null. A caller that divides value by it must
   * check for null first.
   */
  @XmlAttribute(name = "denomination")
  protected Integer denomination;

  public Long getId() {
    return id;
  }

  public void setId(final Long value) {
    this.id = value;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(final String value) {
    this.currency = value;
  }

  public XMLGregorianCalendar getDate() {
    return date;
  }

  public void setDate(final XMLGregorianCalendar value) {
    this.date = value;
  }

  public BigDecimal getValue() {
    return value;
  }

  public void setValue(final BigDecimal value) {
    this.value = value;
  }

  public Integer getDenomination() {
    return denomination;
  }

  public void setDenomination(final Integer value) {
    this.denomination = value;
  }
}
