package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for request complex type: the domain (client) every request names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "request")
public class Request {

  @XmlAttribute(name = "domain")
  protected String domain;

  public void setDomain(final String value) {
    this.domain = value;
  }
}
