/*
 * Serves securities, currencies, countries, exchange rates and income calculations for the
 * configured tax year by calling a SOAP web service, while delegating country tax-table lookups
 * (the PaSta and licence-fee methods) to a database reader passed in at construction. The
 * constructor and each currency reload call refreshEws, which builds the port, sets timeouts and
 * installs handlers that add a WS-Security UsernameToken header and, when debug logging is on, log
 * every message. Currency and country lists are cached in fields after the first successful
 * service call, and later lookups search those cached lists. Sign texts are not fetched on their
 * own: they are collected per language as a side effect of security searches and served from that
 * map afterwards.
 */
package ch.talterio.kursliste.implement._2_0_0.ews;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.table.RowValues;
import ch.talterio.jfw.util.date.DateCalendar;
import ch.talterio.jfw.list.ListEntry;
import ch.talterio.jfw.list.EntryList;
import ch.talterio.kursliste.KlNothingFoundException;
import ch.talterio.kursliste.KlSearchRequest;
import ch.talterio.kursliste.implement.AbstractKurslistenReader;
import ch.talterio.kursliste.implement.KlException;
import ch.talterio.kursliste.implement._2_0_0.db.Country;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;
import ch.talterio.kursliste.implement._2_0_0.db.ExchangeRate;
import ch.talterio.kursliste.implement._2_0_0.db.KlKurslistenReader;
import ch.talterio.kursliste.implement._2_0_0.db.PaSta;
import ch.talterio.kursliste.implement._2_0_0.db.Security_View;
import ch.talterio.kursliste.implement._2_0_0.db.Sign;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.CalcSecurityRequest;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.CalcSecurityResponse;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.Ews;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.EwsService;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchCountryRequest;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchCountryResponse;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchExchangeRateRequest;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchExchangeRateResponse;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchExchangeRateYearEndRequest;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchExchangeRateYearEndResponse;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchSecurityRequest;
import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchSecurityResponse;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.SecurityTypeESTV;

import com.sun.org.apache.xerces.internal.jaxp.datatype.XMLGregorianCalendarImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;
import javax.xml.ws.soap.SOAPFaultException;

import org.apache.log4j.Logger;

public class EWertschriftenReader16 extends AbstractKurslistenReader {

	/**
	 * Instance initialisers run before the constructor body, so these settings values are already
	 * read when the constructor calls refreshEws; later changes to the settings do not reach these
	 * fields.
	 */
	final String SERVICE_USERNAME = AppSession.getInstance().getSettings().getServiceUsername();
	final String SERVICE_PW = AppSession.getInstance().getSettings().getServicePassword();
	final String SERVICE_DOMAIN = AppSession.getInstance().getSettings().getServiceDomain();
	final BigInteger SERVICE_MAX_COUNT = AppSession.getInstance().getSettings().getServiceMaxCount();
	final BigInteger SERVICE_MAX_RESULTS = new BigInteger("100");
	final BigInteger SERVICE_STARTS_WITH = new BigInteger("1");
	final String COMPATIBLE_KURSLISTE = "2.0.0";
	final String COMPATIBLE_KURSLSITE_SERVICE = "2.0.0";
	final String COMPATIBLE_EWS = "2.0.0";
	final String COMPATIBLE_EWS_SERVICE = "2.0.0";
	
	static Logger logger = Logger.getLogger("kursliste.implement.eWertschriftenReader16");

	private KlKurslistenReader dbReader;
	private EntryList allCurrencyNotes = null;
	private EntryList allCountries = null;
	private EntryList allCountriesExceptSwiss = null;
	/**
	 * Outer key is a language code, inner key a sign code; filled only by getValorsBy, so it is
	 * empty until a security search has returned results.
	 */
	private HashMap<String, HashMap<String, Sign>> signs = new HashMap<String, HashMap<String, Sign>>();
	private EwsService ewsService = null;
	private Ews ews = null;

