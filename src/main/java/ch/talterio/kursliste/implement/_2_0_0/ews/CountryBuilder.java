/*
 * Turns each country entry of a web-service answer into a local Country. It keeps id, language,
 * country code and name, in response order and one object per entry.
 */
package ch.talterio.kursliste.implement._2_0_0.ews;

import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchCountryResponse;
import ch.talterio.kursliste.implement._2_0_0.db.Country;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Die Laender (je Sprache) einer Antwort des Web-Service.
 */
public class CountryBuilder {

	public static Collection<Country> createCountries(SearchCountryResponse response) {
		Collection<Country> countries = new ArrayList<Country>();
		for (ch.admin.estv.xmlns.ictax._2_0_0.ictax.Country c : response.getCountry()) {
			// Each entry is copied field by field, with no merging of languages or duplicate ids.
			countries.add(new Country(c.getId(), c.getLang(), c.getCountry(), c.getName()));
		}
		return countries;
	}
}
