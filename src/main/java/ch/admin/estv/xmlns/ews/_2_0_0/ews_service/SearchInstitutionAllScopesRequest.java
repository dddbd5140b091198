package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

/** Java class for searchInstitutionAllScopesRequest complex type (not used by the program). */
public class SearchInstitutionAllScopesRequest extends SearchRequest {
}
