/*
 * Wraps the repeated liabilityAccount elements as LiabilityAccountType objects in document order.
 */
package ch.ech.xmlns.ech_0196._2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listOfLiabilitiesType complex type: the debts with their totals.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listOfLiabilitiesType", propOrder = {"liabilityAccount"})
public class ListOfLiabilitiesType {

    protected List<LiabilityAccountType> liabilityAccount;

    // Creates the list on first use and then returns that same live list; with no liabilityAccount
    // element read, the first call yields an empty list rather than null.
    public List<LiabilityAccountType> getLiabilityAccount() {
        if (liabilityAccount == null) {
            liabilityAccount = new ArrayList<LiabilityAccountType>();
        }
        return this.liabilityAccount;
    }
}
