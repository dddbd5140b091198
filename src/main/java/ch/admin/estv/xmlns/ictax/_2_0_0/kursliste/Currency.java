/*
 * One currency name in one language, as listed in SearchExchangeRateYearEndResponse. The same
 * currency appears once for each language, with a different lang.
 */
package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** Java class for currency complex type: a currency with its name in one language. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "currency")
public class Currency {

  @XmlAttribute(name = "id")
  protected Long id;
  @XmlAttribute(name = "lang")
  protected String lang;
  /**
   * Kept apart from name, which holds the text in the language given by lang.
   */
  @XmlAttribute(name = "currency")
  protected String currency;
  @XmlAttribute(name = "name")
  protected String name;
  /**
   * The number of units that an exchange rate of this currency refers to. It is boxed, so it is
   * null when the attribute is absent.
   */
  @XmlAttribute(name = "denomination")
  protected Integer denomination;

  public Long getId() {
    return id;
  }

  public void setId(final Long value) {
    this.id = value;
  }

  public String getLang() {
    return lang;
  }

  public void setLang(final String value) {
    this.lang = value;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(final String value) {
    this.currency = value;
  }

  public String getName() {
    return name;
  }

  public void setName(final String value) {
    this.name = value;
  }

  public Integer getDenomination() {
    return denomination;
  }

  public void setDenomination(final Integer value) {
    this.denomination = value;
  }
}
