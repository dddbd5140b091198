package ch.talterio.kursliste.implement._2_0_0.db;

import ch.talterio.jastine.table.RowValues;
import ch.talterio.jfw.JfwApplication;
import ch.talterio.jfw.JfwContext;
import ch.talterio.jfw.MessageDialog;
import ch.talterio.jfw.io.JfwFile;
import ch.talterio.jfw.list.EntryList;
import ch.talterio.jfw.list.ListEntry;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.date.DateCalendar;
import ch.talterio.jfw.util.StringUtils;
import ch.talterio.jfw.util.Unpacker;
import ch.talterio.kursliste.KlInvalidSearchKriteriumException;
import ch.talterio.kursliste.KlNothingFoundException;
import ch.talterio.kursliste.KlSearchRequest;
import ch.talterio.kursliste.implement.AbstractKurslistenReader;
import ch.talterio.kursliste.implement.KlException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.NoResultException;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.eclipse.persistence.exceptions.DatabaseException;

public class KlKurslistenReader extends AbstractKurslistenReader {
	final static Logger logger = Logger.getLogger("kursliste.implement.KlKurslistenReader");
	
	/**
	 * This matches names such as "kurslistendb1234-2.0.0-plain.jar": four digits, a dash, and a
	 * three-part version.
	 */
	private static final String KURSLISTEN_DB_JAR_PATTERN = "kurslistendb[0-9][0-9][0-9][0-9]-[0-9]\\.[0-9]\\.[0-9]-plain\\.jar";
	private static final String PERSISTENCE_UNIT_NAME = "kursliste";

	/**
	 * This runs at class load, before any constructor. getEmfPropertyMap exits the application if
	 * no database is found. After shutdown() the field is null, so no method that opens an
	 * EntityManager may run afterwards.
	 */
	private static EntityManagerFactory emf = Persistence.createEntityManagerFactory(PERSISTENCE_UNIT_NAME, getEmfPropertyMap());
	private Kursliste kursliste;
	private boolean connected = false;
	private EntryList allCurrencyNotes = null;
	private HashMap allCountries = new HashMap();
	private HashMap allCountriesNoSwitzerland = new HashMap();
	
	/**
	 * Test for connection. Open EntityManager and read kursliste table.
	 * Set flag if ok, log message and exit if not ok.  
	 */
	public KlKurslistenReader(){
		EntityManager em = emf.createEntityManager();
		try{
			Query q = em.createNamedQuery("findKursliste");
			// getSingleResult needs exactly one Kursliste row. NoResultException and
			// NonUniqueResultException are PersistenceExceptions, so an empty or duplicated table
			// also ends the application.
			kursliste = (Kursliste) q.getSingleResult();
			// This is set only after the row is read. All getters check it and return null, -1, 0
			// or an empty list when it is false.
			connected = true;
		}catch(DatabaseException e){
			logger.error("Database not available:", e);
			MessageDialog.show(null, "_severeError",
					new Object[]{((Object)e).getClass().getSimpleName()+": "+e.getDatabaseErrorCode()});
			JfwApplication.exit(1);
		}catch(PersistenceException e){
			// EclipseLink meldet Datenbankfehler eingepackt in eine PersistenceException
			logger.error("Database not available:", e);
			MessageDialog.show(null, "_severeError",
					new Object[]{e.getClass().getSimpleName()+": "+e.getMessage()});
			JfwApplication.exit(1);
		}finally{
			em.close();
		}
	}

	
	@Override
	public void shutdown(){
		logger.info("Closing EMF");
		emf.close();
		emf = null;
	}
	@Override
	public String getErzeugungsDatum() {
		String out = null;
		if(isConnected()){
			out = DateValue.format(kursliste.getCreationDate());
		}
		return out;
	}

	@Override
	public boolean isAvailable(int m) {
		boolean out = false;
		if(isConnected()){
			if(this.getJahr() == m){
				out = true;
			}
		}
		return out;
	}

	@Override
	public int getJahr() {
		int out = -1;
		if(isConnected()){
			out = kursliste.getYear();
		}
		return out;
	}

	@Override
	public String getVersion() {
		String out = null;
		if(isConnected()){
			out = kursliste.getVersion();
		}
		return out;
	}
	@Override
	public String getVersionDateless() {
		return this.getVersion();
	}
	@Override
	public String getDataSource() {
		return "1";
	}


