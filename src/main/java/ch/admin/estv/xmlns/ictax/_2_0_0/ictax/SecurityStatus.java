package ch.admin.estv.xmlns.ictax._2_0_0.ictax;

/** Java class for securityStatus simple type (not used by the program). */
public enum SecurityStatus {
}
