/*
 * An issuer record with a numeric id, a uid string, an appendix and a city, each mapped by field
 * to a plain XML attribute.
 */
package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** Java class for institution complex type: the issuer of securities. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "institution")
public class Institution {

  /**
   * A boxed Long, so an institution read without an id attribute yields null rather than zero.
   */
  @XmlAttribute(name = "id")
  protected Long id;
  @XmlAttribute(name = "uid")
  protected String uid;
  @XmlAttribute(name = "appendix")
  protected String appendix;
  @XmlAttribute(name = "city")
  protected String city;

  public Long getId() {
    return id;
  }

  public void setId(final Long value) {
    this.id = value;
  }

  public String getUid() {
    return uid;
  }

  public void setUid(final String value) {
    this.uid = value;
  }

  public String getAppendix() {
    return appendix;
  }

  public void setAppendix(final String value) {
    this.appendix = value;
  }

  public String getCity() {
    return city;
  }

  public void setCity(final String value) {
    this.city = value;
  }
}
