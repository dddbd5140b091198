package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import javax.xml.bind.annotation.XmlType;

/** Java class for searchCountryRequest complex type: all countries of the Kursliste. */
@XmlType(name = "searchCountryRequest")
public class SearchCountryRequest extends SearchRequest {
}
