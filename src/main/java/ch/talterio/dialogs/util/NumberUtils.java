package ch.talterio.dialogs.util;

/** Zahlenhilfen der Erfassung. */
public class NumberUtils {
  /** Eine Code-Zahl auf die ganze Zahl gerundet. */
  public static double normalize(double code) {
    return Math.rint(code);
  }
}
