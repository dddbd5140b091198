/*
 * Binds just two BigDecimal attributes, totalTaxValue and totalGrossRevenueB, read through getters
 * and null when absent; the class holds no nested elements.
 */
package ch.ech.xmlns.ech_0196._2;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for liabilityAccountType complex type: a debt (mortgage, loan) with its balance and interest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "liabilityAccountType", propOrder = {})
public class LiabilityAccountType {

    @XmlAttribute(name = "totalTaxValue")
    protected BigDecimal totalTaxValue;
    @XmlAttribute(name = "totalGrossRevenueB")
    protected BigDecimal totalGrossRevenueB;

    public BigDecimal getTotalTaxValue() {
        return totalTaxValue;
    }

    public BigDecimal getTotalGrossRevenueB() {
        return totalGrossRevenueB;
    }
}
