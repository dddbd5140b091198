package ch.ech.xmlns.ech_0196._2;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for uidOrganisationIdCategorieType (eCH-0097): the prefix of the enterprise identification number.
 */
@XmlType(name = "uidOrganisationIdCategorieType", namespace = "http://www.ech.ch/xmlns/eCH-0097/2")
@XmlEnum
public enum UidOrganisationIdCategorieType {

    CHE,
    ADM;

    public String value() {
        return name();
    }
}
