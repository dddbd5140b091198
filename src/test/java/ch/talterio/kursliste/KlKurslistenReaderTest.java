/*
 * Checks the Kursliste reader that the session hands out after startKursliste against the fixed
 * local data: searches by valor, ISIN, name, group, currency and interest rate, and lookups of
 * currencies, countries, exchange rates, PaSta and the extra text. startSession fetches the reader
 * once and every test shares it, so each test builds its own KlSearchRequest with request, which
 * sets only the security groups. names and find both go through getValorsBy. find searches shares,
 * bonds and funds together and takes the first hit.
 */
package ch.talterio.kursliste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ch.talterio.events.AppSession;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.list.EntryList;
import ch.talterio.jfw.list.ListEntry;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.kursliste.implement.KlException;
import ch.talterio.kursliste.implement._2_0_0.db.SECURITYGROUP;
import ch.talterio.kursliste.implement._2_0_0.db.Security_View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/** Die lokale Kursliste (Auszug aus src/main/sql/kursliste.sql), wie sie die Sitzung beim Start verbindet. */
public class KlKurslistenReaderTest {
  private static IKlKurslistenReader reader;

  @BeforeClass
  public static void startSession() throws KlNotAvailableException {
    AppSession.getInstance().startKursliste();
    reader = AppSession.getInstance().getKursliste();
  }

  /**
   * With no arguments the group list is empty, which the no-group test uses to provoke
   * KlInvalidSearchKriteriumException.
   */
  private static KlSearchRequest request(SECURITYGROUP... groups) {
    KlSearchRequest request = new KlSearchRequest();
    request.setSecurityGroups(Arrays.asList(groups));
    return request;
  }

  private static List<String> names(KlSearchRequest request) throws KlException {
    List<String> names = new ArrayList<String>();
    for (Security_View security : reader.getValorsBy(request)) {
      names.add(security.getInstitutionName());
    }
    return names;
  }

  /**
   * Takes next() without a check, because getValorsBy throws KlNothingFoundException when there is
   * no hit.
   */
  private static Security_View find(String valor) throws KlException {
    KlSearchRequest request = request(SECURITYGROUP.SHARE, SECURITYGROUP.BOND, SECURITYGROUP.FUND);
    request.setValorNumber(valor);
    return reader.getValorsBy(request).iterator().next();
  }

  @Test
  public void sessionHandsOutTheKurslisteOfTheTaxYear() throws KlNotAvailableException {
    // All three session accessors must return the same reader instance.
    assertSame(reader, AppSession.getInstance().getKurslistenReader());
    assertSame(reader, AppSession.getInstance().getReader());
    assertTrue(reader.isAvailable(AppSession.getInstance().getSettings().getTaxYear()));
  }

  @Test
  public void searchByValorNumberAndByIsin() throws KlException {
    KlSearchRequest byValor = request(SECURITYGROUP.SHARE);
    byValor.setValorNumber("3886335");
    Security_View nestle = reader.getValorsBy(byValor).iterator().next();
    assertEquals("Nestlé S.A.", nestle.getInstitutionName());
    assertEquals(1, nestle.getPayments().size());
    assertEquals(75.2, nestle.getYearend().getTaxValueCHF().doubleValue(), 1e-9);

    KlSearchRequest byIsin = request(SECURITYGROUP.SHARE, SECURITYGROUP.BOND);
    // An ISIN in lower case still finds the entry.
    byIsin.setIsin("us037833dt41");
    assertEquals(Arrays.asList("Apple Inc."), names(byIsin));
  }

  @Test
  public void searchByInstitutionNameFoldedAsTheReaderFoldsIt() throws KlException {
    KlSearchRequest request = request(SECURITYGROUP.SHARE, SECURITYGROUP.FUND);
    // Upper case and the accent match the stored name, and a leading * matches a name that
    // contains the rest anywhere.
    request.setInstitutionName("NESTLÉ S.A.");
    assertEquals(Arrays.asList("Nestlé S.A."), names(request));
    request.setInstitutionName("*equity");
    assertEquals(Arrays.asList("Swisscanto (CH) Equity Fund Swiss"), names(request));
  }

  @Test
  public void searchByGroupWithCurrencyAndInterestRate() throws KlException {
    KlSearchRequest request = request(SECURITYGROUP.BOND);
    request.setCurrency("USD");
    // The rate is accepted with a decimal comma as well as with a dot.
    request.setZinssatz("3,25");
    assertEquals(Arrays.asList("Apple Inc."), names(request));
    request.setCurrency("CHF");
    request.setZinssatz("1.5");
    assertEquals(Arrays.asList("Schweizerische Eidgenossenschaft"), names(request));
  }

