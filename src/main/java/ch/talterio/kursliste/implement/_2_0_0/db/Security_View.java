/*
 * JPA entity for a security row of the SECURITY table. Its year-end value shares the security's
 * primary key, and its payments are joined on SECURITY_ID. Both load eagerly, so they are usable
 * without an open session. Web-service answers build the same object through the full constructor.
 * The methods starting with an underscore turn the list's group, type and quotation strings into
 * the numeric value kind, security kind and security type codes of the directory. Those two
 * security codes come from one shared mapping.
 */
package ch.talterio.kursliste.implement._2_0_0.db;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.OrderBy;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/** Wertschrift der Kursliste mit Jahresendwert und Ausschuettungen. */
@Entity
@Table(name = "SECURITY")
public class Security_View {
  @Id
  private Long id;

  @Column(name = "VALOR_NUMBER")
  private Long valorNumber;

  private String isin;

  private String uid;

  /**
   * Must hold the exact name of a SECURITYGROUP constant. translate passes it to Enum.valueOf,
   * which throws IllegalArgumentException for an unknown name and NullPointerException for null.
   */
  @Column(name = "SECURITY_GROUP")
  private String securityGroup;

  /**
   * Holds the "GROUP.TYPE" text. SECURITYTYPE.fromValue yields null for any text it does not know,
   * and translate then takes the default pair of the group.
   */
  @Column(name = "SECURITY_TYPE")
  private String securityType;

  @Column(name = "SECURITY_NAME")
  private String securityName;

  @Column(name = "SECURITY_APPENDIX")
  private String securityAppendix;

  @Column(name = "INSTITUTION_NAME")
  private String institutionName;

  /** Name in Kleinbuchstaben ohne Akzente und Satzzeichen, wie ihn die Suche faltet. */
  @Column(name = "INSTITUTION_NAME_SEARCH")
  private String institutionName4Search;

  @Column(name = "INSTITUTION_APPENDIX")
  private String institutionAppendix;

  private String country;

  private String city;

  private String currency;

  @Column(name = "NOMINAL_VALUE")
  private BigDecimal nominalValue;

  @Column(name = "INTEREST_RATE")
  private BigDecimal interestRate;

  @Column(name = "VARIABLE_INTEREST")
  private boolean interestTypeVariable;

  @Temporal(TemporalType.DATE)
  @Column(name = "ISSUE_DATE")
  private Date issueDate;

  @Temporal(TemporalType.DATE)
  @Column(name = "REDEMPTION_DATE")
  private Date redemptionDate;

  private boolean iup;

  private boolean bfp;

  /** Herkunft: KURSLISTE oder NONQUOTED. */
  private String source;

  /**
   * Joined by primary key, so the Yearend id equals this security's id. The value may be null, and
   * _getTranslatedWertArt then decides by the group alone.
   */
  @OneToOne(fetch = FetchType.EAGER)
  @PrimaryKeyJoinColumn
  private Yearend yearend;

  /**
   * JPA sorts the list by paymentDate only when it loads from the database. A list passed to the
   * constructor keeps the order it was given in.
   */
  @OneToMany(fetch = FetchType.EAGER)
  @JoinColumn(name = "SECURITY_ID")
  @OrderBy("paymentDate")
  private List<Payment_View> payments;

  public Long getId() {
    return id;
  }

  public Long getValorNumber() {
    return valorNumber;
  }

  public String getIsin() {
    return isin;
  }

  public String getUid() {
    return uid;
  }

  public String getSecurityGroup() {
    return securityGroup;
  }

  public String getSecurityType() {
    return securityType;
  }

  public String getSecurityName() {
    return securityName;
  }

  public String getSecurityAppendix() {
    return securityAppendix;
  }

  public String getInstitutionName() {
    return institutionName;
  }

  public String getInstitutionAppendix() {
    return institutionAppendix;
  }

  public String getCountry() {
    return country;
  }

  public String getCity() {
    return city;
  }

  public String getCurrency() {
    return currency;
  }

  public BigDecimal getNominalValue() {
    return nominalValue;
  }

  public BigDecimal getInterestRate() {
    return interestRate;
  }

  public boolean isInterestTypeVariable() {
    return interestTypeVariable;
  }

  public Date getIssueDate() {
    return issueDate;
  }

  public Date getRedemptionDate() {
    return redemptionDate;
  }

  public boolean isIup() {
    return iup;
  }

  public boolean isBfp() {
    return bfp;
  }

  public String getSource() {
    return source;
  }

  public Yearend getYearend() {
    return yearend;
  }

  public List<Payment_View> getPayments() {
    return payments;
  }

