package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

/** Java class for searchDA1RateRequest complex type (not used by the program). */
public class SearchDA1RateRequest extends SearchRequest {
}
