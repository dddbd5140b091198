package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

import javax.xml.bind.annotation.XmlType;

/** Java class for securityType complex type (not used by the program). */
@XmlType(name = "securityType")
public class SecurityType {
}
