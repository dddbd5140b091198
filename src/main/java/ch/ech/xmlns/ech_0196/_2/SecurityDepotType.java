/*
 * Holds the repeated security elements of a depot, read in document order into
 * SecuritySecurityType objects.
 */
package ch.ech.xmlns.ech_0196._2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for securityDepotType complex type: a depot with its securities.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "securityDepotType", propOrder = {"security"})
public class SecurityDepotType {

    protected List<SecuritySecurityType> security;

    // The first call on a null field stores a new empty list, and later calls return that same
    // list.
    public List<SecuritySecurityType> getSecurity() {
        if (security == null) {
            security = new ArrayList<SecuritySecurityType>();
        }
        return this.security;
    }
}
