/*
 * Implements the parts of the price-list reader that need no data source. Two static tables, built
 * once in the class initializer, map replaced euro-area currencies to their fixed rates and
 * replaced country codes to their successors. Lookups in them match codes regardless of case. The
 * DateValue overloads for exchange rates turn the date into a DateCalendar and pass it to the
 * DateCalendar overloads, which subclasses implement. Subclasses also supply getSign and getJahr,
 * which are used when the extra text of a security is built line by line.
 */
package ch.talterio.kursliste.implement;

import ch.talterio.jfw.Texts;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.date.DateCalendar;
import ch.talterio.kursliste.IKlKurslistenReader;
import ch.talterio.kursliste.implement._2_0_0.db.ExchangeRate;
import ch.talterio.kursliste.implement._2_0_0.db.Payment_View;
import ch.talterio.kursliste.implement._2_0_0.db.SECURITYGROUP;
import ch.talterio.kursliste.implement._2_0_0.db.Security_View;
import ch.talterio.kursliste.implement._2_0_0.db.Sign;
import ch.talterio.kursliste.implement._2_0_0.db.Yearend;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Was die lokale und die Online-Kursliste teilen: abgeloeste Waehrungs- und Laendercodes, die nicht
 * gelisteten Codes (Edelmetalle) und der Zusatztext einer Wertschrift.
 */
public abstract class AbstractKurslistenReader implements IKlKurslistenReader {
  /** Feste Umrechnungskurse der im Euro aufgegangenen Waehrungen: Einheiten fuer 1 EUR. */
  private static final Map<String, Double> EURO_RATES = new HashMap<String, Double>();

  /** Abgeloeste Laendercodes und ihr Nachfolger. */
  private static final Map<String, String> NEWER_COUNTRIES = new HashMap<String, String>();

  /** Edelmetalle haben einen Code, sind aber keine Waehrung des Verzeichnisses. */
  private static final List<String> IGNORED_CURRENCIES = Arrays.asList("XAU", "XAG", "XPT", "XPD");

  static {
    // Code and rate alternate in one space-separated string, and the loop below reads them as
    // pairs, so the number of tokens must stay even.
    String[] rates = ("ATS 13.7603 BEF 40.3399 CYP 0.585274 DEM 1.95583 EEK 15.6466 ESP 166.386 FIM 5.94573"
        + " FRF 6.55957 GRD 340.750 HRK 7.53450 IEP 0.787564 ITL 1936.27 LTL 3.45280 LUF 40.3399 LVL 0.702804"
        + " MTL 0.429300 NLG 2.20371 PTE 200.482 SIT 239.640 SKK 30.1260").split(" ");
    for (int i = 0; i < rates.length; i += 2) {
      EURO_RATES.put(rates[i], Double.valueOf(rates[i + 1]));
    }
    // Pairs of old and new code, read the same way. Two old codes here share one successor.
    String[] countries = "AN CW BU MM CS RS DD DE TP TL YU RS ZR CD".split(" ");
    for (int i = 0; i < countries.length; i += 2) {
      NEWER_COUNTRIES.put(countries[i], countries[i + 1]);
    }
  }

  @Override
  public String getNewerCurrencyCode(String isoCode) {
    // Any code in the rate table, in any case, becomes EUR. Other codes, including null, come back
    // unchanged and are not upper-cased.
    return isoCode != null && EURO_RATES.containsKey(isoCode.toUpperCase()) ? "EUR" : isoCode;
  }

  @Override
  public String getNewerCountryCode(String isoCode) {
    String newer = isoCode == null ? null : NEWER_COUNTRIES.get(isoCode.toUpperCase());
    return newer != null ? newer : isoCode;
  }

  @Override
  public double transformCurrencyValue(String oldIsoCode, String newIsoCode, double value) {
    Double rate = oldIsoCode == null ? null : EURO_RATES.get(oldIsoCode.toUpperCase());
    // Converts only into EUR: 195.583 DEM divided by 1.95583 gives 100 EUR. Any other pair, or an
    // unknown old code, returns the value unchanged.
    if (rate != null && "EUR".equalsIgnoreCase(newIsoCode)) {
      return value / rate.doubleValue();
    }
    return value;
  }

