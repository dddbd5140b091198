package ch.talterio.securities.types;

/** Kategorien der Position mit nur auslaendischen Wertschriften (DA-1: 5 Aktien, 6 andere). */
public class InstrumentClassifier {

  private InstrumentClassifier() {
  }

  public static boolean isSpecialInstrument(int category) {
    return category == 5 || category == 6;
  }
}