	public void loadData2Cache(Locale locale) {
		// Both caches are filled in this order, and nothing happens without a connection.
		if(!this.isConnected()) return;

		logger.info("load all CurrencyNotes into cache");
		this.getAllCurrencies(locale);
		logger.info("load all Countries into cache");
		this.getAllCountries(locale);
	}
	@Override
	public boolean isConnected() {
		return this.connected;
	}

	private String buildSQLClause(KlSearchRequest search) throws KlException{
		// Where-Clause -> Wertschriftengruppe
		String SELECT = "SELECT i FROM Security_View i where ";

		// Wurden überhaupt Wertschriftengruppen angewählt?
		Collection ss= search.getSearchSecurityGroups();
		if(ss == null || ss.size() == 0)throw new KlInvalidSearchKriteriumException(JfwContext.getInstance().getText("_Kursliste.MinSelection"));
		String clause="";
		Iterator its = ss.iterator();
		while(its.hasNext()){
			SECURITYGROUP sg= (SECURITYGROUP) its.next();
			switch (sg) {
				case SHARE:clause+= "i.securityGroup = '"+SECURITYGROUP.SHARE.toString()+"' or ";
					break;
				case FUND:clause+= "i.securityGroup = '"+SECURITYGROUP.FUND.toString()+"' or ";
					break;
				case CURRNOTE:clause+= "i.securityGroup = '"+SECURITYGROUP.CURRNOTE.toString()+"' or ";
					break;
				case COINBULL:clause+= "i.securityGroup = '"+SECURITYGROUP.COINBULL.toString()+"' or ";
					break;
				case BOND:clause+= "i.securityGroup = '"+SECURITYGROUP.BOND.toString()+"' or ";
					break;
				case DEVT:clause+= "i.securityGroup = '"+SECURITYGROUP.DEVT.toString()+"' or ";
					break;
			}
		}
		if(clause.length()>0){
			// Every group adds a condition ending in " or ", so the last four characters are
			// removed. For example "i.securityGroup = 'FUND' or " becomes "i.securityGroup =
			// 'FUND'".
			clause=clause.substring(0, clause.length()-4);	// letzes or löschen
			clause="("+clause+")";
			clause=SELECT+clause;
			
			if(!search.isIgnoreWhereClause()){
				// Each addWhere4 helper returns either "" or a condition ending in " and ". The
				// string is only valid if every helper keeps that form.
				clause+=" and ";
				clause+=addWhere4ValorNumber(search);
				clause+=addWhere4Isin(search);
				clause+=addWhere4Uid(search);
				clause+=addWhere4Gesellschaft(search);
				clause+=addWhere4Currency(search);
				clause+=addWhere4DA1(search);
				clause+=addWhere4Zinssatz(search);
				clause+=addWhere4Emissionsjahr(search);
				clause+=addWhere4Rueckzahlungsjahr(search);
				// The " and " appended above is removed again when no criterion is set, so the
				// query then filters on the security groups alone. Otherwise the trailing " and "
				// of the last criterion is removed.
				clause=clause.substring(0, clause.length()-5);// letztes " and " löschen
			}
		}
		// This also catches a selection in which no group matched any case above, because the
		// clause then stays empty.
		if (clause.length() == 0)throw new KlInvalidSearchKriteriumException(JfwContext.getInstance().getText("_Kursliste.NoSelection"));
		
		String result=clause;
		logger.debug("a: " + result);

		logger.debug(result);

		return result;
	}

	/**
	 * Erstellt ein Where-Clause, über die selektierten Wertschriftengruppen. Dann werden die Where-Clauses für die allg. Suchkriterien angehängt (falls gewählt).
	 * @return JPL Ausdruck
	 * @throws KlException oops
	 */
	@Override
	public Collection<Security_View> getValorsBy(KlSearchRequest search) throws KlException {
		//	The Java Persistence query language (JPQL) is an easy-to-learn, Java Persistence API dependent language that is used to define searches against persistent entities independent of the type of data source
		
		String jpql=  buildSQLClause(search);
		logger.info(jpql);
		List l=null;

		EntityManager em = emf.createEntityManager();
		try{
			Query q = em.createQuery(jpql);
			// Wir limitieren die Rückgabe auf max. 100
			q.setMaxResults(100);
			l = q.getResultList();
			// On interrupt the list is returned before the empty check, so the caller may get an
			// empty list instead of KlNothingFoundException.
			if (Thread.currentThread().isInterrupted()){
				return l;
			}
			if(l.size() == 0){
				throw new KlNothingFoundException(JfwContext.getInstance().getText("_Kursliste.NoMatch"));
			}
		}finally{
			em.close();
		}

		return l;
	}

