package ch.talterio.kursliste.implement._2_0_0.db;

/** Wertschriftengruppe der Kursliste (Spalte SECURITY_GROUP). */
public enum SECURITYGROUP {
  SHARE, FUND, BOND, DEVT, OPTION, COINBULL, CURRNOTE
}
