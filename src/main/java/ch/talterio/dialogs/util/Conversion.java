package ch.talterio.dialogs.util;

/** Umwandlung von Feldwerten. */
public class Conversion {
  /** Zahl eines Werts (Zahl oder Text); 0 fuer leer. */
  public static double toDouble(Object v) {
    if (v instanceof Number) return ((Number) v).doubleValue();
    return v == null || v.toString().trim().isEmpty() ? 0 : Double.parseDouble(v.toString().trim());
  }
}
