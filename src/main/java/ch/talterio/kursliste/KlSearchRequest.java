/*
 * Collects the criteria of a price-list search: the chosen security groups, a DA-1 flag, and
 * optional text, rate and year criteria that stay null while unused. The text setters trim their
 * input and store blank input as null, so isIgnoreWhereClause only has to test for null when it
 * decides whether the whole group is listed. The interest rate arrives as text and is parsed at
 * once into a BigDecimal.
 */
package ch.talterio.kursliste;

import ch.talterio.kursliste.implement._2_0_0.db.SECURITYGROUP;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Suchkriterien fuer die Kursliste: die gewaehlten Wertschriftengruppen und hoechstens ein
 * Suchbegriff (Valor, ISIN, UID oder Name mit Zins, Waehrung, Emissions- und Rueckzahlungsjahr).
 */
public class KlSearchRequest {
  /**
   * Starts as an empty list, so the getter returns null only after setSecurityGroups(null).
   */
  private Collection<SECURITYGROUP> securityGroups = new ArrayList<SECURITYGROUP>();
  private boolean da1;
  private String valorNumber;
  private String isin;
  private String uid;
  private String institutionName;
  private String currency;
  private BigDecimal zinssatz;
  private Integer emissionsJahr;
  private Integer rueckzahlungsJahr;

  public Collection<SECURITYGROUP> getSearchSecurityGroups() {
    // Returns the stored collection itself, so changes made by the caller also change this
    // request.
    return securityGroups;
  }

  public void setSecurityGroups(Collection<SECURITYGROUP> groups) {
    securityGroups = groups;
  }

  /** Ohne jedes Kriterium wird die ganze Gruppe gelistet. */
  public boolean isIgnoreWhereClause() {
    // The security groups play no part here, and a DA-1 flag of true counts as a criterion.
    return valorNumber == null && isin == null && uid == null && institutionName == null && currency == null
        && zinssatz == null && emissionsJahr == null && rueckzahlungsJahr == null && !da1;
  }

  public boolean isDA1() {
    return da1;
  }

  public void setDA1(boolean da1) {
    this.da1 = da1;
  }

  public String getValorNumber() {
    return valorNumber;
  }

  public void setValorNumber(String valorNumber) {
    this.valorNumber = trimmed(valorNumber);
  }

  public String getIsin() {
    return isin;
  }

  public void setIsin(String isin) {
    this.isin = trimmed(isin);
  }

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = trimmed(uid);
  }

  public String getInstitutionName() {
    return institutionName;
  }

  public void setInstitutionName(String institutionName) {
    this.institutionName = trimmed(institutionName);
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = trimmed(currency);
  }

  public BigDecimal getZinssatz() {
    return zinssatz;
  }

  /** Zinssatz als Text ("1.5" oder "1,5"); ein ungueltiger Text wirft NumberFormatException. */
  public void setZinssatz(String text) {
    // Example: the text ' 1,5 ' becomes '1.5' and so the value 1.5. Null text throws
    // NullPointerException, and blank text throws NumberFormatException.
    zinssatz = new BigDecimal(text.trim().replace(',', '.'));
  }

  public Integer getEmissionsJahr() {
    return emissionsJahr;
  }

  public void setEmissionsJahr(Integer year) {
    emissionsJahr = year;
  }

  public Integer getRueckzahlungsJahr() {
    return rueckzahlungsJahr;
  }

  public void setRueckzahlungsJahr(Integer year) {
    rueckzahlungsJahr = year;
  }

  /** Leerer Text gilt als kein Kriterium. */
  private static String trimmed(String text) {
    // Example: '  123 ' gives '123', and '   ' gives null.
    return text == null || text.trim().isEmpty() ? null : text.trim();
  }
}
