/*
 * One country name in one language. A country named in several languages comes as several Country
 * objects that share the id and differ in lang.
 */
package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** Java class for country complex type: a country with its name in one language. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "country")
public class Country {

  @XmlAttribute(name = "id")
  protected Long id;
  @XmlAttribute(name = "lang")
  protected String lang;
  /**
   * Kept apart from name, which holds the text in the language given by lang. This is the only
   * field whose name repeats the class's name.
   */
  @XmlAttribute(name = "country")
  protected String country;
  @XmlAttribute(name = "name")
  protected String name;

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

  public String getCountry() {
    return country;
  }

  public void setCountry(final String value) {
    this.country = value;
  }

  public String getName() {
    return name;
  }

  public void setName(final String value) {
    this.name = value;
  }
}
