package ch.talterio.kursliste.implement._2_0_0.db;

/** Waehrung der Kursliste mit Kurs. */
public class CurrencyWExRate {
  /** Kennung des Schweizer Frankens in der Kursliste. */
  public static final int CURRENCY_SWITZERLAND_ID = 1;
}
