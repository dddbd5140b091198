package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import javax.xml.bind.annotation.XmlType;

/** Java class for fund complex type: a fund unit. */
@XmlType(name = "fund")
public class Fund extends Security {
}