	public EWertschriftenReader16(KlKurslistenReader dbReader) {
		super();
		this.dbReader = dbReader;
		refreshEws();
	}

	@Override
	public boolean isConnected() {
		return true;
	}

	@Override
	public void shutdown() {
	}

	@Override
	public String getVersion() {
		// Appends the current date and time, formatted in the default locale, so the value differs
		// on every call.
		return COMPATIBLE_KURSLISTE + "_" + DateFormat.getDateTimeInstance().format(new Date());
	}

	@Override
	public String getVersionDateless() {
		return COMPATIBLE_KURSLISTE;
	}

	@Override
	public String getDataSource() {
		return "2";
	}
	
	@Override
	public int getJahr() {
		return AppSession.getInstance().getSettings().getYear();
	}

	@Override
	public String getErzeugungsDatum() {
		// TODO Was heisst "Erzeugungsdatum, wenn Live?
		return DateFormat.getDateTimeInstance().format(new Date());
	}

	@Override
	public boolean isAvailable(int year) {
		int currentYear = AppSession.getInstance().getSettings().getYear();
		// Accepts only the configured year and the year before it, for example 2021 and 2020 when
		// the settings year is 2021.
		if (currentYear == year || (currentYear - 1) == year)
			return true;
		else
			return false;
	}
	
	@Override
	public Collection<Security_View> getValorsBy(KlSearchRequest request) throws KlException {
		// Paging limits come from the instance fields: the maximum count from settings, at most
		// 100 results per page, starting at 1.
		SearchSecurityRequest searchRequest = SearchSecurityRequestBuilder.buildSearchSecurityRequest(SERVICE_DOMAIN,
				SERVICE_MAX_COUNT, SERVICE_MAX_RESULTS, SERVICE_STARTS_WITH, getJahr(), request);

		SearchSecurityResponse response = null;
		try {
			response = ews.searchSecurity(searchRequest);
		} catch (SOAPFaultException e) {
			// A service fault is reported to callers as "nothing found", the same as an empty
			// response, and the fault detail only reaches the log.
			logger.error("EWS could not finish SecurityRequest (" + e.getFault().getFaultString() + ")", e);
			throw new KlNothingFoundException("_Kursliste.NoMatch");
		}
		if (response == null) {
			throw new KlNothingFoundException("_Kursliste.NoMatch");
		}

		Collection<Security_View> securityViews = SecurityViewBuilder.createSecurityViews(response);

		Collection<Sign> singValues = SignBuilder.createSigns(response);
		// Each sign is stored under its language, and the first sign seen for a code wins, so
		// later searches never overwrite a cached sign text.
		for (Sign sign : singValues) {
			if (this.signs.get(sign.getLang()) == null) {
				this.signs.put(sign.getLang(), new HashMap<String, Sign>());
			}
			if (!this.signs.get(sign.getLang()).containsKey(sign.getSign())) {
				this.signs.get(sign.getLang()).put(sign.getSign(), sign);
			}
		}

		return securityViews;
	}

	// TODO: Nicht die Instrument Methoden sondern die CurrencyNoteMethoden verwenden

