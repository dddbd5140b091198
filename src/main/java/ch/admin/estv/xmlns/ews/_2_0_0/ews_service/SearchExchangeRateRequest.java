/*
 * Request for searchExchangeRate. It adds a set of currency strings and a date to the
 * SearchRequest fields, both as XML attributes.
 */
package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/** Java class for searchExchangeRateRequest complex type: daily rates of currencies on a date. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchExchangeRateRequest")
public class SearchExchangeRateRequest extends SearchRequest {

  /**
   * JAXB writes a List mapped to an attribute as one whitespace-separated value, so no single
   * entry may contain a space.
   */
  @XmlAttribute(name = "currency")
  protected List<String> currency;
  @XmlAttribute(name = "referenceDate")
  @XmlSchemaType(name = "date")
  protected XMLGregorianCalendar referenceDate;

  /**
   * Created on first use. Add currencies to the returned list, because there is no setter.
   */
  public List<String> getCurrency() {
    if (currency == null) {
      currency = new ArrayList<>();
    }
    return this.currency;
  }

  public XMLGregorianCalendar getReferenceDate() {
    return referenceDate;
  }

  public void setReferenceDate(final XMLGregorianCalendar value) {
    this.referenceDate = value;
  }
}
