package ch.talterio.dialogs.changes;

import ch.talterio.jfw.Texts;

/** Verzeichnis der Veraenderungsarten: Buchungsart und Grund. */
public class ChangeCatalog {
  /** Buchungsart: 1 erhoeht den Bestand, 2 vermindert ihn, 0 sonst. */
  public static int getBookingType(double kind) {
    return ChangeKinds.getDirection(kind);
  }

  /** Der Grund der Veraenderung der Art (Texte _Veraenderung.Grund.Art, fuer Wertschriftenarten ..._Art.Typ); leer ohne Art. */
  public static String getReasons(Object connection, int securityType, int kind, String language) {
    String key = "_Veraenderung.Grund." + kind;
    String special = Texts.getInstance().getText(key + "." + securityType);
    String text = special.equals(key + "." + securityType) ? Texts.getInstance().getText(key) : special;
    return text.equals(key) ? "" : text;
  }
}
