package ch.talterio.jfw;

import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.wv.defaults.JastineDefaults;

/**
 * Einstellungen der Sitzung: Steuerjahr und Steuerperiode sowie die Werte aus JstWVDefaults.properties.
 */
public class Settings {
  /** Schluessel des Steuerjahres in JstWVDefaults.properties. */
  public static final String TAX_YEAR = "tax.year";

  private static Settings instance;

  private final int taxYear;

  public Settings(int taxYear) {
    this.taxYear = taxYear;
  }

  public static synchronized Settings getInstance() {
    if (instance == null) {
      instance = new Settings(Integer.parseInt(JastineDefaults.getInstance().getProperty(TAX_YEAR).trim()));
    }
    return instance;
  }

  public int getTaxYear() {
    return taxYear;
  }

  public int getYear() {
    return taxYear;
  }

  public String getProperty(String key) {
    return JastineDefaults.getInstance().getProperty(key);
  }

  public String get(String key) {
    return getProperty(key);
  }

  /** Beginn der Steuerperiode: 1. Januar des Steuerjahres. */
  public DateValue getPeriodStart() {
    return new DateValue(taxYear, 0, 1);
  }

  /** Ende der Steuerperiode: 31. Dezember des Steuerjahres. */
  public DateValue getPeriodEnd() {
    return new DateValue(taxYear, 11, 31);
  }

  /** Stichtag der Bewertung: das Ende der Steuerperiode. */
  public DateValue getReferenceDate() {
    return getPeriodEnd();
  }

  public String getDateFormat() {
    return DateValue.DEFAULT_FORMAT;
  }

  // ---------------------------------------------------------------- Werte fuer das Feldmodell

  /** Zahl der Einstellung, 0 ohne Eintrag. */
  public int getInt(String key) {
    String v = getProperty(key);
    return v == null || v.trim().isEmpty() ? 0 : Integer.parseInt(v.trim());
  }

  public boolean getBoolean(String key) {
    return Boolean.parseBoolean(getProperty(key) == null ? null : getProperty(key).trim());
  }

  private double getAmount(String key) {
    String v = getProperty(key);
    return v == null ? 0 : Double.parseDouble(v.trim());
  }

  private DateValue getDate(String key, DateValue fallback) {
    String v = getProperty(key);
    DateValue d = new DateValue();
    return v != null && d.parse(v.trim(), DateValue.DEFAULT_FORMAT, false) ? d : fallback;
  }

  /** Beginn der Steuerpflicht (Zuzug), sonst Beginn der Steuerperiode. */
  public DateValue getLiabilityStart() {
    return getDate("liability.start", getPeriodStart());
  }

  /** Ende der Steuerpflicht (Wegzug, Tod), sonst Ende der Steuerperiode. */
  public DateValue getLiabilityEnd() {
    return getDate("liability.end", getPeriodEnd());
  }

  public String getLanguage() {
    String v = getProperty("language");
    return v == null ? "de" : v.trim();
  }

  /** Freibetrag fuer Guthaben der Kontoart 8. */
  public double getExemptionLimit() {
    return getAmount("exemption.limit");
  }

  public double getGrabfondsAmount() {
    return getExemptionLimit();
  }

  /** Kleinstbetrag, unter dem der Steuerwert eines Guthabens der Kontoart 8 entfaellt. */
  public double getSmallAmountLimit() {
    return getAmount("smallamount.limit");
  }

  /** Tabelle der E-Steuerauszuege, null ohne eine solche. */
  public String getTaxStatementTableId() {
    return getProperty("taxstatement.table");
  }

  public boolean isBank() {
    return getBoolean("client.bank");
  }

  public boolean isElectiveDividend() {
    return getBoolean("dividend.elective");
  }

  public boolean isElectiveDividendForCategory() {
    return getBoolean("dividend.elective.category");
  }

  public boolean isTaxValueOptional() {
    return getBoolean("taxvalue.optional");
  }

  /** Kalender fuer die Umrechnung von Daten. */
  public java.util.Calendar getCalendar() {
    return new DateValue();
  }

  // ---------------------------------------------------------------- Uebernahme aus der Kursliste

  /** Vermoegensart einer neuen Position (WV0_NVermoegenArt: 1 Privat-, 2 Geschaeftsvermoegen). */
  public int getDefaultAssetType() {
    return getInt("asset.type.default");
  }

  /** Geschaeftsvermoegen nach Buchwert: Anteile und Guthaben bestimmter Arten gelten als Vermoegensart 20 oder 21. */
  public boolean isSpecialCase() {
    return getBoolean("asset.type.special");
  }

  /** Die steuerpflichtige Person ist von der Steuer befreit. */
  public boolean isExempt() {
    return getBoolean("taxpayer.exempt");
  }

  /** Beginn der Steuerpflicht als Kalender. */
  public ch.talterio.jfw.util.date.DateCalendar getStartDate() {
    return new ch.talterio.jfw.util.date.DateCalendar(getLiabilityStart().getTime());
  }

  // ---------------------------------------------------------------- Funktionsschalter der Steuerwert- und Ertragspanels

  /** Schalter aus wvFeatures.properties, sonst aus wvFeaturesDefaults.properties. */
  private boolean feature(String key) {
    String v = ch.talterio.wv.features.AppFeatureSettings.getInstance2().getProperty(key);
    return v != null ? Boolean.parseBoolean(v.trim()) : ch.talterio.wv.features.FeatureDefaults.getInstance().getBoolean(key);
  }

