package ch.talterio.common.category;

import ch.talterio.kursliste.implement._2_0_0.db.Security_View;
import ch.ech.xmlns.ech_0196._2.SecurityCategoryType;

/** Einteilung der Positionen nach Kategorie (WV0_NKategorie). */
public class InstrumentClassifier {
  /** Kategorie der Wertschriften. */
  public static final int SECURITIES = 2;
  /** Kategorie der Anlagefonds: Gratisaktien als Betreffnis des Fonds. */
  public static final int FUND = 5;

  private SecurityCategoryType category;
  private boolean da1;

  /** Einteilung einer Wertschrift aus dem E-Steuerauszug nach ihrer Gruppe (da1: im Verzeichnis der DA-1). */
  public InstrumentClassifier(SecurityCategoryType category, boolean da1) {
    this.category = category;
    this.da1 = da1;
  }

  public static boolean isSpecialCategory(int category) {
    return category == FUND;
  }

  /** Kategorien, bei denen eine neue Position ohne Staat bleibt: 5 Anlagefonds, 6 andere Fonds. */
  public static boolean isSpecialInstrument(int category) {
    return category == FUND || category == 6;
  }

  // ---------------------------------------------------------------- Wertschrift der Kursliste

  private Security_View security;

  /** Einteilung einer Wertschrift der Kursliste. */
  public InstrumentClassifier(Security_View security) {
    this.security = security;
  }

  /** Die Wertschriftenart des Verzeichnisses (WV0_NWertschriftArt). */
  public int getType() {
    return security._getTranslatedWertschriftArt();
  }

  /** Gruppe und Typ der Kursliste, z.B. "SHARE/SHARE_COMMON". */
  public String getClassifier() {
    return security.getSecurityGroup() + "/" + security.getSecurityType();
  }

  /** Arten, deren Ertraege der Verrechnungssteuer unterliegen koennen: Aktien, Fonds, Partizipations- und Genussscheine. */
  public static boolean isWithholdingTaxType(int type) {
    return type >= 1 && type <= 4;
  }

  /** Die Kategorie der Wertschrift: Anlagefonds (ausser in der DA-1) oder Wertschriften. */
  public int classify() {
    return category == SecurityCategoryType.FUND && !da1 ? FUND : SECURITIES;
  }
}
