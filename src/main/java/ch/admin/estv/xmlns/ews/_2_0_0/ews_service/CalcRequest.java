package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import javax.xml.bind.annotation.XmlType;

/** Java class for calcRequest complex type, base of the calc requests. */
@XmlType(name = "calcRequest")
public class CalcRequest extends Request {
}
