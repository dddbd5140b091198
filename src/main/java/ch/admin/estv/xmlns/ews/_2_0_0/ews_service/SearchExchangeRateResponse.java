/*
 * Holds the exchange rates that searchExchangeRate returns, which JAXB fills as exchangeRate child
 * elements.
 */
package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.ExchangeRate;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** Java class for searchExchangeRateResponse complex type. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchExchangeRateResponse")
public class SearchExchangeRateResponse extends SearchResponse {

  protected List<ExchangeRate> exchangeRate;

  /**
   * Gives an empty list instead of null when the reply held no rate.
   */
  public List<ExchangeRate> getExchangeRate() {
    if (exchangeRate == null) {
      exchangeRate = new ArrayList<>();
    }
    return this.exchangeRate;
  }
}
