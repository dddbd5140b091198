package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import javax.xml.bind.annotation.XmlType;

/** Java class for searchSecurityResponse complex type: the lists of the all-scopes answer. */
@XmlType(name = "searchSecurityResponse")
public class SearchSecurityResponse extends SearchSecurityAllScopesResponse {
}
