package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import javax.xml.bind.annotation.XmlType;

/** Java class for liborSwap complex type: a libor swap. */
@XmlType(name = "liborSwap")
public class LiborSwap extends Security {
}
