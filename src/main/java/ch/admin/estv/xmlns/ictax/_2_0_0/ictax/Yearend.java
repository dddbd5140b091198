/*
 * The year-end valuation attached to a Security as its yearend element. It holds a quotation type,
 * a tax value in CHF and a percent, each as an XML attribute.
 */
package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.QuotationType;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** Java class for yearend complex type: the tax value of a security at the end of the year. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "yearend")
public class Yearend {

  @XmlAttribute(name = "quotationType")
  protected QuotationType quotationType;
  /**
   * BigDecimal keeps the exact scale of the tax value. The field is null when the attribute is
   * absent.
   */
  @XmlAttribute(name = "taxValueCHF")
  protected BigDecimal taxValueCHF;
  /**
   * Stored separately from taxValueCHF, and either one may be null independently of the other.
   */
  @XmlAttribute(name = "percent")
  protected BigDecimal percent;

  public QuotationType getQuotationType() {
    return quotationType;
  }

  public void setQuotationType(final QuotationType value) {
    this.quotationType = value;
  }

  public BigDecimal getTaxValueCHF() {
    return taxValueCHF;
  }

  public void setTaxValueCHF(final BigDecimal value) {
    this.taxValueCHF = value;
  }

  public BigDecimal getPercent() {
    return percent;
  }

  public void setPercent(final BigDecimal value) {
    this.percent = value;
  }
}
