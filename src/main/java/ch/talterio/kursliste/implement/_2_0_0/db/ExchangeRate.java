/*
 * JPA entity for one daily rate of a currency, found by currency code and day through the named
 * query. The online price list builds the same object through the full constructor.
 */
package ch.talterio.kursliste.implement._2_0_0.db;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/** Tageskurs einer Waehrung: CHF fuer "denomination" Einheiten am Datum. */
@Entity
@Table(name = "EXCHANGE_RATE")
@NamedQuery(name = "findExchangeRateByCurrencyAndDate",
    query = "SELECT e FROM ExchangeRate e WHERE e.currency = :currency AND e.date = :date")
public class ExchangeRate {
  @Id
  private Long id;

  private String currency;

  /**
   * Mapped as DATE, so only the day is stored and compared by the query.
   */
  @Temporal(TemporalType.DATE)
  @Column(name = "RATE_DATE")
  private Date date;

  /**
   * Applies to denomination units: a value of 60.5 for 100 units means 0.605 CHF per unit.
   */
  @Column(name = "RATE")
  private BigDecimal value;

  /**
   * Boxed, so a row can yield null here.
   */
  private Integer denomination;

  public String getCurrency() {
    return currency;
  }

  public Date getDate() {
    return date;
  }

  public BigDecimal getValue() {
    return value;
  }

  public Integer getDenomination() {
    return denomination;
  }

  // ---------------------------------------------------------------- Online-Kursliste

  public ExchangeRate() {
  }

  /** Tageskurs aus einer Antwort der Online-Kursliste. */
  public ExchangeRate(Long id, String currency, Date date, BigDecimal value, Integer denomination) {
    this.id = id;
    this.currency = currency;
    this.date = date;
    this.value = value;
    this.denomination = denomination;
  }
}