  /** Ertraege aus qualifizierten Beteiligungen werden gezeigt. */
  public boolean isBeteiligungEnabled() {
    return feature("featureIsQualiBeteilVisibleOn");
  }

  public boolean isTaxDataEnabled() {
    return isBeteiligungEnabled();
  }

  /** Ertraege aus qualifizierten Beteiligungen koennen erfasst werden. */
  public boolean isBeteiligungEditable() {
    return feature("featureIsQualiBeteilEditableOn");
  }

  public boolean isQualifiedHoldingsEnabled() {
    return isBeteiligungEditable();
  }

  /** Zins aus Sparkapitalien wird bei Konten erfasst. */
  public boolean isZinsSparkapitalienEnabled() {
    return feature("featureIsZinsSparkapitalien");
  }

  public boolean isSavingsInterestEnabled() {
    return isZinsSparkapitalienEnabled();
  }

  /** Aufwendungen werden nicht erfasst. */
  public boolean isExpensesHidden() {
    return feature("featureIsAufwendungenOff");
  }

  /** Mitarbeiteraktien (Sperrfrist) werden erfasst. */
  public boolean isEmployeeSecurities() {
    return feature("featureIsMaAktieAvailable");
  }

  /** Die Kontonummer eines Kontos wird aus der Bezeichnung uebernommen. */
  public boolean isAccountFromDescription() {
    return feature("featureIsBezeichnungNachKontoNrOn");
  }

  /** Gewinne koennen mit und ohne Verrechnungssteuer erfasst werden. */
  public boolean isGewinnMitVstAllowed() {
    return feature("featureGelldGewinnMitUndOhneVSt");
  }

  /** Guthaben der Kontoart 8: die Waehrung ist gesperrt. */
  public boolean isWithholdingTaxLock() {
    return getBoolean("withholding.lock");
  }

  /** Freibetrag der Guthaben der Kontoart 8 (siehe getExemptionLimit). */
  public double getThreshold() {
    return getExemptionLimit();
  }

  /** Kleinstbetrag der Guthaben der Kontoart 8 (siehe getSmallAmountLimit). */
  public double getSteuerwertLimit() {
    return getSmallAmountLimit();
  }

  public int getValue() {
    return getTaxYear();
  }

  // ---------------------------------------------------------------- Angaben zur Wertschrift (Identitaets-Panels)

  /** Die Beteiligungsquote wird gezeigt. */
  public boolean isQuoteVisible() {
    return getBoolean("quote.visible");
  }

  /** Die Beteiligungsquote wird erfasst. */
  public boolean isQuoteEditable() {
    return getBoolean("quote.editable");
  }

  /** Die besondere Besteuerung (Kennzeichen an der UID) wird gezeigt. */
  public boolean isSpecialTaxationEnabled() {
    return getBoolean("special.taxation");
  }

  /** Die Vermoegensart ohne den Eintrag 20. */
  public boolean isAssetTypeFilterEnabled() {
    return !getBoolean("asset.type.special");
  }

  /** Gratisaktien heissen im Tooltip einer Position Wahldividende. */
  public boolean isWahldividende() {
    return isElectiveDividend();
  }

  public boolean isWahldividendeDetail() {
    return isElectiveDividend();
  }

  // ---------------------------------------------------------------- e-tax statement

  /** Bezeichnung der Erklaerung in Meldungen. */
  public String getDisplayText() {
    return Texts.getInstance().format("_App.Titel", new Object[] {String.valueOf(taxYear)});
  }

  /** Aufwendungen aus dem E-Steuerauszug einlesen (Funktionsschalter, wvFeatures.properties vor den Voreinstellungen). */
  public boolean isExpensesEnabled() {
    return feature(ch.talterio.wv.features.FeatureDefaults.FEATURE_IS_E_ST_AAUFWENUGEN_ON);
  }

  // ---------------------------------------------------------------- online Kursliste (EWS)

  /** Adresse (WSDL) des Web-Service der Kursliste. */
  public java.net.URL getServiceUrl() {
    String url = getProperty(JastineDefaults.VALOR_EWERTSCHRIFTEN_URL);
    try {
      return new java.net.URL(url == null ? "" : url.trim());
    } catch (java.net.MalformedURLException e) {
      throw new IllegalArgumentException("valor.eWertschriften.url: " + url, e);
    }
  }

  public String getServiceUsername() {
    return getProperty("valor.eWertschriften.username");
  }

  public String getServicePassword() {
    return getProperty("valor.eWertschriften.password");
  }

  /** Mandant, unter dem der Web-Service die Anfragen fuehrt. */
  public String getServiceDomain() {
    return getProperty("valor.eWertschriften.domain");
  }

  /** Hoechstzahl der Treffer einer Suche. */
  public java.math.BigInteger getServiceMaxCount() {
    return java.math.BigInteger.valueOf(getInt("valor.eWertschriften.maxcount"));
  }

  /** Die Jahresendkurse des Jahres stehen noch aus: das Jahr ist noch nicht zu Ende. */
  public boolean isYearEndOpen(int year) {
    return new DateValue().getYear() <= year;
  }
}
