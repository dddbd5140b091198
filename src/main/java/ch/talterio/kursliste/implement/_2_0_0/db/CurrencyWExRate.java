package ch.talterio.kursliste.implement._2_0_0.db;

import java.util.Currency;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Waehrung der Kursliste in einer Sprache mit ihrem Jahresendkurs (CHF fuer "denomination" Einheiten).
 * Die Id ist die numerische ISO-4217-Nummer (CHF 756, EUR 978, ...).
 */
@Entity
@Table(name = "CURRENCY")
@IdClass(LangKey.class)
@NamedQuery(name = "findAllCurrencies", query = "SELECT c FROM CurrencyWExRate c WHERE c.lang = :lang ORDER BY c.name")
public class CurrencyWExRate {
  public static final int CURRENCY_SWITZERLAND_ID = 756;

  @Id
  private Long id;

  @Id
  private String lang;

  private String currency;

  private String name;

  private int denomination;

  /** Jahresendkurs; null, wenn die Kursliste keinen Kurs hat. */
  @Column(name = "RATE")
  private Double value;

  public CurrencyWExRate() {
  }

  public CurrencyWExRate(long id, String currency, String lang, String name, Double value, int denomination) {
    this.id = Long.valueOf(id);
    this.currency = currency;
    this.lang = lang;
    this.name = name;
    this.value = value;
    this.denomination = denomination;
  }

  public Long getId() {
    return id;
  }

  public String getLang() {
    return lang;
  }

  public String getCurrency() {
    return currency;
  }

  public String getName() {
    return name;
  }

  public int getDenomination() {
    return denomination;
  }

  public Double getValue() {
    return value;
  }

  @Override
  public String toString() {
    return currency + " " + name;
  }

  /** Id (ISO-Nummer) zum ISO-Code, null wenn unbekannt. */
  public static Long convertIso2Id(String isoCode) {
    try {
      return Long.valueOf(Currency.getInstance(isoCode).getNumericCode());
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** ISO-Code zur ISO-Nummer, null wenn unbekannt. */
  public static String convertNumber2Iso(Integer number) {
    for (Currency c : Currency.getAvailableCurrencies()) {
      if (number != null && c.getNumericCode() == number.intValue()) {
        return c.getCurrencyCode();
      }
    }
    return null;
  }

  /** Der Schweizer Franken, der nicht in der Kursliste steht: Kurs 1 fuer 1 CHF. */
  public static class CurrencyCHF extends CurrencyWExRate {
    public CurrencyCHF(Locale locale) {
      super(CURRENCY_SWITZERLAND_ID, "CHF", locale.getLanguage(), Currency.getInstance("CHF").getDisplayName(locale),
          Double.valueOf(1), 1);
    }
  }
}
