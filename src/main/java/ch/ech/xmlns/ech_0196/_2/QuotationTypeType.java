package ch.ech.xmlns.ech_0196._2;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for quotationTypeType: quoted per piece or in percent of the nominal value.
 */
@XmlType(name = "quotationTypeType")
@XmlEnum
public enum QuotationTypeType {

    PIECE,
    PERCENT
}
