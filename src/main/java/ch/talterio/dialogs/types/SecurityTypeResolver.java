package ch.talterio.dialogs.types;

/** Einteilung der Veraenderungsarten (WM0_NArt): 1 Kauf oder Verkauf (Zugang, Abgang), 0 andere. */
public final class SecurityTypeResolver {

  private SecurityTypeResolver() {
  }

  public static int resolve(int changeKind) {
    return changeKind == 1 || changeKind == 2 ? 1 : 0;
  }
}
