package ch.ech.xmlns.ech_0007._6;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for cantonAbbreviationType (eCH-0007 v6): the abbreviations of the cantons.
 */
@XmlType(name = "cantonAbbreviationType", namespace = "http://www.ech.ch/xmlns/eCH-0007/6")
@XmlEnum
public enum CantonAbbreviationType {

    ZH, BE, LU, UR, SZ, OW, NW, GL, ZG, FR, SO, BS, BL, SH, AR, AI, SG, GR, AG, TG, TI, VD, VS, NE, GE, JU
}
