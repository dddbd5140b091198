/*
 * Builds the web-service search request from the list search criteria, for one tax year and one
 * page of results. It shares the class-wide DatatypeFactory with the year and date helpers, which
 * IUPCalculator also uses. Single criteria go into the request's lists with at most one value
 * each, and a criterion left null adds nothing. The one criterion that can fail is a valor number
 * that is not a number, and it aborts the search with a user message.
 */
package ch.talterio.kursliste.implement._2_0_0.ews;

import ch.admin.estv.xmlns.ews._2_0_0.ews_service.SearchSecurityRequest;
import ch.admin.estv.xmlns.ictax._2_0_0.kursliste.SecurityGroupESTV;
import ch.talterio.jfw.Texts;
import ch.talterio.kursliste.KlInvalidSearchKriteriumException;
import ch.talterio.kursliste.KlSearchRequest;
import ch.talterio.kursliste.implement._2_0_0.db.SECURITYGROUP;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Setzt die Kriterien einer Suche in der Kursliste in die Anfrage an den Web-Service um.
 */
public class SearchSecurityRequestBuilder {

	/**
	 * Created once when the class loads and shared by all calls.
	 */
	private static final DatatypeFactory FACTORY;

	static {
		try {
			FACTORY = DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			// Without a factory the class cannot load, so every later use fails.
			throw new IllegalStateException(e);
		}
	}

	/** Die Anfrage zu den Kriterien; eine Valorennummer muss eine Zahl sein. */
	public static SearchSecurityRequest buildSearchSecurityRequest(String domain, BigInteger maxCount,
			BigInteger maxResults, BigInteger startWith, int year, KlSearchRequest search)
			throws KlInvalidSearchKriteriumException {
		SearchSecurityRequest request = new SearchSecurityRequest();
		request.setDomain(domain);
		request.setYear(year(year));
		request.setMaxCount(maxCount);
		request.setMaxResults(maxResults);
		request.setStartWith(startWith);
		// Deleted securities are always excluded from the search.
		request.setDeleted(false);

		for (SECURITYGROUP group : search.getSearchSecurityGroups()) {
			// The local and service group enums must share constant names, or valueOf throws
			// IllegalArgumentException.
			request.getSecurityGroup().add(SecurityGroupESTV.valueOf(group.name()));
		}
		if (search.getValorNumber() != null) {
			try {
				// Example: "123456" becomes 123456L, while "12a" throws NumberFormatException and
				// becomes the no-match error.
				request.getValorNumber().add(Long.valueOf(search.getValorNumber()));
			} catch (NumberFormatException e) {
				throw new KlInvalidSearchKriteriumException(Texts.getInstance().getText("_Kursliste.NoMatch"));
			}
		}
		if (search.getIsin() != null) {
			request.getIsin().add(search.getIsin());
		}
		if (search.getUid() != null) {
			request.getUid().add(search.getUid());
		}
		// Institution name and interest rate are set even when they are null.
		request.setInstitutionName(search.getInstitutionName());
		if (search.getCurrency() != null) {
			request.getCurrency().add(search.getCurrency());
		}
		request.setInterestRate(search.getZinssatz());
		if (search.getEmissionsJahr() != null) {
			request.getIssueYear().add(year(search.getEmissionsJahr().intValue()));
		}
		if (search.getRueckzahlungsJahr() != null) {
			request.getRedemptionYear().add(year(search.getRueckzahlungsJahr().intValue()));
		}
		// Without DA-1 the national flag stays unset, so both domestic and foreign securities are
		// found.
		if (search.isDA1()) {
			// DA-1: nur auslaendische Wertschriften
			request.setNational(false);
		}
		return request;
	}

	/** Ein Jahr (gYear). */
	public static XMLGregorianCalendar year(int year) {
		// Only the year is set and every other field stays undefined, which gives an XML gYear.
		XMLGregorianCalendar calendar = FACTORY.newXMLGregorianCalendar();
		calendar.setYear(year);
		return calendar;
	}

	/** Ein Tag (date) ohne Zeitzone; null fuer null. */
	public static XMLGregorianCalendar date(Date date) {
		if (date == null) {
			return null;
		}
		GregorianCalendar c = new GregorianCalendar();
		c.setTime(date);
		// Calendar counts months from 0, hence the +1: month index 11 becomes 12. The day is read
		// in the JVM's default time zone and then sent with no zone at all.
		return FACTORY.newXMLGregorianCalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DAY_OF_MONTH), DatatypeConstants.FIELD_UNDEFINED);
	}
}
