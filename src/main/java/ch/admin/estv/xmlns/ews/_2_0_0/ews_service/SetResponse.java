package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

/** Java class for setResponse complex type, base of the set types. */
public class SetResponse extends Response {
}