	@Override
	public EntryList getAllCurrencies(Locale locale) {
		// The list is rebuilt when it is missing or holds fewer than two entries; since Swiss
		// francs are always added, a result holding nothing else is fetched again on the next
		// call. The cached list is returned unchanged whatever locale a later caller passes.
		if (allCurrencyNotes == null || allCurrencyNotes.size() < 2) {
			if (locale == null) {
				locale = Locale.getDefault();
			}

			allCurrencyNotes = new EntryList();

			// get All EUR, USD, GBP
			XMLGregorianCalendar calendar = new XMLGregorianCalendarImpl();
			calendar.setYear(getJahr());

			// Recreates the port and repeats its initial country request before each reload; a
			// failure there propagates out of this method.
			refreshEws();

			ListEntry capiterEur = null;
			ListEntry capiterUsd = null;
			ListEntry capiterGpb = null;

			SearchExchangeRateYearEndRequest searchRequest = new SearchExchangeRateYearEndRequest();
			searchRequest.setYear(calendar);
			searchRequest.setDomain(SERVICE_DOMAIN);
			// Year-end rates use a fixed limit of 1000 for both results and count, not the
			// settings-based limits used for security searches.
			searchRequest.setMaxResults(new BigInteger("1000"));

			// TODO: Compatible with SearchRequestConstants than
			// SearchSecurityRequestBuilder
			searchRequest.setMaxCount(new BigInteger("1000"));
			searchRequest.setStartWith(SERVICE_STARTS_WITH);
			searchRequest.setDeleted(false);

			SearchExchangeRateYearEndResponse response = null;
			try {
				response = ews.searchExchangeRateYearEnd(searchRequest);
			} catch (SOAPFaultException e) {
				logger.error("EWS could not finish InstrumentRequest (" + e.getFault().getFaultString() + ")", e);
				throw e;
			}
			// Returns the just-created empty list without Swiss francs, so its size of 0 makes the
			// next call try again.
			if (response == null) {
				return allCurrencyNotes;
			}

			Collection<CurrencyWExRate> currencies = CurrencyWExRateBuilder.createCurrencyNotes(response);
			for (CurrencyWExRate currencyWExRate : currencies) {
				// While the previous year's year-end is open, a missing year-end value is replaced
				// by 1 so the currency stays selectable; otherwise currencies without a value are
				// skipped.
				if (AppSession.getInstance().getSettings().isYearEndOpen(getJahr() - 1)){
					if(currencyWExRate.getValue() == null){
						// no setter for value, so a fake year end value is set via reflection
						try{
							// The value field is written through reflection, so renaming that
							// field in CurrencyWExRate would turn this into the runtime exception
							// below.
							Field field = CurrencyWExRate.class.getDeclaredField("value");
							field.setAccessible(true);
							field.set(currencyWExRate,new Double(1));
							field.setAccessible(false);
						} catch(Exception e){
							throw new RuntimeException("Could not fill Yearend of CurrencyNoteView while adding FAKE yearend");
						}
					}
				} else{
					if(currencyWExRate.getValue() == null)
						continue;
				}
				
				// Entries come once per language; only those whose language matches the locale's
				// language code are kept.
				if (currencyWExRate.getLang().equalsIgnoreCase(locale.getLanguage())) {
					if (isCurrencyCodeIgnored(currencyWExRate.getCurrency()))
						continue;

					ListEntry capiter = new ListEntry(currencyWExRate.getId().intValue(), currencyWExRate.getName(),
							currencyWExRate.getCurrency(), currencyWExRate);
					// The three major currencies are held aside so they can be placed at the top
					// later, and they are kept even when getNewerCurrencyCode maps their code
					// elsewhere.
					if (currencyWExRate.getCurrency().equals("EUR")) {
						capiterEur = capiter;
					} else if (currencyWExRate.getCurrency().equals("USD")) {
						capiterUsd = capiter;
					} else if (currencyWExRate.getCurrency().equals("GBP")) {
						capiterGpb = capiter;
					// Add all other currencies
					} else if (getNewerCurrencyCode(currencyWExRate.getCurrency()).equalsIgnoreCase(currencyWExRate.getCurrency())){
						allCurrencyNotes.add(capiter);
					}
				}
			}

			
			
			// get the listed crypto currencies from the currency notes
			SearchSecurityRequest searchCurrencyRequest = new SearchSecurityRequest();
			searchCurrencyRequest.setYear(calendar);
			searchCurrencyRequest.setDomain(SERVICE_DOMAIN);
			searchCurrencyRequest.setMaxResults(new BigInteger("1000"));
			searchCurrencyRequest.setMaxCount(new BigInteger("1000"));
			searchCurrencyRequest.setStartWith(SERVICE_STARTS_WITH);
			searchCurrencyRequest.setDeleted(false);
			searchCurrencyRequest.getSecurityType().add(SecurityTypeESTV.CURRNOTE_TOKEN);
			
			SearchSecurityResponse currencyResponse = null;
			try {
				currencyResponse = ews.searchSecurity(searchCurrencyRequest);
			} catch (SOAPFaultException e) {
				logger.error("EWS could not finish SecurityRequest Currnotes (" + e.getFault().getFaultString() + ")", e);
				throw e;
			}

			// Unlike the year-end search above, this response is not checked for null before being
			// handed to the builder.
			Collection<CurrencyWExRate> currenciesToken = CurrencyWExRateBuilder.createCurrencyNotes(currencyResponse);
			for (CurrencyWExRate currencyWExRate : currenciesToken) {
				if (AppSession.getInstance().getSettings().isYearEndOpen(getJahr() - 1)){
					if(currencyWExRate.getValue() == null){
						try{
							Field field = CurrencyWExRate.class.getDeclaredField("value");
							field.setAccessible(true);
							field.set(currencyWExRate,new Double(1));
							field.setAccessible(false);
						} catch(Exception e){
							throw new RuntimeException("Could not fill Yearend of CurrencyNoteView while adding FAKE yearend");
						}
					}
				} else{
					if(currencyWExRate.getValue() == null)
						continue;
				}
				
				if (currencyWExRate.getLang().equalsIgnoreCase(locale.getLanguage())) {
					if (isCurrencyCodeIgnored(currencyWExRate.getCurrency()))
						continue;
					
					// Only the listed crypto currencies
					if(Arrays.asList("XEM","XRP","TRX","BCH","BTC","LTC","XLM","IOT","ETH","ADA").contains(currencyWExRate.getCurrency().toUpperCase())){
					
						ListEntry capiter = new ListEntry(currencyWExRate.getId().intValue(), currencyWExRate.getName(),
							currencyWExRate.getCurrency(), currencyWExRate);
						 if (getNewerCurrencyCode(currencyWExRate.getCurrency()).equalsIgnoreCase(currencyWExRate.getCurrency())){
							
							allCurrencyNotes.add(capiter);
						}
					}
				}
			}

			// Each entry is inserted at index 0 in reverse order, so the list ends up as CHF, EUR,
			// USD, GBP, then the other currencies and tokens in response order.
			if (capiterGpb != null)
				allCurrencyNotes.add(0, capiterGpb);

			if (capiterUsd != null)
				allCurrencyNotes.add(0, capiterUsd);

			if (capiterEur != null)
				allCurrencyNotes.add(0, capiterEur);

			// Adding CHF
			CurrencyWExRate tmpCapiterChf = new CurrencyWExRate.CurrencyCHF(locale);
			ListEntry capiterChf = new ListEntry(tmpCapiterChf.getId().intValue(),tmpCapiterChf.getName(),tmpCapiterChf.getCurrency(), tmpCapiterChf);
			allCurrencyNotes.add(0, capiterChf);
		}
		return allCurrencyNotes;
	}

