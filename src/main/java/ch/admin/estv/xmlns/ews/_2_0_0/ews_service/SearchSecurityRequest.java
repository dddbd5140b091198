package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import javax.xml.bind.annotation.XmlType;

/** Java class for searchSecurityRequest complex type: the criteria of the all-scopes search. */
@XmlType(name = "searchSecurityRequest")
public class SearchSecurityRequest extends SearchSecurityAllScopesRequest {
}
