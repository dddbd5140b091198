package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

/** Java class for taxValueType simple type (not used by the program). */
public enum TaxValueType {
}