	private String addWhere4ValorNumber(KlSearchRequest search){
		String clause="";
		if(search.getValorNumber() != null){
			// Single quotes are doubled so the value stays one JPQL string literal.
			clause+="i.valorNumber = lower('"+String.valueOf(search.getValorNumber()).replace("'", "''")+"') and ";
		}
		return clause;
	}

	private String addWhere4Isin(KlSearchRequest search){
		String clause="";
		if(search.getIsin() != null){
			clause+="lower(i.isin) = lower('"+String.valueOf(search.getIsin()).replace("'", "''")+"') and ";
		}
		return clause;
	}

	private String addWhere4Uid(KlSearchRequest search){
		String clause="";
		if(search.getUid() != null){
			clause+="lower(i.uid) = lower('"+String.valueOf(search.getUid()).replace("'", "''")+"') and ";
		}
		return clause;
	}

	private String addWhere4Gesellschaft(KlSearchRequest search){
		String clause="";
		if(search.getInstitutionName() != null){
			String stringN = search.getInstitutionName().toUpperCase().trim();
			
			//Escaping "'", "," und Dasher
			stringN = stringN.replaceAll("\\'|-|,|\\.|\\(|\\)|\\[|\\]|:|!|\\$|\\+|&|/|\"", "");
			// A * in the String is a wildcard char.
			stringN = stringN.replaceAll("[\\*|%|_]+", "*");
			// The search starts at index 1, so a leading wildcard stays and only the first later
			// one cuts the text.
			int wcPos = stringN.indexOf("*", 1);
			// MAN *ATW* --> ich mach mal "MAN *" draus :)
			if(wcPos > 0) stringN = stringN.substring(0, wcPos);
			
			// Both strings are mapped position by position and must stay the same length and
			// order. The mapping works on the upper-cased text, for example "*Nestlé" becomes
			// "*nestle".
			String sMapped = "ABCDEFGHIJKLMNOPQRSTUVWXYZÉÈÊËÄÀÂÃÇÍÑÖÔÓÕÜÛÚ";
			String sMappedTo = 	    "abcdefghijklmnopqrstuvwxyzeeeeaaaacinoooouuu";
			for(int i=0;i<sMapped.length();i++){
				stringN = stringN.replace( sMapped.charAt(i),sMappedTo.charAt(i));
			}
			// Upper-case letters that are missing from the table are lowered here.
			stringN = stringN.toLowerCase();
		
			// A leading * gives a contains search ('%nestle%'). Without it the search is a prefix
			// search ('nestle%').
			if(stringN.startsWith("*")){
				stringN = stringN.substring(1);
				clause+="i.institutionName4Search like '%"+stringN+"%' and ";
			}else{
				clause+="i.institutionName4Search like '"+stringN+"%' and ";
			}
		}
		return clause;
	}

	private String addWhere4DA1(KlSearchRequest search){
		String clause="";
		if(search.isDA1()){
			// The DA1 flag restricts the search to non-Swiss entries.
			clause+="i.country != 'CH' and ";
		}
		return clause;
	}

	private String addWhere4Currency(KlSearchRequest search){
		String clause="";
		if(search.getCurrency() != null){
			clause+="i.currency like '%"+String.valueOf(search.getCurrency()).replace("'", "''")+"%' and ";
		}
		return clause;
	}

	private String addWhere4Zinssatz(KlSearchRequest search){
		String clause="";
		if(search.getZinssatz() != null){
			clause+="i.interestRate like '"+search.getZinssatz().toString()+"%' and ";
		}
		return clause;
	}

