package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

/** Java class for existsResponse complex type, base of the exists types. */
public class ExistsResponse extends Response {
}