  /** Der Kurs zum Tag des Datums, wie ihn der Leser zu einem DateCalendar liefert. */
  @Override
  public ExchangeRate getExchangeRateBy(String isoCurrency, DateValue date) {
    // DateCalendar.of keeps a DateCalendar as it is, wraps any other date by its time, and passes
    // null on as null.
    return getExchangeRateBy(isoCurrency, DateCalendar.of(date));
  }

  @Override
  public double getExchangeRateValueBy(String isoCurrency, DateValue date) {
    return getExchangeRateValueBy(isoCurrency, DateCalendar.of(date));
  }

  /** Codes, die nicht in die Waehrungsliste gehoeren. */
  public boolean isCurrencyCodeIgnored(String isoCode) {
    // Null counts as ignored, so callers need no null test before filtering the currency list.
    return isoCode == null || IGNORED_CURRENCIES.contains(isoCode.toUpperCase());
  }

  @Override
  public String buildZusatzText4Security(Security_View security) {
    Texts texts = Texts.getInstance();
    List<String> lines = new ArrayList<String>();
    // Name and appendix form one line. Without a name, the joined text starts with a space that
    // addLine trims; with neither, the text is empty and skipped.
    addLine(lines, join(security.getSecurityName(), security.getSecurityAppendix()));
    addLine(lines, security.getInstitutionAppendix());
    String group = security.getSecurityGroup();
    // Interest rate and term are shown only for the BOND and DEVT groups, and a variable rate
    // takes the place of the fixed one.
    if (SECURITYGROUP.BOND.toString().equals(group) || SECURITYGROUP.DEVT.toString().equals(group)) {
      if (security.isInterestTypeVariable()) {
        lines.add(texts.getText("_Zusatz.ZinssatzVariabel"));
      } else if (security.getInterestRate() != null) {
        lines.add(texts.format("_Zusatz.Zinssatz", new Object[] {number(security.getInterestRate())}));
      }
      if (security.getIssueDate() != null || security.getRedemptionDate() != null) {
        lines.add(texts.format("_Zusatz.Laufzeit",
            new Object[] {date(security.getIssueDate()), date(security.getRedemptionDate())}));
      }
    }
    if (security.getNominalValue() != null) {
      lines.add(texts.format("_Zusatz.Nennwert",
          new Object[] {security.getCurrency(), number(security.getNominalValue())}));
    }
    Yearend yearend = security.getYearend();
    if (yearend != null) {
      // Percent quotes show the percentage and all others the tax value in CHF, both dated to 31
      // December of the tax year.
      boolean percent = "PERCENT".equals(yearend.getQuotationType());
      BigDecimal value = percent ? yearend.getPercent() : yearend.getTaxValueCHF();
      lines.add(texts.format(percent ? "_Zusatz.SteuerwertProzent" : "_Zusatz.Steuerwert",
          new Object[] {"31.12." + getJahr(), number(value)}));
    }
    List<String> signs = new ArrayList<String>();
    for (Payment_View payment : security.getPayments()) {
      String code = payment.getSign();
      // Each sign code is listed once, in the order of its first payment. Its text, in the
      // application language, is added when getSign finds one.
      if (code != null && !signs.contains(code)) {
        signs.add(code);
        Sign sign = getSign((Locale) null, code);
        lines.add(sign == null ? code : code + " " + sign.getText());
      }
    }
    return String.join("\n", lines);
  }

  private static void addLine(List<String> lines, String text) {
    if (text != null && !text.trim().isEmpty()) {
      lines.add(text.trim());
    }
  }

  private static String join(String a, String b) {
    return (a == null ? "" : a) + (b == null ? "" : " " + b);
  }

  private static String number(BigDecimal value) {
    // Shows two to five decimals with a dot, whatever the locale: 1.5 gives 1.50, and 2.123456
    // gives 2.12346.
    return value == null ? "" : new DecimalFormat("0.00###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
  }

  private static String date(Date date) {
    // A new formatter is made on each call, so no instance is shared between calls.
    return date == null ? "" : new SimpleDateFormat("dd.MM.yyyy").format(date);
  }
}
