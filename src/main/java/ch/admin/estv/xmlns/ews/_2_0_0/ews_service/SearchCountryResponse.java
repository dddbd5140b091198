/*
 * Wraps the countries that searchCountry returns, on top of the fields inherited from
 * SearchResponse.
 */
package ch.admin.estv.xmlns.ews._2_0_0.ews_service;

import ch.admin.estv.xmlns.ictax._2_0_0.ictax.Country;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** Java class for searchCountryResponse complex type: a country per id and language. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchCountryResponse")
public class SearchCountryResponse extends SearchResponse {

  protected List<Country> country;

  /**
   * Never returns null. An absent country list becomes an empty live list, which later calls
   * share.
   */
  public List<Country> getCountry() {
    if (country == null) {
      country = new ArrayList<>();
    }
    return this.country;
  }
}
