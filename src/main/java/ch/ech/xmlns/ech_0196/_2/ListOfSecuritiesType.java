/*
 * Wraps the repeated depot elements, each unmarshalled into one SecurityDepotType.
 */
package ch.ech.xmlns.ech_0196._2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listOfSecuritiesType complex type: the depots with their totals.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listOfSecuritiesType", propOrder = {"depot"})
public class ListOfSecuritiesType {

    protected List<SecurityDepotType> depot;

    // Returns the backing list itself, created empty on first use; callers add depots through it
    // since no setter exists.
    public List<SecurityDepotType> getDepot() {
        if (depot == null) {
            depot = new ArrayList<SecurityDepotType>();
        }
        return this.depot;
    }
}
