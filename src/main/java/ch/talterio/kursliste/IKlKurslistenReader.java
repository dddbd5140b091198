package ch.talterio.kursliste;

import ch.talterio.jastine.table.RowValues;
import ch.talterio.jfw.list.EntryList;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.date.DateCalendar;
import ch.talterio.kursliste.implement.KlException;
import ch.talterio.kursliste.implement._2_0_0.db.Country;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;
import ch.talterio.kursliste.implement._2_0_0.db.ExchangeRate;
import ch.talterio.kursliste.implement._2_0_0.db.PaSta;
import ch.talterio.kursliste.implement._2_0_0.db.Security_View;
import ch.talterio.kursliste.implement._2_0_0.db.Sign;

import java.util.Collection;
import java.util.Locale;

/**
 * Zugriff auf die Kursliste der ESTV: lokal (H2-Datenbank) oder online. Ein Locale null heisst
 * die Sprache der Anwendung.
 */
public interface IKlKurslistenReader {
  boolean isConnected();

  void shutdown();

  /** Steuerjahr der Kursliste. */
  int getJahr();

  boolean isAvailable(int year);

  String getVersion();

  String getVersionDateless();

  String getErzeugungsDatum();

  /** Herkunft der Daten: "1" lokale Kursliste, "2" online. */
  String getDataSource();

  /** Wertschriften zu den Suchkriterien (hoechstens 100). */
  Collection<Security_View> getValorsBy(KlSearchRequest request) throws KlException;

  /** Zusatzangaben einer Wertschrift fuer die Anzeige (mehrzeilig). */
  String buildZusatzText4Security(Security_View security);

  /** Laender mit ListEntry(Id, Name, ISO-Code, Country), die Schweiz zuerst. */
  EntryList getAllCountries(Locale locale);

  EntryList getAllCountriesNoSwitzerland(Locale locale);

  Country getCountryByIsoCode(String isoCode);

  Country getCountryByIsoCode(Locale locale, String isoCode);

  long getCountryIdByIsoCode(Locale locale, String isoCode);

  /** Waehrungen mit ListEntry(Id, Name, ISO-Code, CurrencyWExRate): CHF, EUR, USD, GBP, dann die uebrigen. */
  EntryList getAllCurrencies(Locale locale);

  CurrencyWExRate getCurrencyByIsoCode(String isoCode);

  CurrencyWExRate getCurrencyByIsoCode(Locale locale, String isoCode);

  CurrencyWExRate getCurrencyById(int id);

  CurrencyWExRate getCurrencyById(Locale locale, int id);

  ExchangeRate getExchangeRateBy(String isoCurrency, DateValue date);

  /** Tageskurs in CHF fuer die Einheit der Waehrung, 0 wenn keiner. */
  double getExchangeRateValueBy(String isoCurrency, DateValue date);

  ExchangeRate getExchangeRateBy(String isoCurrency, DateCalendar date);

  double getExchangeRateValueBy(String isoCurrency, DateCalendar date);

  Sign getSign(Locale locale, String sign);

  PaSta getPaStaByCountry(String countryIsoCode);

  PaSta getLizenzgebuehrenByCountry(String countryIsoCode);

  /** Satz der pauschalen Steueranrechnung in Prozent fuer Land und Wertschriftenart. */
  double getPaStaValue(String countryIsoCode, int wertschriftArt);

  String getPaStaMessage(String countryIsoCode, int wertschriftArt, boolean da1);

  /** Berechnet die Ertraege einer IUP-Wertschrift in den Werten der Zeile; false wenn nicht moeglich. */
  boolean calculateIUP(RowValues rowValues) throws KlException;

  /** Aktueller Code einer abgeloesten Waehrung (DEM -> EUR), sonst der Code selbst. */
  String getNewerCurrencyCode(String isoCode);

  /** Aktueller Code eines abgeloesten Landes (YU -> RS), sonst der Code selbst. */
  String getNewerCountryCode(String isoCode);

  /** Rechnet einen Betrag der alten Waehrung in die neue um (fester Euro-Umrechnungskurs). */
  double transformCurrencyValue(String oldIsoCode, String newIsoCode, double value);

  /**
   * Die Tabelle oder das Feld NAME der Position, zu der die Sitzung die Kursliste liest (etwa ihre
   * Ertraege WE0_TblErtraege, die die Zahlungen der Kursliste aufnehmen).
   */
  default Object getChild(String name) {
    return ch.talterio.events.AppSession.getInstance().getValues().getChild("child(" + name + ")");
  }
}
