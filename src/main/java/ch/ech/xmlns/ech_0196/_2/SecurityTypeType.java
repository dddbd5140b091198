package ch.ech.xmlns.ech_0196._2;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for securityTypeType: the type of a security within its group.
 */
@XmlType(name = "securityTypeType")
@XmlEnum
public enum SecurityTypeType {

    @XmlEnumValue("BOND.CONVERTIBLE")
    BOND_CONVERTIBLE("BOND.CONVERTIBLE"),
    @XmlEnumValue("BOND.OPTION")
    BOND_OPTION("BOND.OPTION"),
    @XmlEnumValue("DEVT.COMBINEDPRODUCT")
    DEVT_COMBINEDPRODUCT("DEVT.COMBINEDPRODUCT"),
    @XmlEnumValue("DEVT.FUNDSIMILARASSET")
    DEVT_FUNDSIMILARASSET("DEVT.FUNDSIMILARASSET"),
    @XmlEnumValue("DEVT.INDEXBASKET")
    DEVT_INDEXBASKET("DEVT.INDEXBASKET"),
    @XmlEnumValue("SHARE.BONUS")
    SHARE_BONUS("SHARE.BONUS"),
    @XmlEnumValue("SHARE.COMMON")
    SHARE_COMMON("SHARE.COMMON"),
    @XmlEnumValue("SHARE.PARTCERT")
    SHARE_PARTCERT("SHARE.PARTCERT");
    private final String value;

    SecurityTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SecurityTypeType fromValue(String v) {
        for (SecurityTypeType c: SecurityTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
