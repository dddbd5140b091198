package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

/** Java class for calcResponse complex type, base of the calc types. */
public class CalcResponse extends Response {
}
