package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import javax.xml.bind.annotation.XmlType;

/** Java class for searchExchangeRateYearEndRequest complex type: the currencies with their year-end rates. */
@XmlType(name = "searchExchangeRateYearEndRequest")
public class SearchExchangeRateYearEndRequest extends SearchRequest {
}