	@Override
	public CurrencyWExRate getCurrencyByIsoCode(Locale locale, String isoCode) {
		// The requested code is first mapped through getNewerCurrencyCode, so asking for a code
		// that has been replaced returns the entry of its successor.
		String currencyCode = getNewerCurrencyCode(isoCode);
		EntryList allCurrencyNotes = getAllCurrencies(locale);
		for (int i = 0; i < allCurrencyNotes.getSize(); i++) {
			CurrencyWExRate currencyNote = (CurrencyWExRate) ((ListEntry) allCurrencyNotes.get(i)).getData();
			// Exact, case-sensitive comparison against the cached list, which getAllCurrencies may
			// reload first.
			if (currencyNote.getCurrency().equals(currencyCode))
				return currencyNote;
		}
		logger.warn("Kein CurrencyNote_View gefunden f\u00fcr isoCode " + currencyCode);
		return null;
	}

	@Override
	public CurrencyWExRate getCurrencyByIsoCode(String isoCode) {
		return getCurrencyByIsoCode(null, isoCode);
	}

	@Override
	public CurrencyWExRate getCurrencyById(Locale languate, int id) {
		EntryList allCurrencies = getAllCurrencies(languate);
		ListEntry entry = allCurrencies.getFromKey(id);
		// An unknown id falls back to the Swiss franc entry instead of returning null.
		return (CurrencyWExRate) (entry != null ? entry : allCurrencies.getFromKey(CurrencyWExRate.CURRENCY_SWITZERLAND_ID)).getData();
	}

