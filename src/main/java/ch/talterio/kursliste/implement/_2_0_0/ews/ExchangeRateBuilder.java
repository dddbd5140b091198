/*
 * Turns the daily exchange rates of a web-service answer into local ExchangeRate objects, one per
 * entry and in response order. The XML date becomes a Date through toDate.
 */
package ch.talterio.kursliste.implement._2_0_0.ews;

import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchExchangeRateResponse;
import ch.talterio.kursliste.implement._2_0_0.db.ExchangeRate;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Die Tageskurse einer Antwort des Web-Service.
 */
public class ExchangeRateBuilder extends AbstractEntityBuilder {

	public static Collection<ExchangeRate> createExchangeRate(SearchExchangeRateResponse response) {
		Collection<ExchangeRate> rates = new ArrayList<ExchangeRate>();
		for (ch.admin.estv.xmlns.ictax._2_0_0.kursliste.ExchangeRate r : response.getExchangeRate()) {
			// A missing XML date becomes a null Date. Value and denomination pass through
			// unchanged.
			rates.add(new ExchangeRate(r.getId(), r.getCurrency(), toDate(r.getDate()), r.getValue(),
					r.getDenomination()));
		}
		return rates;
	}
}
