package ch.talterio.dialogs.types;

/** Vermoegensarten (WV0_NVermoegenArt): 1 Privatvermoegen, 2 Geschaeftsvermoegen. */
public class SecurityTypeLabels {
  public static final int PRIVATE = 1;
  public static final int BUSINESS = 2;

  /** Qualifizierte Beteiligungen werden im Geschaeftsvermoegen gesondert besteuert. */
  public static boolean isQualifyingAssetKind(int assetKind) {
    return assetKind == BUSINESS;
  }

  /** Ertraege aus Teilliquidation werden im Privatvermoegen als Ertrag erfasst. */
  public static boolean isQualifyingAssetType(int assetKind) {
    return isQualifyingAssetKind(assetKind);
  }

  public static boolean supportsPartialLiquidation(int assetKind) {
    return assetKind != BUSINESS;
  }

  /** Im Geschaeftsvermoegen gilt der Buchwert als Steuerwert. */
  public static boolean hasBookValue(int assetKind) {
    return assetKind == BUSINESS;
  }

  /** Die Codetabelle der Vermoegensarten der Kategorie; in der DA-1 (5, 6) nur Privatvermoegen. */
  public static String getListName(int category) {
    return category == 5 || category == 6 ? "VermoegensartDA1" : "Vermoegensart";
  }

  public static String getListKey(int category) {
    return getListName(category);
  }

  public static String getCatalogKey(int category) {
    return getListName(category);
  }

  /** Die Vermoegensarten in ihrer Reihenfolge. */
  private static final int[] ARTS = {PRIVATE, BUSINESS};

  /** Die Vermoegensart an der Stelle der Reihenfolge (0 = Privatvermoegen). */
  public static int getDefaultArt(int index) {
    return ARTS[index];
  }

  /** Die Vermoegensart zum Vermoegenscode (P... Privat-, G... Geschaeftsvermoegen), sonst die angegebene. */
  public static int toVermoegenArt(Object code, int defaultArt) {
    String c = code == null ? "" : code.toString().trim().toUpperCase();
    return c.startsWith("G") ? BUSINESS : c.startsWith("P") ? PRIVATE : defaultArt;
  }
}
