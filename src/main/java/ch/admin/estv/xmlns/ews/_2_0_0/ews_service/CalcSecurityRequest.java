/*
 * Carries one security's holdings for the EWS calcSecurity operation, and JAXB serializes it
 * through its fields. The stock entries become child elements, while the valor number and the
 * reference date become attributes. The part inherited from CalcRequest is filled through that
 * class.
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

/**
 * Java class for calcSecurityRequest complex type: the stock and its changes of one security in the
 * tax year, for the income the service calculates (IUP).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "calcSecurityRequest")
public class CalcSecurityRequest extends CalcRequest {

  /**
   * This field has no annotation, so JAXB writes each entry as a securityStock child element. It
   * stays null until the getter first reads it.
   */
  protected List<SecurityStock> securityStock;
  @XmlAttribute(name = "valorNumber")
  protected Long valorNumber;
  @XmlAttribute(name = "referenceDate")
  @XmlSchemaType(name = "date")
  protected XMLGregorianCalendar referenceDate;

  /**
   * Creates the list on the first call, so it never returns null. Callers add entries to the
   * returned live list, because there is no setter.
   */
  public List<SecurityStock> getSecurityStock() {
    if (securityStock == null) {
      securityStock = new ArrayList<>();
    }
    return this.securityStock;
  }

  public Long getValorNumber() {
    return valorNumber;
  }

  public void setValorNumber(final Long value) {
    this.valorNumber = value;
  }

  public XMLGregorianCalendar getReferenceDate() {
    return referenceDate;
  }

  public void setReferenceDate(final XMLGregorianCalendar value) {
    this.referenceDate = value;
  }
}