	private String addWhere4Emissionsjahr(KlSearchRequest search){
		String clause="";
		if(search.getEmissionsJahr() != null){
			// The year is matched as a substring of the issue date.
			clause+="i.issueDate like '%"+search.getEmissionsJahr().intValue()+"%' and ";
		}
		return clause;
	}

	private String addWhere4Rueckzahlungsjahr(KlSearchRequest search){
		String clause="";
		if(search.getRueckzahlungsJahr() != null){
			// The year is matched as a substring of the redemption date.
			clause+="i.redemptionDate like '%"+search.getRueckzahlungsJahr().intValue()+"%' and ";
		}
		return clause;
	}

	private String addWhere4Inhaberzertifikate(){
		String clause="";
		clause+="i.securityType != '"+SECURITYTYPE.SHARE_BEARERCERT+"' and ";
		return clause;
	}


	/*
	 * #################################################################
	 * ##  L o o k u p   M e t h o d e n
	 * #################################################################
	 */

	/**
	 * get countries in a valid locale with language translation
	 * @param locale java.util.Locale
	 * @return Liste mit Country als Wert, Schweiz zuerst
	 */
	@Override
	public synchronized EntryList getAllCountries(Locale locale) {
		if(!this.isConnected()){
			return new EntryList();
		}
		
		if(locale == null ){
			locale = Locale.getDefault();
		}
		
		// The empty list is cached before it is filled. If the query throws, that empty list stays
		// cached for this locale, and later calls return it without querying again.
		if(allCountries.get(locale) == null){
			// Liste sofort im Cache ablegen, wird unten befüllt
			EntryList h = new EntryList();
			allCountries.put(locale, h);
			
			List l = null;
			EntityManager em = emf.createEntityManager();
			try{
				Query q = em.createNamedQuery("findAllCountriesForLang");
				q.setParameter("lang", locale.getLanguage());
				l = q.getResultList();
			}finally{
				em.close();
			}
			
			// Länder in die Liste legen
			EntryList hCountry = new EntryList();
			for(int i=0;i<l.size();i++){
				// Null rows from the query are skipped.
				if(l.get(i) == null){
					continue;
				}
				Country c = (Country)l.get(i);
				hCountry.add(new ListEntry(c.getId().intValue(), c.getName(), c.getCountry(),c));
			}
			
			// Schweiz als erstes in den Array packen
			ListEntry[] bArray = new ListEntry[hCountry.size()];
			int arrayCounter = 0;
			for(int i=0;i<hCountry.size();i++){
				ListEntry c = (ListEntry)hCountry.get(i);
				if(c.getCode().equals("CH")){
					bArray[0] = c;
				}else{
					arrayCounter++;
					bArray[arrayCounter] = c;
				}
			}
			// alle Länder in der Reihenfolge des Arrays in die Liste legen
			for(int i=0;i<bArray.length;i++){
				h.add(bArray[i]);
			}
		}
		// The cached list itself is returned, so every caller for this locale shares the same
		// instance.
		return (EntryList)allCountries.get(locale);
	}
	
	/**
	 * @param isoCurrency String
	 * @param inDate Datum des Exchange Rates
	 * @return aktueller Exchange Rate
	 */
	@Override
	public ExchangeRate getExchangeRateBy(String isoCurrency, DateValue inDate) {
		EntityManager em = emf.createEntityManager();
		try{
			Query query = em.createNamedQuery("findExchangeRateByCurrencyAndDate");
			query.setParameter("currency", isoCurrency);
			query.setParameter("date", inDate.getTime());
			return (ExchangeRate)query.getSingleResult();
		}catch(NoResultException nre){
			// A missing rate gives null.
			return null;
		}finally{
			em.close();
		}
	}

	@Override
	public ExchangeRate getExchangeRateBy(String isoCurrency, DateCalendar date) {
		// The cast requires the passed DateCalendar to be a DateValue at runtime.
		return getExchangeRateBy(isoCurrency, (DateValue) date);
	}

	@Override
	public double getExchangeRateValueBy(String isoCurrency, DateCalendar date) {
		// The cast requires the passed DateCalendar to be a DateValue at runtime.
		return getExchangeRateValueBy(isoCurrency, (DateValue) date);
	}

