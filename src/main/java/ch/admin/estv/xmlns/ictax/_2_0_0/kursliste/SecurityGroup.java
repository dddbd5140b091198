package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

import javax.xml.bind.annotation.XmlType;

/** Java class for securityGroup complex type (not used by the program). */
@XmlType(name = "securityGroup")
public class SecurityGroup {
}
