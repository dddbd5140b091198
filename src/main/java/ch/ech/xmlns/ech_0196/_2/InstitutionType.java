package ch.ech.xmlns.ech_0196._2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for institutionType complex type: the bank that issued the statement.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "institutionType", propOrder = {})
public class InstitutionType {

    @XmlAttribute(name = "name")
    protected String name;

    public String getName() {
        return name;
    }
}
