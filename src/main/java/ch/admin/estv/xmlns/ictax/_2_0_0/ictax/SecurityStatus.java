package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/** Java class for securityStatus simple type (not used by the program). */
@XmlType(name = "securityStatus")
@XmlEnum
public enum SecurityStatus {
  ACTIVE,
  INACTIVE
}