	/**
	 * @param isoCurrency String
	 * @param inDate Datum vom Exchange Rate
	 * @return double mit Kurswert für angefragten isoCurrency für STK
	 */
	@Override
	public double getExchangeRateValueBy(String isoCurrency, DateValue inDate){
		ExchangeRate ch_currency = getExchangeRateBy(isoCurrency, inDate);
		CurrencyWExRate currencyNote = getCurrencyByIsoCode(isoCurrency);
		
		// A missing rate, a zero rate, or a currency absent from the cached list gives 0. This
		// also covers codes that getAllCurrencies skips.
		if (ch_currency == null || ch_currency.getValue() == null || ch_currency.getValue().doubleValue() == 0 ||
				currencyNote == null ) {
			return 0;
		}

		double result = 1;
		// The value is scaled to the denomination of the cached currency. For example, with a rate
		// of 0.95 for 1 unit and a currency denomination of 100, the factor is 100 / 1 = 100 and
		// the result is 95.0. The cast to double keeps a ratio like 1 / 100 from becoming 0.
		if(ch_currency.getDenomination().intValue() != currencyNote.getDenomination()){
			// falls die denomination nicht dir Selbe ist wie dir denomination der CurrencyNote-Prüfungen dann
			// das Verhältnis als Multiplikator bestimmen
			result = (double)currencyNote.getDenomination() / ch_currency.getDenomination().intValue();
		}
		
        return ch_currency.getValue().doubleValue() * result;
	}

	
	/**
	 * get all countries except Switzerland
	 * @return Liste der Länder
	 */
	@Override
	public synchronized EntryList getAllCountriesNoSwitzerland(Locale locale){
		if(!this.isConnected()){
			return new EntryList();
		}
		
		if(locale == null ){
			locale = Locale.getDefault();
		}
		
		if(allCountriesNoSwitzerland.get(locale) == null){
			EntryList h = new EntryList();
			allCountriesNoSwitzerland.put(locale, h);
			
			EntryList hCountries = getAllCountries(locale);
			for(int i=0;i<hCountries.size();i++){
				ListEntry b = (ListEntry)hCountries.get(i);
				if(((Country)b.getObject()).getCountry().equals("CH")){
					continue;
				}
				h.add(b);
			}
		}
		return (EntryList)allCountriesNoSwitzerland.get(locale);
	}


	
	/**
	 * Sucht ein Land über die ISO Kurzschreibweise
	 * @param isoCode String
	 * @return Country
	 */
	@Override
	public Country getCountryByIsoCode(String isoCode){
		return getCountryByIsoCode(null, isoCode);
	}

	/**
	 * Sucht ein Land über die ISO Kurzschreibweise
	 * @param lang Locale
	 * @param isoCode String
	 * @return long : id of country, 0 if country not found
	 */
	@Override
	public long getCountryIdByIsoCode(Locale lang, String isoCode){
		Country country = getCountryByIsoCode(lang, isoCode);
		if (country==null){
			return 0;
		} else {
			// The id is widened to long, and 0 means no country was found.
			return country.getId().intValue();
		}
	}
	
	/**
	 * Sucht ein Land über die ISO Kurzschreibweise
	 * @param lang Locale
	 * @param isoCode String
	 * @return Country
	 */
	@Override
	public Country getCountryByIsoCode(Locale lang, String isoCode) {
		// The code is first mapped through getNewerCountryCode, then searched linearly in the
		// cached list for the locale.
		isoCode = getNewerCountryCode(isoCode);
		if(lang == null){
			lang = Locale.getDefault();
		}
		Country out = null;
		EntryList countries = getAllCountries(lang);
		for(int i=0;i<countries.getSize();i++){
			ListEntry n = (ListEntry)countries.get(i);
			Country c = (Country)n.getObject();
			if(c.getCountry().equals(isoCode)){
				out = c;
				break;
			}
		}
		if(out==null){
			logger.warn("Kein Land gefunden für locale "+lang+" und isocode "+isoCode);
		}
		return out;
	}

