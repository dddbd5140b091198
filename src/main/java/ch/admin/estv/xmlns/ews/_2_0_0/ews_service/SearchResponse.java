package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import javax.xml.bind.annotation.XmlType;

/** Java class for searchResponse complex type, base of the search answers. */
@XmlType(name = "searchResponse")
public class SearchResponse extends Response {
}
