package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

/** Java class for existsRequest complex type, base of the exists types. */
public class ExistsRequest extends Request {
}
