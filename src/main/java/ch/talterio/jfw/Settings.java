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
}
