/*
 * Maps the dotted XML type values to Java constants. JAXB uses each XmlEnumValue, while value and
 * fromValue convert by swapping the first separator.
 */
package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** Java class for securityTypeESTV simple type: the type of a security, as GROUP.TYPE. */
@XmlType(name = "securityTypeESTV")
@XmlEnum
public enum SecurityTypeESTV {
  @XmlEnumValue("SHARE.COMMON")
  SHARE_COMMON,
  @XmlEnumValue("SHARE.BEARERCERT")
  SHARE_BEARERCERT,
  @XmlEnumValue("SHARE.PARTCERT")
  SHARE_PARTCERT,
  @XmlEnumValue("SHARE.BONUS")
  SHARE_BONUS,
  @XmlEnumValue("FUND.DISTRIBUTION")
  FUND_DISTRIBUTION,
  @XmlEnumValue("FUND.ACCUMULATION")
  FUND_ACCUMULATION,
  @XmlEnumValue("BOND.BOND")
  BOND_BOND,
  @XmlEnumValue("BOND.OPTION")
  BOND_OPTION,
  @XmlEnumValue("BOND.CONVERTIBLE")
  BOND_CONVERTIBLE,
  @XmlEnumValue("DEVT.FUNDSIMILARASSET")
  DEVT_FUNDSIMILARASSET,
  @XmlEnumValue("DEVT.INDEXBASKET")
  DEVT_INDEXBASKET,
  @XmlEnumValue("DEVT.COMBINEDPRODUCT")
  DEVT_COMBINEDPRODUCT,
  @XmlEnumValue("CURRNOTE.TOKEN")
  CURRNOTE_TOKEN;

  /**
   * Each constant has exactly one underscore, so swapping the first one is enough: SHARE_COMMON
   * gives SHARE.COMMON.
   */
  public String value() {
    return name().replaceFirst("_", ".");
  }

  /**
   * The dot is escaped because replaceFirst takes a regex. FUND.ACCUMULATION becomes
   * FUND_ACCUMULATION, and for an unknown value valueOf throws IllegalArgumentException.
   */
  public static SecurityTypeESTV fromValue(String v) {
    return valueOf(v.replaceFirst("\\.", "_"));
  }
}
