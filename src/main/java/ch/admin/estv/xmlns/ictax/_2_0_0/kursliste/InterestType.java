package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/** Java class for interestType simple type: fixed or variable interest of a bond. */
@XmlType(name = "interestType")
@XmlEnum
public enum InterestType {
  /**
   * No XmlEnumValue is given, so the XML text must equal the constant name.
   */
  FIXED,
  VARIABLE
}
