package ch.talterio.events;

import ch.talterio.jfw.ResourceLoader;
import ch.talterio.jfw.Settings;

/**
 * Die Sitzung der Anwendung: Einstellungen, Ressourcen und die Daten der Steuererklaerung.
 */
public class AppSession {
  private static AppSession instance;

  private final Settings settings;

  public AppSession(Settings settings) {
    this.settings = settings;
  }

  /** Die Sitzung; beim ersten Aufruf mit den Einstellungen aus JstWVDefaults.properties erzeugt. */
  public static synchronized AppSession getInstance() {
    if (instance == null) {
      instance = new AppSession(Settings.getInstance());
    }
    return instance;
  }

  public Settings getSettings() {
    return settings;
  }

  public ResourceLoader getResourceLoader() {
    return ResourceLoader.getInstance();
  }
}
