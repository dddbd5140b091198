/*
 * One calculated entry of a calcSecurity answer, with the taxable income as an exact BigDecimal
 * and a withholding-tax flag.
 */
package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** Java class for securityEntryCalculated complex type: the taxable income of a disposal in CHF. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "securityEntryCalculated")
public class SecurityEntryCalculated {

  @XmlAttribute(name = "taxableIncomeCHF")
  protected BigDecimal taxableIncomeCHF;
  @XmlAttribute(name = "withHoldingTax")
  protected Boolean withHoldingTax;

  public BigDecimal getTaxableIncomeCHF() {
    return taxableIncomeCHF;
  }

  public void setTaxableIncomeCHF(final BigDecimal value) {
    this.taxableIncomeCHF = value;
  }

  /**
   * An absent attribute leaves the field null, which reads as false here. The setter still accepts
   * null, which drops the attribute again.
   */
  public boolean isWithHoldingTax() {
    return withHoldingTax != null && withHoldingTax.booleanValue();
  }

  public void setWithHoldingTax(final Boolean value) {
    this.withHoldingTax = value;
  }
}
