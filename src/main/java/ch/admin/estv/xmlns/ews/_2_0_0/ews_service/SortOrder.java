package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

/** Java class for sortOrder simple type: Swiss securities first, then by institution and security name. */
public enum SortOrder {
  KSTA_ZH_CH
}
