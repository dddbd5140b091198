/*
 * Base for the search requests. It adds the year, the paging limits and a deleted flag to
 * Request's domain, all as XML attributes, and subclasses add their own criteria.
 */
package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Java class for searchRequest complex type: the Kursliste year and the paging of the answer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchRequest")
public class SearchRequest extends Request {

  /**
   * A gYear calendar: only its year field is set, and the month, day and time fields stay
   * undefined.
   */
  @XmlAttribute(name = "year")
  @XmlSchemaType(name = "gYear")
  protected XMLGregorianCalendar year;
  /**
   * JAXB leaves any of these attributes out of the XML while its field is null, so only the values
   * set are sent.
   */
  @XmlAttribute(name = "maxResults")
  protected BigInteger maxResults;
  @XmlAttribute(name = "maxCount")
  protected BigInteger maxCount;
  @XmlAttribute(name = "startWith")
  protected BigInteger startWith;
  /**
   * This field is boxed, so null sends no deleted attribute at all, which differs from sending
   * false.
   */
  @XmlAttribute(name = "deleted")
  protected Boolean deleted;

  public XMLGregorianCalendar getYear() {
    return year;
  }

  public void setYear(final XMLGregorianCalendar value) {
    this.year = value;
  }

  public void setMaxResults(final BigInteger value) {
    this.maxResults = value;
  }

  public BigInteger getMaxCount() {
    return maxCount;
  }

  public void setMaxCount(final BigInteger value) {
    this.maxCount = value;
  }

  public void setStartWith(final BigInteger value) {
    this.startWith = value;
  }

  public void setDeleted(final Boolean value) {
    this.deleted = value;
  }
}
