package ch.talterio.core.defaults;

import ch.talterio.wv.defaults.JastineDefaults;

/**
 * Die Voreinstellungen der Anwendung (JstWVDefaults.properties), wie sie die Sitzung liest; Aenderungen
 * gelten fuer die laufende Sitzung.
 */
public class AppDefaults {
  private static final AppDefaults INSTANCE = new AppDefaults();

  public static AppDefaults getInstance() {
    return INSTANCE;
  }

  public String getString(String key) {
    return JastineDefaults.getInstance().getProperty(key);
  }

  public void setString(String key, String value) {
    JastineDefaults.getInstance().setProperty(key, value == null ? "" : value);
  }

  public void setBoolean(String key, boolean value) {
    setString(key, String.valueOf(value));
  }
}
