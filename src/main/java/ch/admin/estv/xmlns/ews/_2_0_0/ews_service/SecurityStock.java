package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Java class for securityStock complex type: the stock at the begin of the year (balance) or a
 * change of it (quantity positive for an addition, negative for a disposal).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "securityStock")
public class SecurityStock {

  @XmlAttribute(name = "mutationDate")
  @XmlSchemaType(name = "date")
  protected XMLGregorianCalendar mutationDate;
  @XmlAttribute(name = "quantity")
  protected BigDecimal quantity;
  @XmlAttribute(name = "balance")
  protected Boolean balance;

  public XMLGregorianCalendar getMutationDate() {
    return mutationDate;
  }

  public void setMutationDate(final XMLGregorianCalendar value) {
    this.mutationDate = value;
  }

  public BigDecimal getQuantity() {
    return quantity;
  }

  public void setQuantity(final BigDecimal value) {
    this.quantity = value;
  }

  public boolean isBalance() {
    return balance != null && balance.booleanValue();
  }

  public void setBalance(final Boolean value) {
    this.balance = value;
  }
}