	@Override
	public CurrencyWExRate getCurrencyById(int id) {
		return getCurrencyById(null, id);
	}

	@Override
	public EntryList getAllCountries(Locale locale) {
		if (locale == null) {
			locale = Locale.getDefault();
		}
		
		// The cache is filled once, with names in the language of the first locale used; later
		// calls return it whatever locale they pass.
		if (allCountries == null) {
			SearchCountryRequest searchRequest = new SearchCountryRequest();
			searchRequest.setDomain(SERVICE_DOMAIN);

			SearchCountryResponse response = null;
			try {
				response = ews.searchCountry(searchRequest);
			} catch (SOAPFaultException e) {
				logger.error("EWS could not finish CountryRequest (" + e.getFault().getFaultString() + ")", e);
				allCountries = null;
				throw e;
			}
			if (response == null) {
				// With an empty response the field is still null here, so callers receive null and
				// the next call asks the service again.
				return allCountries;
			}
			// Built in a local list and assigned to the field only at the end, so a failure while
			// building leaves the field null.
			EntryList allCountries = new EntryList();
			ListEntry capiterSchweiz = null;
			Collection<Country> countries = CountryBuilder.createCountries(response);
			for (Country country : countries) {
				ListEntry capiter = new ListEntry(country.getId().intValue(), country.getName(), country.getCountry(), country);
				
				if (country.getLang().equalsIgnoreCase(locale.getLanguage())) {
					
					if (country.getCountry().equals("CH")) {
						capiterSchweiz = capiter;
					} else {
						
						allCountries.add(capiter);
					}
				}
			}
			// Switzerland is kept out of the loop and inserted at the front, so it is always the
			// first entry when the service returns it.
			if (capiterSchweiz != null)
				allCountries.add(0, capiterSchweiz);
			
			// replace cached list
			this.allCountries = allCountries;
		}
		return this.allCountries;
	}

	@Override
	public EntryList getAllCountriesNoSwitzerland(Locale locale) {
		if (locale == null) {
			locale = Locale.getDefault();
		}
		// Derived once from the cached country list and then reused, so it keeps the language of
		// the locale used on its first call.
		if (allCountriesExceptSwiss == null) {
			EntryList allCountries = getAllCountries(locale);
			EntryList allCountriesEX = new EntryList(); 

			for (Iterator<ListEntry> i = allCountries.iterator(); i.hasNext();) {
				ListEntry capiter = i.next();
				if (!((Country) capiter.getData()).getCountry().equals("CH"))
					allCountriesEX.add(capiter);
			}
			allCountriesExceptSwiss = allCountriesEX;
		}

		return allCountriesExceptSwiss;
	}

	@Override
	public long getCountryIdByIsoCode(Locale languate, String isoCode) {
		// Fails with a NullPointerException when getCountryByIsoCode finds no match, since its
		// null result is dereferenced.
		return getCountryByIsoCode(languate, isoCode).getId();
	}

	@Override
	public Country getCountryByIsoCode(String isoCode) {
		return getCountryByIsoCode(null, isoCode);
	}
	
