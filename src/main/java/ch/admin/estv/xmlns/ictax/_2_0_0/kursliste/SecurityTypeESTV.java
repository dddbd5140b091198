package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for securityTypeESTV: the type of a security in the Kursliste.
 */
@XmlType(name = "securityTypeESTV")
@XmlEnum
public enum SecurityTypeESTV {

    @XmlEnumValue("BOND.CONVERTIBLE")
    BOND_CONVERTIBLE("BOND.CONVERTIBLE"),
    @XmlEnumValue("BOND.OPTION")
    BOND_OPTION("BOND.OPTION"),
    @XmlEnumValue("CURRNOTE.TOKEN")
    CURRNOTE_TOKEN("CURRNOTE.TOKEN"),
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

    SecurityTypeESTV(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SecurityTypeESTV fromValue(String v) {
        for (SecurityTypeESTV c: SecurityTypeESTV.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