	/**
	 * get all currencies, cached
	 * @return Liste mit CurrencyNote als Wert
	 */
	@Override
	public synchronized EntryList getAllCurrencies(Locale locale){
		if(locale == null){
			locale = Locale.getDefault();
		}
		if(!isConnected())
			return new CurrencyListe();
		
		// The cache is built once, not per locale, so the names come from the locale of the first
		// call.
		if (allCurrencyNotes==null){
			List cNotes=null;
			allCurrencyNotes = new CurrencyListe();
			ListEntry bEur = null;
			ListEntry bUsd = null;
			ListEntry bUk = null;
			
			EntityManager em = emf.createEntityManager();
			try{
				Query q = em.createNamedQuery("findAllCurrencies");
				q.setParameter("lang", locale.getLanguage());
				cNotes = q.getResultList();
			}finally{
				em.close();
			}
			for(int i=0;i < cNotes.size();i++){
				CurrencyWExRate currency = (CurrencyWExRate)cNotes.get(i);
				// Currencies without a value and ignored codes are left out of the list.
				if(currency.getValue() == null){
					continue;
				}
				if(isCurrencyCodeIgnored(currency.getCurrency())){
					continue;
				}
				// Jede Currency emal als ListEntry
				ListEntry b = new ListEntry(currency.getId().intValue(), currency.getName(),currency.getCurrency(),currency);
				
				// Euro, Dollar und Pfund Tempärärvariablen
				if(currency.getCurrency().equals("EUR")){
					bEur = b;
				}else if(currency.getCurrency().equals("USD")){
					bUsd = b;
				}else if(currency.getCurrency().equals("GBP")){
					bUk = b;
				}else if(getNewerCurrencyCode(currency.getCurrency()).equalsIgnoreCase(currency.getCurrency())){
					// Nur aktuelle Währungscodes übernehmen
					allCurrencyNotes.add(b);
				}
			}
			// Euro, Dollar und Pfund auf die ersten 3 Plätze schieben
			if(bUk!=null){
				allCurrencyNotes.add(0, bUk);
			}
			if(bUsd!=null){
				allCurrencyNotes.add(0, bUsd);
			}
			if(bEur!=null){
				allCurrencyNotes.add(0, bEur);
			}
			// Schweiz als Standard Währung nun dazu
			CurrencyWExRate c =  new CurrencyWExRate.CurrencyCHF(locale);
			ListEntry b =  new ListEntry(c.getId().intValue(), c.getName(), c.getCurrency(),c);
			allCurrencyNotes.add(0, b);
		}
		return allCurrencyNotes;
	}

	/**
	 * get CurrencyNote for isocode
	 * @param isoCode isocode of currency
	 * @return CurrencyNote
	 */
	@Override
	public CurrencyWExRate getCurrencyByIsoCode(Locale locale, String isoCode){
		// The code is first mapped through getNewerCurrencyCode, so an older code finds its
		// current currency.
		isoCode = getNewerCurrencyCode(isoCode);
		CurrencyWExRate currency = null;
		EntryList all = getAllCurrencies(locale);
		for(int i=0;i<all.getSize();i++){
			ListEntry b = (ListEntry)all.get(i);
			CurrencyWExRate c = (CurrencyWExRate)b.getObject();
			if(c.getCurrency().equals(isoCode)){
				currency = c;
				break;
			}
		}
		if(currency == null){
			logger.warn("Kein CurrencyNote gefunden für isoCode "+isoCode);
		}
		return currency;
	}
	
	/**
	 * get CurrencyNote for isocode
	 * @param isoCode isocode of currency
	 * @return CurrencyNote
	 */
	@Override
	public CurrencyWExRate getCurrencyByIsoCode(String isoCode){
		return getCurrencyByIsoCode(null, isoCode);
	}

	@Override
	public CurrencyWExRate getCurrencyById(Locale locale, int CurrencyID){
		// For an unknown id, CurrencyListe returns the CHF entry.
		return (CurrencyWExRate)getAllCurrencies(locale).getFromKey(CurrencyID).getObject();
	}

	/**
	 * get CurrencyNote for id
	 * @param currencyID id
	 * @return CurrencyNote
	 */
	@Override
	public CurrencyWExRate getCurrencyById(int currencyID){
		return getCurrencyById(null, currencyID);
	}

