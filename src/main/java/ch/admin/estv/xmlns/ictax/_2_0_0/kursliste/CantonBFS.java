package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** Java class for cantonBFS simple type: a canton by its BFS number (not used by the program). */
@XmlType(name = "cantonBFS")
@XmlEnum
public enum CantonBFS {
  @XmlEnumValue("1")
  ZH,
  @XmlEnumValue("2")
  BE
}
