package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

/** Java class for searchCapitalisationRateRequest complex type (not used by the program). */
public class SearchCapitalisationRateRequest extends SearchRequest {
}
