package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/** Java class for securityGroupESTV simple type: the group of a security in the Kursliste. */
@XmlType(name = "securityGroupESTV")
@XmlEnum
public enum SecurityGroupESTV {
  SHARE,
  FUND,
  BOND,
  DEVT,
  OPTION,
  COINBULL,
  CURRNOTE
}