	@Override
	public Country getCountryByIsoCode(Locale languate, String isoCode) {
		if (languate == null) {
			languate = Locale.getDefault();
		}
		for (Iterator<ListEntry> i = getAllCountries(languate).iterator(); i.hasNext();) {
			ListEntry capiter = i.next();
			Country country = (Country) capiter.getData();
			// Matching ignores case, so "ch" and "CH" both find Switzerland.
			if (country.getCountry().equalsIgnoreCase(isoCode)) {
				return country;
			}
		}
		return null;
	}
	
	@Override
	public Sign getSign(Locale languate, String sign_code) {
		
		if (languate == null) {
			languate = Locale.getDefault();
		}
		// Only signs seen in earlier getValorsBy results can be returned; an unknown language or
		// code gives null.
		if(signs.containsKey(languate.getLanguage()) && signs.get(languate.getLanguage()).containsKey(sign_code)){
			return signs.get(languate.getLanguage()).get(sign_code);
		}
		return null;
	}

	@Override
	public ExchangeRate getExchangeRateBy(String currency, DateCalendar referenceDate) {
		SearchExchangeRateRequest searchRequest = new SearchExchangeRateRequest();
		searchRequest.setDomain(SERVICE_DOMAIN);
		XMLGregorianCalendar calendar = new XMLGregorianCalendarImpl();
		calendar.setYear(getJahr());
		searchRequest.setYear(calendar);
		
		searchRequest.setMaxResults(SERVICE_MAX_RESULTS);
		// Rates use the shared paging limits, unlike the fixed limits of 1000 used in
		// getAllCurrencies.
		searchRequest.setMaxCount(SERVICE_MAX_COUNT);
		searchRequest.setStartWith(SERVICE_STARTS_WITH);
		searchRequest.getCurrency().add(currency);
		try {
			searchRequest.setReferenceDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(referenceDate));
		} catch (DatatypeConfigurationException e1) {
			logger.error("Could not convert to XMLGregorianCalaender");
			return null;
		}

		SearchExchangeRateResponse response = null;
		try {
			// A fault here is only logged and leaves the response null, so this method returns
			// null instead of throwing.
			response = ews.searchExchangeRate(searchRequest);
		} catch (SOAPFaultException e) {
			logger.error("EWS could not finish ExchangeRateRequest (" + e.getFault().getFaultString() + ")", e);
		}
		if (response == null) {
			return null;
		}

		Collection<ExchangeRate> rates = ExchangeRateBuilder.createExchangeRate(response);
		for (ExchangeRate exchangeRate : rates) {
			// The service may return several rates; only one with the exact currency code and a
			// date equal to the reference date's time is returned, so a reference date with a time
			// part other than the rate's date finds nothing.
			if (exchangeRate.getCurrency().equals(currency) && exchangeRate.getDate().equals(referenceDate.getTime())) {
				return exchangeRate;
			}
		}

