package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import javax.xml.bind.annotation.XmlType;

/** Java class for currencyNote complex type: a currency or token held as security, its tax value per unit in the year-end. */
@XmlType(name = "currencyNote")
public class CurrencyNote extends Security {
}
