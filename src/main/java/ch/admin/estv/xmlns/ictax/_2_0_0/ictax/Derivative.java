package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import javax.xml.bind.annotation.XmlType;

/** Java class for derivative complex type: a derivative. */
@XmlType(name = "derivative")
public class Derivative extends Security {
}
