package ch.talterio.common.category;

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

  /** Die Kategorie der Wertschrift: Anlagefonds (ausser in der DA-1) oder Wertschriften. */
  public int classify() {
    return category == SecurityCategoryType.FUND && !da1 ? FUND : SECURITIES;
  }
}
