package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** Java class for sortOrder simple type: Swiss securities first, then by institution and security name. */
@XmlType(name = "sortOrder")
@XmlEnum
public enum SortOrder {
  @XmlEnumValue("KSTA_ZH_CH")
  KSTA_ZH_CH
}