  /** Hat eine Ausschuettung das Kennzeichen (z.B. "(P)")? */
  public boolean _existSignInPayments(String sign) {
    // Needs a non-null list and a non-null argument. The call runs on the argument, so a payment
    // with a null sign simply does not match.
    for (Payment_View p : payments) {
      if (sign.equalsIgnoreCase(p.getSign())) {
        return true;
      }
    }
    return false;
  }

  /** Wertart des Verzeichnisses: 1 in Prozent, 2 pro Stueck. */
  public int _getTranslatedWertArt() {
    if (yearend != null) {
      // Only the quotation type PERCENT gives 1. PIECE, any other text, or a null type gives 2.
      return "PERCENT".equals(yearend.getQuotationType()) ? 1 : 2;
    }
    // With no year-end value, a BOND group counts as percent (1) and every other group as per
    // piece (2).
    return SECURITYGROUP.BOND.toString().equals(securityGroup) ? 1 : 2;
  }

  /** Wertschriftenart des Verzeichnisses zu Gruppe und Typ der Kursliste. */
  public int _getTranslatedWertschriftArt() {
    // Each call runs translate again, and index 0 of the pair is the kind.
    return translate()[0];
  }

  /** Wertschriftentyp des Verzeichnisses zu Gruppe und Typ der Kursliste. */
  public int _getTranslatedWertschriftTyp() {
    // Index 1 of the same pair is the type. For COINBULL and CURRNOTE it is -1.
    return translate()[1];
  }

  /** {Art, Typ} wie beim Import eines Steuerauszugs. */
  private int[] translate() {
    // An unknown or null type text gives null here. That is no error: the pair falls through to
    // the group's default branch.
    SECURITYTYPE type = SECURITYTYPE.fromValue(securityType);
    switch (SECURITYGROUP.valueOf(securityGroup)) {
      case SHARE:
        if (type == SECURITYTYPE.SHARE_PARTCERT) {
          // Example: group SHARE with type "SHARE.PARTCERT" gives kind 3 and type 3.
          return new int[] {3, 3};
        }
        // SHARE.BONUS gives {4, 2}. SHARE.COMMON, SHARE.BEARERCERT and unknown types all give {1,
        // 1}.
        return type == SECURITYTYPE.SHARE_BONUS ? new int[] {4, 2} : new int[] {1, 1};
      case FUND:
        return new int[] {2, 4};
      case DEVT:
        if (type == SECURITYTYPE.DEVT_FUNDSIMILARASSET) {
          return new int[] {6, 13};
        }
        // A DEVT security always gets kind 6. Only the type varies: 13 for fund-like assets, 14
        // for index baskets, 16 for everything else.
        return type == SECURITYTYPE.DEVT_INDEXBASKET ? new int[] {6, 14} : new int[] {6, 16};
      case BOND:
        if (type == SECURITYTYPE.BOND_OPTION) {
          return new int[] {13, 9};
        }
        // Example: BOND with "BOND.CONVERTIBLE" gives {14, 10}. BOND.BOND or an unknown type gives
        // {11, 11}.
        return type == SECURITYTYPE.BOND_CONVERTIBLE ? new int[] {14, 10} : new int[] {11, 11};
      case OPTION:
        return new int[] {12, 12};
      default:
        // Reached by COINBULL and CURRNOTE, which get kind 15 with type -1.
        return new int[] {15, -1};
    }
  }

  @Override
  public String toString() {
    // Null parts print as "null", for example "null CH0000000000 null" for a security with only an
    // ISIN.
    return valorNumber + " " + isin + " " + institutionName;
  }

  // ---------------------------------------------------------------- Online-Kursliste

  public Security_View() {
  }

  /** Wertschrift aus einer Antwort der Online-Kursliste. */
  public Security_View(Long id, Long valorNumber, String isin, String uid, String securityGroup, String securityType, String securityName, String securityAppendix, String institutionName, String institutionAppendix, String country, String city, String currency, BigDecimal nominalValue, BigDecimal interestRate, boolean interestTypeVariable, Date issueDate, Date redemptionDate, boolean iup, boolean bfp, String source, Yearend yearend, List<Payment_View> payments) {
    this.id = id;
    this.valorNumber = valorNumber;
    this.isin = isin;
    this.uid = uid;
    this.securityGroup = securityGroup;
    this.securityType = securityType;
    this.securityName = securityName;
    this.securityAppendix = securityAppendix;
    this.institutionName = institutionName;
    this.institutionAppendix = institutionAppendix;
    this.country = country;
    this.city = city;
    this.currency = currency;
    this.nominalValue = nominalValue;
    this.interestRate = interestRate;
    this.interestTypeVariable = interestTypeVariable;
    this.issueDate = issueDate;
    this.redemptionDate = redemptionDate;
    this.iup = iup;
    this.bfp = bfp;
    this.source = source;
    this.yearend = yearend;
    this.payments = payments;
  }
}
