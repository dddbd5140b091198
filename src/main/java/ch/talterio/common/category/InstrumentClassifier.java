package ch.talterio.common.category;

import ch.talterio.kursliste.implement._2_0_0.db.Security_View;

/** Einteilung der Positionen nach Kategorie (WV0_NKategorie). */
public class InstrumentClassifier {
  /** Kategorie der Anlagefonds: Gratisaktien als Betreffnis des Fonds. */
  public static final int FUND = 5;

  public static boolean isSpecialCategory(int category) {
    return category == FUND;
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
}
