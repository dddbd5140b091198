package ch.talterio.kursliste.implement._2_0_0.ews;

import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchExchangeRateYearEndResponse;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchSecurityResponse;
import ch.admin.estv.xmlns.ictax._2_0_0.ictax.CurrencyNote;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.Currency;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.ExchangeRate;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Die Waehrungen mit Jahresendkurs aus den Antworten des Web-Service, wie sie die lokale Kursliste liefert.
 */
public class CurrencyWExRateBuilder {

	/** Die Sprachen der Kursliste. */
	private static final String[] LANGUAGES = { "de", "fr", "it", "en" };

	/** Die Waehrungen je Sprache mit ihrem Jahresendkurs fuer die Stueckelung der Waehrung (null ohne Kurs). */
	public static Collection<CurrencyWExRate> createCurrencyNotes(SearchExchangeRateYearEndResponse response) {
		Map<String, ExchangeRate> rates = new HashMap<String, ExchangeRate>();
		for (ExchangeRate rate : response.getExchangeRate()) {
			rates.put(rate.getCurrency(), rate);
		}
		Collection<CurrencyWExRate> currencies = new ArrayList<CurrencyWExRate>();
		for (Currency c : response.getCurrency()) {
			ExchangeRate rate = rates.get(c.getCurrency());
			int denomination = c.getDenomination().intValue();
			Double value = rate == null ? null
					: Double.valueOf(rate.getValue().doubleValue() * denomination / rate.getDenomination().intValue());
			currencies.add(new CurrencyWExRate(c.getId().longValue(), c.getCurrency(), c.getLang(), c.getName(), value,
					denomination));
		}
		return currencies;
	}

	/** Die als Wertschrift gefuehrten Waehrungen (Token): ihr Name gilt in allen Sprachen, der Steuerwert als Kurs. */
	public static Collection<CurrencyWExRate> createCurrencyNotes(SearchSecurityResponse response) {
		Collection<CurrencyWExRate> currencies = new ArrayList<CurrencyWExRate>();
		for (CurrencyNote note : response.getCurrencyNote()) {
			Double value = note.getYearend() == null || note.getYearend().getTaxValueCHF() == null ? null
					: Double.valueOf(note.getYearend().getTaxValueCHF().doubleValue());
			for (String lang : LANGUAGES) {
				currencies.add(new CurrencyWExRate(note.getId().longValue(), note.getCurrency(), lang, note.getSecurityName(),
						value, 1));
			}
		}
		return currencies;
	}
}
