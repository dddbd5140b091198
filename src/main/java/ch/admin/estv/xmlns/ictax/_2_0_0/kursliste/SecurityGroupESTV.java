package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for securityGroupESTV: the group of a security in the Kursliste.
 */
@XmlType(name = "securityGroupESTV")
@XmlEnum
public enum SecurityGroupESTV {

    BOND,
    COINBULL,
    CURRNOTE,
    DEVT,
    FUND,
    LIBOSWAP,
    OPTION,
    OTHER,
    SHARE;

    public String value() {
        return name();
    }

    public static SecurityGroupESTV fromValue(String v) {
        return valueOf(v);
    }
}
