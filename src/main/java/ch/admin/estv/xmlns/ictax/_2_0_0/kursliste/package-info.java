/**
 * Makes the kursliste namespace the default for JAXB types in this package, with
 * namespace-qualified elements.
 */
@XmlSchema(namespace = "http://xmlns.estv.admin.ch/ictax/2.0.0/kursliste", elementFormDefault = XmlNsForm.QUALIFIED)
package ch.admin.estv.xmlns.ictax._2_0_0.kursliste;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
