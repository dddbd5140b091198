package ch.talterio.common.category;

/** Einteilung der Positionen nach Kategorie (WV0_NKategorie). */
public class InstrumentClassifier {
  /** Kategorie der Anlagefonds: Gratisaktien als Betreffnis des Fonds. */
  public static final int FUND = 5;

  public static boolean isSpecialCategory(int category) {
    return category == FUND;
  }
}
