/*
 * Pairs a sign code with its text in one language, so a code has one Sign for each language.
 */
package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** Java class for sign complex type: a sign of the payments with its text in one language. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sign")
public class Sign {

  /**
   * The code itself, the same kind of string as Payment's sign attribute.
   */
  @XmlAttribute(name = "sign")
  protected String sign;
  @XmlAttribute(name = "lang")
  protected String lang;
  @XmlAttribute(name = "text")
  protected String text;

  public String getSign() {
    return sign;
  }

  public void setSign(final String value) {
    this.sign = value;
  }

  public String getLang() {
    return lang;
  }

  public void setLang(final String value) {
    this.lang = value;
  }

  public String getText() {
    return text;
  }

  public void setText(final String value) {
    this.text = value;
  }
}
