/**
 * Puts every element of this package in the EWS namespace; attributes stay unqualified.
 */
@XmlSchema(namespace = "http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", elementFormDefault = XmlNsForm.QUALIFIED)
package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
