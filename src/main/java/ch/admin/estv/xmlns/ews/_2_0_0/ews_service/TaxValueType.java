package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/** Java class for taxValueType simple type (not used by the program). */
@XmlType(name = "taxValueType")
@XmlEnum
public enum TaxValueType {
  KURSLISTE
}
