package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import javax.xml.bind.annotation.XmlType;

/** Java class for share complex type: a share. */
@XmlType(name = "share")
public class Share extends Security {
}
