package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.Currency;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.ExchangeRate;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for searchExchangeRateYearEndResponse complex type: the currencies (a name per language)
 * and the year-end rates; a currency without a rate has none in the list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchExchangeRateYearEndResponse", propOrder = {"currency", "exchangeRate"})
public class SearchExchangeRateYearEndResponse extends SearchResponse {

  protected List<Currency> currency;
  protected List<ExchangeRate> exchangeRate;

  public List<Currency> getCurrency() {
    if (currency == null) {
      currency = new ArrayList<>();
    }
    return this.currency;
  }

  public List<ExchangeRate> getExchangeRate() {
    if (exchangeRate == null) {
      exchangeRate = new ArrayList<>();
    }
    return this.exchangeRate;
  }
}
