package ch.ech.xmlns.ech_0196._2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for accompanyingLetterType complex type (its content is not read by the import).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "accompanyingLetterType")
public class AccompanyingLetterType {
}
