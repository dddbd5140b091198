/*
 * JPA entity for one row of the PAYMENT table, read only through getters. JPA fills it through the
 * no-argument constructor. SecurityViewBuilder fills it through the full constructor from a
 * web-service answer. Security_View holds these objects in a list, and its _existSignInPayments
 * method checks their sign codes.
 */
package ch.talterio.kursliste.implement._2_0_0.db;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/** Ausschuettung (Dividende, Coupon) einer Wertschrift im Steuerjahr. */
@Entity
@Table(name = "PAYMENT")
public class Payment_View {
  /**
   * There is no setter, so the id comes only from JPA loading or from the full constructor.
   */
  @Id
  private Long id;

  @Temporal(TemporalType.DATE)
  @Column(name = "PAYMENT_DATE")
  private Date paymentDate;

  @Temporal(TemporalType.DATE)
  @Column(name = "EX_DATE")
  private Date exDate;

  private String currency;

  /** Ertrag pro Stueck in CHF. */
  @Column(name = "PAYMENT_VALUE_CHF")
  private BigDecimal paymentValueCHF;

  /** Zinssatz eines Coupons. */
  private BigDecimal percent;

  /**
   * Security_View._existSignInPayments compares this code without regard to case, so both "(p)"
   * and "(P)" match a search for "(P)".
   */
  @Column(name = "SIGN_CODE")
  private String sign;

  @Column(name = "PAYMENT_TYPE")
  private String paymentType;

  /**
   * IUPCalculator sums its own calculated entries by the same flag. This stored flag only travels
   * with the payment.
   */
  @Column(name = "WITHHOLDING_TAX")
  private boolean withHoldingTax;

  @Column(name = "CAPITAL_GAIN")
  private boolean capitalGain;

  private boolean gratis;

  public Date getPaymentDate() {
    return paymentDate;
  }

  public Date getExDate() {
    return exDate;
  }

  public String getCurrency() {
    return currency;
  }

  public BigDecimal getPaymentValueCHF() {
    return paymentValueCHF;
  }

  public BigDecimal getPercent() {
    return percent;
  }

  public String getSign() {
    return sign;
  }

  public String getPaymentType() {
    return paymentType;
  }

  public boolean isWithHoldingTax() {
    return withHoldingTax;
  }

  public boolean isCapitalGain() {
    return capitalGain;
  }

  public boolean isGratis() {
    return gratis;
  }

  // ---------------------------------------------------------------- Online-Kursliste

  public Payment_View() {
  }

  /** Ausschuettung aus einer Antwort der Online-Kursliste. */
  public Payment_View(Long id, Date paymentDate, Date exDate, String currency, BigDecimal paymentValueCHF, BigDecimal percent, String sign, String paymentType, boolean withHoldingTax, boolean capitalGain, boolean gratis) {
    // Every argument is stored as given, with no null checks or copies. A null date or amount from
    // the service stays null here.
    this.id = id;
    this.paymentDate = paymentDate;
    this.exDate = exDate;
    this.currency = currency;
    this.paymentValueCHF = paymentValueCHF;
    this.percent = percent;
    this.sign = sign;
    this.paymentType = paymentType;
    this.withHoldingTax = withHoldingTax;
    this.capitalGain = capitalGain;
    this.gratis = gratis;
  }
}
