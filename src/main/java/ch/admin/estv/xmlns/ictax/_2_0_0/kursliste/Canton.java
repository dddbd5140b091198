package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

import javax.xml.bind.annotation.XmlType;

/** Java class for canton complex type (not used by the program). */
@XmlType(name = "canton")
public class Canton {
}
