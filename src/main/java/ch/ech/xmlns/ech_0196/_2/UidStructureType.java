/*
 * Binds a two-part identifier as child elements in the eCH-0097/2 namespace, which overrides the
 * package default, with the category written before the number and both read through getters only.
 */
package ch.ech.xmlns.ech_0196._2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for uidStructureType (eCH-0097): the enterprise identification number of the issuer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uidStructureType", namespace = "http://www.ech.ch/xmlns/eCH-0097/2", propOrder = {
    "uidOrganisationIdCategorie",
    "uidOrganisationId"
})
public class UidStructureType {

    @XmlElement(namespace = "http://www.ech.ch/xmlns/eCH-0097/2", required = true)
    protected UidOrganisationIdCategorieType uidOrganisationIdCategorie;
    // A primitive int, so it is 0 until set, can never be null, and is always marshalled.
    @XmlElement(namespace = "http://www.ech.ch/xmlns/eCH-0097/2")
    protected int uidOrganisationId;

    public UidOrganisationIdCategorieType getUidOrganisationIdCategorie() {
        return uidOrganisationIdCategorie;
    }

    public int getUidOrganisationId() {
        return uidOrganisationId;
    }
}