  @Test
  public void searchWithoutGroupOrWithoutMatchFails() throws KlException {
    // With no group the request is rejected before any search, with the message checked below.
    KlSearchRequest noGroup = request();
    noGroup.setValorNumber("3886335");
    try {
      reader.getValorsBy(noGroup);
      fail();
    } catch (KlInvalidSearchKriteriumException e) {
      assertEquals("Bitte wählen Sie mindestens eine Wertschriftengruppe.", e.getMessage());
    }
    // A valor searched in a group it is not in gives KlNothingFoundException with the
    // _Kursliste.NoMatch text.
    KlSearchRequest wrongGroup = request(SECURITYGROUP.FUND);
    wrongGroup.setValorNumber("3886335");
    try {
      reader.getValorsBy(wrongGroup);
      fail();
    } catch (KlNothingFoundException e) {
      assertEquals(Texts.getInstance().getText("_Kursliste.NoMatch"), e.getMessage());
    }
  }

  @Test
  public void currenciesAndCountriesForALanguage() {
    List<String> codes = new ArrayList<String>();
    for (ListEntry entry : reader.getAllCurrencies(Locale.GERMAN)) {
      codes.add(entry.getCode());
    }
    // CHF zuerst, dann EUR, USD, GBP; Gold und Waehrungen ohne Kurs nicht
    assertEquals(Arrays.asList("CHF", "EUR", "USD", "GBP", "JPY"), codes);
    // getCurrencyByIsoCode resolves DEM to an entry whose currency code is EUR.
    assertEquals("EUR", reader.getCurrencyByIsoCode("DEM").getCurrency());
    assertEquals(100, reader.getCurrencyById(392).getDenomination());

    EntryList french = reader.getAllCountries(Locale.FRENCH);
    // The country list starts with Switzerland, and getAllCountriesNoSwitzerland drops exactly
    // that first entry: 6 against 5.
    assertEquals("Suisse", french.get(0).getName());
    assertEquals(6, french.size());
    assertEquals(5, reader.getAllCountriesNoSwitzerland(Locale.GERMAN).size());
    assertFalse(reader.getAllCountriesNoSwitzerland(Locale.GERMAN).contains(reader.getAllCountries(Locale.GERMAN).get(0)));
    assertEquals("Germania", reader.getCountryByIsoCode(Locale.ITALIAN, "DE").getName());
    // Returns the country id as kept by the Kursliste for the ISO code.
    assertEquals(539, reader.getCountryIdByIsoCode(Locale.ENGLISH, "US"));
  }

  @Test
  public void exchangeRateOfACurrencyOnADate() {
    assertEquals(0.942, reader.getExchangeRateValueBy("EUR", new DateValue(2025, 1, 17)), 1e-9);
    assertEquals(0.806, reader.getExchangeRateValueBy("USD", new DateValue(2025, 7, 25)), 1e-9);
    assertEquals(0.508, reader.getExchangeRateValueBy("JPY", new DateValue(2025, 11, 31)), 1e-9);
    // A date with no EUR rate gives 0 and not the rate of a neighbouring day.
    assertEquals(0, reader.getExchangeRateValueBy("EUR", new DateValue(2025, 1, 18)), 0);
  }

  @Test
  public void paStaOfACountryAndTheDefault() {
    // The rate depends on both country and the second argument; for US, 1 gives 15 and 11 gives 0.
    assertEquals(15, reader.getPaStaValue("US", 1), 0);
    assertEquals(12.8, reader.getPaStaValue("FR", 2), 1e-9);
    assertEquals(0, reader.getPaStaValue("US", 11), 0);
    // A country without its own entry gets the default row, whose ISO code is $$, and the message
    // for that case.
    assertEquals("$$", reader.getPaStaByCountry("JP").getCountryIso());
    // The last argument adds the US reclaim hint to the message.
    assertEquals("Für dieses Land gibt es keine pauschale Steueranrechnung.", reader.getPaStaMessage("JP", 1, false));
    assertEquals("Zusätzlichen Steuerrückbehalt USA mit dem Formular R-US 164 zurückfordern.",
        reader.getPaStaMessage("US", 1, true));
    assertEquals(15, reader.getLizenzgebuehrenByCountry("US").getValue().getPaStaValue4WertschriftArt(11), 0);
    // Licence fees use the same fallback to the $$ row for a country without an entry.
    assertEquals("$$", reader.getLizenzgebuehrenByCountry("DE").getCountryIso());
  }

  @Test
  public void zusatzTextOfAShareAndOfABond() throws KlException {
    // The text is built line by line with \n. For the bond it adds the rate, the term, the nominal
    // value, the tax value in percent and the text of the (Q) sign.
    assertEquals("Namenaktie\nNennwert: CHF 0.10\nSteuerwert 31.12.2025: CHF 75.20",
        reader.buildZusatzText4Security(find("3886335")));
    assertEquals("Notes 2019-2029\nZinssatz: 3.25 %\nLaufzeit: 23.02.2019 - 23.02.2029\nNennwert: USD 1000.00\n"
        + "Steuerwert 31.12.2025: 98.10 %\n(Q) " + reader.getSign(null, "(Q)").getText(),
        reader.buildZusatzText4Security(find("49786123")));
  }
}