		return null;
	}

	@Override
	public double getExchangeRateValueBy(String currency, DateCalendar referenceDate) {
		ExchangeRate exchangeRate = getExchangeRateBy(currency, referenceDate);
		CurrencyWExRate currencyNote = getCurrencyByIsoCode(currency);
		// Any missing rate, zero rate or unknown currency yields 0 rather than an exception.
		if (exchangeRate == null || exchangeRate.getValue() == null || exchangeRate.getValue().doubleValue() == 0d
				|| currencyNote == null) {
			return 0d;
		}

		double relation = 1;
		if (exchangeRate.getDenomination().intValue() != currencyNote.getDenomination()) {
			// Rescales to the denomination of the cached currency entry: for a rate of 0.9 quoted
			// per 1 unit and a currency entry with denomination 100, relation is 100 / 1 = 100 and
			// the result is 90.
			relation = (double) (currencyNote.getDenomination()) / exchangeRate.getDenomination().intValue();
		}
		return exchangeRate.getValue().doubleValue() * relation;
	}

	@Override
	public PaSta getPaStaByCountry(String countryCode) {
		return dbReader.getPaStaByCountry(countryCode);
	}

	@Override
	public PaSta getLizenzgebuehrenByCountry(String countryCode) {
		return dbReader.getLizenzgebuehrenByCountry(countryCode);
	}

	@Override
	public double getPaStaValue(String countryCode, int year) {
		return dbReader.getPaStaValue(countryCode, year);
	}

	@Override
	public String getPaStaMessage(String countryCode, int year, boolean overEU) {
		return dbReader.getPaStaMessage(countryCode, year, overEU);
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean calculateIUP(RowValues rowValues) throws KlException {
		// Starts from the current date and replaces only the year with the configured tax year.
		DateCalendar referenceDate = new DateCalendar();
		referenceDate.set(DateCalendar.YEAR, getJahr());
		IUPCalculator iupCalculator = new IUPCalculator();
		List<CalcSecurityRequest> requests = iupCalculator.getCalcIUPRequest(rowValues, referenceDate, SERVICE_DOMAIN);
		List<CalcSecurityResponse> responses = new ArrayList<CalcSecurityResponse>();

		if (requests == null) {
			logger.warn("Could not calculate IUP. No Transactions to process.");
			return false;
		}

		// Requests are sent one after another; a null response stops the loop and returns false
		// before any response is applied, while a fault is rethrown.
		for (CalcSecurityRequest calcSecurityRequest : requests) {
			CalcSecurityResponse calcSecurityResponse = null;
			try {
				calcSecurityResponse = ews.calcSecurity(calcSecurityRequest);
			} catch (SOAPFaultException e) {
				logger.error("EWS could not finish CalcSecurityRequest (" + e.getFault().getFaultString() + ")", e);
				throw e;
			}
			responses.add(calcSecurityResponse);
			if (calcSecurityResponse == null)
				return false;
		}

		// Remarks collected by the calculator are only written to the info log and do not change
		// the returned result.
		boolean success = iupCalculator.applyIUPResponses(responses, rowValues);

		if (iupCalculator.getRemarks().size() > 0) {
			for (String remark : iupCalculator.getRemarks())
				logger.info("IUP REMARK: " + remark);
		}

		return success;
	}

	private void refreshEws() {
		URL url = AppSession.getInstance().getSettings().getServiceUrl();
		logger.debug("Connect to eWertschriften at: " + url.toString());
		// Namespace and local name must match the service definition, or the port cannot be
		// created.
		QName qname = new QName("http://xmlns.estv.admin.ch/ews/2.0.0/ews-service", "EwsService");
		logger.debug("Qname created");
		ewsService = new EwsService(url, qname);
		logger.debug("ewsService created");
		ews = ewsService.getEwsSoap11();
		logger.debug("ews created");
		Map<String, Object> requestContext = ((BindingProvider) ews).getRequestContext();
	    // JAX-WS reference implementation properties in milliseconds: 15 seconds to connect and 40
	    // seconds for each request.
	    requestContext.put("com.sun.xml.ws.connect.timeout", 15000);
	    requestContext.put("com.sun.xml.ws.request.timeout", 40000);
	    logger.debug("refresh ews finished");

		List<Handler> handlerChain = ((BindingProvider) ews).getBinding().getHandlerChain();
		SOAPLoggingHandler soapLoggingHandler = null;
		SecurityHandler securityHandler = null;

		if (handlerChain == null) {
			handlerChain = new ArrayList<Handler>();
		} else {
			// The existing chain is searched so that refreshing never installs a second copy of
			// either handler.
			for (Handler handler : handlerChain) {
				if (handler instanceof SOAPLoggingHandler && soapLoggingHandler == null) {
					soapLoggingHandler = (SOAPLoggingHandler) handler;
				}

				if (handler instanceof SecurityHandler && securityHandler == null) {
					securityHandler = (SecurityHandler) handler;
				}
			}
		}

		// Message logging is installed only when debug logging is enabled at the time of the
		// refresh.
		if (logger.isDebugEnabled()) {
			if (soapLoggingHandler == null) {
				SOAPLoggingHandler h = new SOAPLoggingHandler();
				handlerChain.add(h);
			}
		}

		if (securityHandler == null) {
			handlerChain.add(new SecurityHandler());
		}

		((BindingProvider) ews).getBinding().setHandlerChain(handlerChain);

		// initial request against the service
		SearchCountryRequest searchRequest = new SearchCountryRequest();
		searchRequest.setDomain(SERVICE_DOMAIN);
		// The handler chain is only applied through setHandlerChain above, which is why the
		// handlers are added before this first request; a fault or connection error here
		// propagates to the caller, including the constructor.
		ews.searchCountry(searchRequest);
	}

	/**
	 * Adds a WS-Security UsernameToken with username and password to every outgoing message.
	 */
	private class SecurityHandler implements SOAPHandler<SOAPMessageContext> {

		@Override
		public boolean handleMessage(SOAPMessageContext smc) {
			Boolean outboundProperty = (Boolean) smc.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);

			// Inbound messages pass through unchanged; only outbound ones get the header.
			if (outboundProperty.booleanValue()) {
				try {
					
					SOAPEnvelope envelope = smc.getMessage().getSOAPPart().getEnvelope();
					SOAPHeader header = envelope.getHeader();
					// A message may arrive without a header element, in which case one is created
					// before the security block is added.
					if (header == null) {
						header = envelope.addHeader();
					}
					
					SOAPElement securityElement = header.addChildElement("Security", "wsse", 
							"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd");  
					SOAPElement usernameTokenElement = securityElement.addChildElement("UsernameToken", "wsse");

					SOAPElement usernameElement = usernameTokenElement.addChildElement("Username", "wsse");
					// Credentials are read from the settings on each message rather than from the
					// instance fields, so a change in the settings applies to the next request.
					usernameElement.addTextNode(AppSession.getInstance().getSettings().getServiceUsername());
					SOAPElement passwordElement = usernameTokenElement.addChildElement("Password", "wsse");
					passwordElement.addTextNode(AppSession.getInstance().getSettings().getServicePassword());
				} catch (Exception e) {
					logger.error("Could not create WSSE HEader for SOAP Message");
					// Returning false stops further handler processing of this message in the
					// JAX-WS chain, and the error is only logged.
					return false;
				}
			}
			return true;
		}

		@Override
		public boolean handleFault(SOAPMessageContext context) {
			// Returning false stops fault processing by any later handlers in the chain.
			return false;
		}

		@Override
		public Set<QName> getHeaders() {
			// nothing needs to be returned. Since only header is used
			return null;
		}

		@Override
		public void close(MessageContext context) {
		}

	}

	/**
	 * Writes every inbound and outbound message, faults included, to the debug log and lets it
	 * continue unchanged.
	 */
	private class SOAPLoggingHandler implements SOAPHandler<SOAPMessageContext> {

		@Override
		public Set<QName> getHeaders() {
			return null;
		}

		@Override
		public boolean handleMessage(SOAPMessageContext smc) {
			logToSystemOut(smc);
			return true;
		}

		@Override
		public boolean handleFault(SOAPMessageContext smc) {
			logToSystemOut(smc);
			return true;
		}

		@Override
		public void close(MessageContext messageContext) {
		}

		private void logToSystemOut(SOAPMessageContext smc) {
			Boolean outboundProperty = (Boolean) smc.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);

			if (outboundProperty.booleanValue()) {
				logger.debug("SOAP OUTBOUND MESSAGE FOLLWOS");
			} else {
				logger.debug("SOAP INBOUND MESSAGE FOLLWOS");
			}

			SOAPMessage message = smc.getMessage();
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				// The whole message is serialised into memory, so large responses produce equally
				// large log entries.
				message.writeTo(baos);
				logger.debug(baos.toString());
			} catch (Exception e) {
				logger.debug("Error while writing SOAP message");
			} finally {
				if (baos != null) {
					try {
						baos.close();
					} catch (IOException e) {
					}
				}

			}

		}

	}
}
