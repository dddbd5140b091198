package ch.talterio.kursliste.implement._2_0_0.db;

/**
 * Wertschriftentyp der Kursliste; der Text in der Datenbank ist "GRUPPE.TYP" (z.B. SHARE.COMMON).
 */
public enum SECURITYTYPE {
  SHARE_COMMON, SHARE_BEARERCERT, SHARE_PARTCERT, SHARE_BONUS, FUND_DISTRIBUTION, FUND_ACCUMULATION,
  BOND_BOND, BOND_OPTION, BOND_CONVERTIBLE, DEVT_FUNDSIMILARASSET, DEVT_INDEXBASKET, DEVT_COMBINEDPRODUCT;

  @Override
  public String toString() {
    return name().replaceFirst("_", ".");
  }

  /** Typ zum Text der Datenbank, null fuer einen unbekannten Text. */
  public static SECURITYTYPE fromValue(String value) {
    for (SECURITYTYPE t : values()) {
      if (t.toString().equals(value)) {
        return t;
      }
    }
    return null;
  }
}
