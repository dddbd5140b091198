package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

import javax.xml.bind.annotation.XmlType;

/** Java class for shortCut complex type (not used by the program). */
@XmlType(name = "shortCut")
public class ShortCut {
}
