package ch.talterio.events;

import ch.talterio.jfw.JfwContext;
import ch.talterio.jfw.Settings;

/**
 * Kontext der Sitzung: Steuerjahr, Einstellungen und die Schluessel der beiden Verzeichnisse der Erklaerung,
 * die ein Periodenuebertrag aus der Vorjahreserklaerung fuellt.
 */
public class SessionContext extends JfwContext {
  public int getTaxYear() {
    return getSettings().getTaxYear();
  }

  public Settings getConfiguration() {
    return getSettings();
  }

  /** Das Wertschriften- und Guthabenverzeichnis. */
  public String getCurrentYearKey() {
    return AppSession.SECURITY_TABLE;
  }

  /** Das zweite Verzeichnis der Erklaerung, die DA-1; es wird nach dem Verzeichnis uebertragen. */
  public String getPreviousYearKey() {
    return AppSession.SECURITY_TABLE_DA1;
  }
}
