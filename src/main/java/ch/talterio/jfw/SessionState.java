package ch.talterio.jfw;

import ch.talterio.events.AppSession;

/**
 * Was die Sitzung aus den Einstellungen aufbaut; {@link #reload()} baut es nach geaenderten
 * Einstellungen neu auf (die Kursliste: online oder lokal).
 */
public class SessionState {
  private static final SessionState INSTANCE = new SessionState();

  public static SessionState getInstance() {
    return INSTANCE;
  }

  public void reload() {
    AppSession.getInstance().resetConnection();
  }
}
