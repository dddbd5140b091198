package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** Java class for remark complex type: a note of the service on its calculation. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "remark")
public class Remark {

  @XmlAttribute(name = "text")
  protected String text;

  public String getText() {
    return text;
  }

  public void setText(final String value) {
    this.text = value;
  }
}