	/**
	 * get Sign
	 * @param locale Locale
	 * @param yeSign der Yield Code
	 * @return Sign
	 */
	@Override
	public Sign getSign(Locale locale, String yeSign){
		EntityManager em = emf.createEntityManager();
		try{
			Query q = em.createNamedQuery("findSign");
			if(locale == null){
				locale = Locale.getDefault();
			}
			q.setParameter("lang", locale.getLanguage());
			q.setParameter("sign", yeSign);
			return (Sign) q.getSingleResult(); 
		}catch(NoResultException e){
			// A missing sign gives null.
			return null;
		}finally{
			em.close();
		}
	}
	
	/**
	 * Ermittelt LG Totale Rückerstatttignssätze zu einem ISO Ländercode (LG:LizenzGebühren).
	 * Sie definieren die Rückerstattung pro Wertschriftenart (Aktie, Anlagefonds, Währungsanleihe etc.) 
	 * und Da1 flag, ungesplittet und gesplittet (ISO)
	 * @param countryIsoCode ISO Ländercode
	 * @return Totale Glo Rückerstattungssätze
	 */
	@Override
	public PaSta getLizenzgebuehrenByCountry(String countryIsoCode) {
		if(!this.isConnected()){
			return null;
		}
		
		if(countryIsoCode == null){
			// A null code selects the default row "$$" directly.
			countryIsoCode = "$$";
		}
		
		List l = null;
		EntityManager em = emf.createEntityManager();
		try{
			Query q = em.createNamedQuery("findLizenzgebuehrenByIso");
			q.setParameter("iso", countryIsoCode);
			PaSta ret = (PaSta)q.getSingleResult();
			// Only a row for the requested ISO code is accepted. Otherwise the method falls back
			// to the "$$" row, which must exist to end the recursion.
			if (ret.getCountryIso().equals(countryIsoCode)){
				return ret;
			}
		}catch(NoResultException e){
			l = null;
		}finally{
			em.close();
		}
		logger.warn("Keine Lizenzgebühren gefunden für Iso "+countryIsoCode+" --> wir nehmen den DefaultIso!");
		return getLizenzgebuehrenByCountry("$$");
	}
	
	/**
	 * Ermittelt PH-Standartprovisionen zu einem ISO Ländercode .
	 * Sie definieren die Steuern pro Wertschriftenart (Aktie, Anlagefonds, Währungsanleihe etc.) 
	 * und Da1 flag, ungesplittet und gesplittet (ISO)
	 * @param countryIsoCode ISO Ländercode
	 * @return PH-Standartprovisionen für ein Land
	 */
	@Override
	public PaSta getPaStaByCountry(String countryIsoCode) {
		if(!this.isConnected()){
			return null;
		}
		
		if(countryIsoCode == null){
			// A null code selects the default row "$$" directly.
			countryIsoCode = "$$";
		}
		List l = null;
		EntityManager em = emf.createEntityManager();
		try{
			Query q = em.createNamedQuery("findPaStaByIso");
			q.setParameter("iso", countryIsoCode);
			PaSta ret = (PaSta)q.getSingleResult();
			// Same fallback as for Lizenzgebühren: a mismatched or missing row leads to the "$$"
			// row.
			if (ret.getCountryIso().equals(countryIsoCode)){
				return ret;
			}
		}catch(NoResultException e){
			l = null;
		}finally{
			em.close();
		}
		logger.warn("Kein PaSta gefunden für Iso "+countryIsoCode+" --> wir nehmen den DefaultIso!");
		return getPaStaByCountry("$$");
	}
	
	/**
	 * Berechnet die Standard Provisionen in Prozent für ein Land und eine Wertschriftenart.
	 * @param countryIsoCode String
	 * @param pWertschriftenArt int Wertschriftenart
	 * @return double (z.B. 0.25 für 25%)
	 */
	@Override
	public double getPaStaValue(String countryIsoCode, int pWertschriftenArt){
		if(!this.isConnected()){
			return 0;
		}
		PaSta pasta = getPaStaByCountry(countryIsoCode);
		if(pasta != null){
			return pasta.getValue().getPaStaValue4WertschriftArt(pWertschriftenArt);
		}
		return 0;
	}
	
