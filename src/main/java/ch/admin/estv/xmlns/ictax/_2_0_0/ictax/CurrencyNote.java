package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** Java class for currencyNote complex type: a currency or token held as security, its tax value per unit in the year-end. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "currencyNote")
public class CurrencyNote extends Security {

  @XmlAttribute(name = "denomination")
  protected Integer denomination;

  public Integer getDenomination() {
    return denomination;
  }

  public void setDenomination(final Integer value) {
    this.denomination = value;
  }
}
