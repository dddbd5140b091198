package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import javax.xml.bind.annotation.XmlType;

/** Java class for response complex type, base of the answers. */
@XmlType(name = "response")
public class Response {
}
