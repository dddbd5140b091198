/**
 * Puts the elements of this package's JAXB types in the eCH-0196/2 namespace, qualified.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.ech.ch/xmlns/eCH-0196/2", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package ch.ech.xmlns.ech_0196._2;
