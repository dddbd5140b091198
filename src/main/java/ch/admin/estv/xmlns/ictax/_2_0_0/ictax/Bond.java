/*
 * A concrete Security subtype that JAXB can instantiate. It adds the interest rate and the
 * interest type as attributes.
 */
package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.InterestType;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** Java class for bond complex type: a security with interest. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bond")
public class Bond extends Security {

  /**
   * Null when the attribute is absent. BigDecimal keeps the rate exactly as it is written in the
   * XML.
   */
  @XmlAttribute(name = "interestRate")
  protected BigDecimal interestRate;
  @XmlAttribute(name = "interestType")
  protected InterestType interestType;

  public BigDecimal getInterestRate() {
    return interestRate;
  }

  public void setInterestRate(final BigDecimal value) {
    this.interestRate = value;
  }

  public InterestType getInterestType() {
    return interestType;
  }

  public void setInterestType(final InterestType value) {
    this.interestType = value;
  }
}
