package ch.talterio.events;

import ch.talterio.jfw.ResourceLoader;
import ch.talterio.jfw.Settings;
import ch.talterio.jfw.Texts;
import ch.talterio.kursliste.IKlKurslistenReader;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement._2_0_0.db.KlKurslistenReader;

import java.util.Locale;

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

  // --- Kursliste ---

  private IKlKurslistenReader kurslistenReader;

  /** Verbindet die lokale Kursliste (H2) und laedt Waehrungen und Laender in den Cache. */
  public synchronized IKlKurslistenReader startKursliste() {
    if (kurslistenReader == null) {
      KlKurslistenReader reader = new KlKurslistenReader();
      reader.loadData2Cache(Locale.getDefault());
      kurslistenReader = reader;
    }
    return kurslistenReader;
  }

  /** Die verbundene Kursliste der Sitzung. */
  public synchronized IKlKurslistenReader getKursliste() throws KlNotAvailableException {
    if (kurslistenReader == null || !kurslistenReader.isConnected()) {
      throw new KlNotAvailableException(Texts.getInstance().getText("_Kursliste.KeineVerbindung"));
    }
    return kurslistenReader;
  }

  public IKlKurslistenReader getKurslistenReader() throws KlNotAvailableException {
    return getKursliste();
  }

  public IKlKurslistenReader getReader() throws KlNotAvailableException {
    return getKursliste();
  }
}