	/**
	 * Ausgabetexte der Standard Provisionen für ein Land und eine Wertschriftenart.
	 *  
	 * @param countryIsoCode String
	 * @param pWertschriftenArt int Wertschriftenart
	 * @param pIsDa1 boolean
	 * @return String Ausgabetext oder null
	 */
	@Override
	public String getPaStaMessage(String countryIsoCode, int pWertschriftenArt, boolean pIsDa1){
		PaSta pasta = getPaStaByCountry(countryIsoCode);
		if(pasta != null){
			// Null is returned when the chosen message set is missing.
			if (pIsDa1){
				if(pasta.getDa1Message() != null) return pasta.getDa1Message().getMessageSet4WertschriftArt(pWertschriftenArt);
			} else {
				if (pasta.getNormalMessage() != null) return pasta.getNormalMessage().getMessageSet4WertschriftArt(pWertschriftenArt);		
			}
		}
		return null;
	}

	/**
	 * Liste, die bei unbekanntem Schlüssel auf die Schweizer Währung zurückfällt.
	 */
	private class CurrencyListe extends EntryList{
		@Override
		public ListEntry getFromKey(int key) {
			ListEntry out = super.getFromKey(key);
			// Unknown keys fall back to the CHF entry, which getAllCurrencies always adds.
			if(out == null){
				out = super.getFromKey(CurrencyWExRate.CURRENCY_SWITZERLAND_ID);
			}
			return out;
		}
	}
	
	@Override
	public boolean calculateIUP(RowValues rowValues) {
		return false;
	}
	
	private static Map getEmfPropertyMap() {
		Map out = null;
		
		File jar = null;
		String classPathSearchPattern = null;
		String customPath = null;
		String H2Url = null;
		
		try {
			// H2 Datenbank Kurslisten jar aus dem classpath laden
			classPathSearchPattern = KURSLISTEN_DB_JAR_PATTERN;
			jar = StringUtils.findInClassPath(classPathSearchPattern, KlKurslistenReader.class.getClassLoader());
			
			logger.debug("DB found: " + jar);			
			
			// Überprüfen ob der Pfad überschrieben wird
			boolean isCustomPathSet = StringUtils.isNotEmpty(JfwContext.getInstance().getSettings().getProperty("valor.kursliste.decompressed.path"));
			logger.info("Custom DB Path set? " + isCustomPathSet);			
			
			// load H2 Kursliste via jar from classpath and unpack
			if(jar != null && !isCustomPathSet){
				// Kursliste aus dem jar entpacken
				File tmpDB = new Unpacker().unpack(jar.getName(), jar.getCanonicalPath());
				// in Unix Systemen irritiert der \- Escape
				String dbPath = tmpDB.getCanonicalPath().replaceAll("\\\\", "/");
				// H2 JDBC-URL im split-Modus
				H2Url = "jdbc:h2:split:"+dbPath+"/"+PERSISTENCE_UNIT_NAME;

			// Falls ein Pfad angegeben wurde soll nur im verzeichnis geschaut werden
			}else if(isCustomPathSet){
				
				// Pfad überprüfen
				customPath = JfwContext.getInstance().getSettings().getProperty("valor.kursliste.decompressed.path");
				JfwFile customDir = new JfwFile(customPath);
				
				// An invalid custom path is thrown into the catch below and ends the application.
				if(!customDir.exists() || !customDir.isDirectory()){	// Wenn eine Fehlereingabe gemacht wurde, gib einen Fehler aus
					if(!customDir.exists()){
						throw new FileNotFoundException("Custom set DB File not found: " + customPath);
					}else{
						throw new IOException("Custom set DB file is not a directory");
					}
				}else{
					// in Unix Systemen irritiert der \- Escape
					String dbPath = customDir.getAbsolutePath().replaceAll("\\\\", "/");
					// H2 JDBC-URL im split-Modus
					H2Url = "jdbc:h2:split:"+dbPath+"/"+PERSISTENCE_UNIT_NAME;
				}
			} else {
				logger.fatal("Kurslisten DB not found in the classpath.");
				JfwApplication.exit(1);
			}	
		} catch (Exception e) {
			logger.fatal("Kurslisten DB not found in the classpath or unpacking failed.", e);
			JfwApplication.exit(1);
		}

		// Properties setzen
		out = new Properties();
		logger.debug("JDBC-URL: " + H2Url);
		((Properties) out).setProperty("javax.persistence.jdbc.url", H2Url);
		return out;
	}

}
