/*
 * Binds one dated stock entry as attributes only, read through getters, where the required
 * mutation flag decides how its quantity is read.
 */
package ch.ech.xmlns.ech_0196._2;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for securityStockType complex type: a holding (mutation false) or a change of the holding (mutation true) at a date.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "securityStockType", propOrder = {})
public class SecurityStockType {

    @XmlAttribute(name = "referenceDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar referenceDate;
    // A primitive boolean, so it is false until set and can never be null, unlike the Boolean
    // blocked flag beside it.
    @XmlAttribute(name = "mutation", required = true)
    protected boolean mutation;
    @XmlAttribute(name = "quantity")
    protected BigDecimal quantity;
    // blocked is a wrapper and stays null when absent; blockingTo is an xs:date.
    @XmlAttribute(name = "blocked")
    protected Boolean blocked;
    @XmlAttribute(name = "blockingTo")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar blockingTo;

    public XMLGregorianCalendar getReferenceDate() {
        return referenceDate;
    }

    public boolean isMutation() {
        return mutation;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public XMLGregorianCalendar getBlockingTo() {
        return blockingTo;
    }
}
