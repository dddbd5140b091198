package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

/** Java class for searchAttachmentRequest complex type (not used by the program). */
public class SearchAttachmentRequest extends SearchRequest {
}
