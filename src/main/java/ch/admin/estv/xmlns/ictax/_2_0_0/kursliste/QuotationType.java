package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/** Java class for quotationType simple type: a value per piece in CHF or in percent of the nominal. */
@XmlType(name = "quotationType")
@XmlEnum
public enum QuotationType {
  PIECE,
  PERCENT
}
