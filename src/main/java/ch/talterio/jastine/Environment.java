package ch.talterio.jastine;

import ch.talterio.events.AppSession;

/** Die Umgebung der Erfassung: die Benutzerart der Einstellungen (0 Privatperson, 2 Unternehmen). */
public class Environment {

  public int getMode() {
    return AppSession.getInstance().getClientType();
  }

  public int getSystem() {
    return getMode();
  }

  public int getTaxMode() {
    return getMode();
  }
}
