package ch.talterio.events;

import ch.talterio.jfw.ResourceLoader;
import ch.talterio.jfw.Settings;
import ch.talterio.jfw.Texts;
import ch.talterio.kursliste.IKlKurslistenReader;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement._2_0_0.db.KlKurslistenReader;

import java.util.Locale;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.wv.SecurityRegister;
import ch.talterio.core.defaults.AppDefaults;
import ch.talterio.dialogs.OnlineAccessDialog;
import ch.talterio.jfw.JfwApplication;
import ch.talterio.kursliste.implement._2_0_0.ews.EWertschriftenReader16;
import ch.talterio.wv.defaults.JastineDefaults;

import java.awt.Frame;

import javax.xml.ws.WebServiceException;

import org.apache.log4j.Logger;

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
      chooseReader(reader);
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

  // ---------------------------------------------------------------- Steuerperiode und Betriebsart

  /** Betriebsart: Erfassen. */
  public static final int MODE_EDIT = 1;
  /** Betriebsart: Anzeigen (nur lesen). */
  public static final int MODE_DISPLAY = 8;

  private int mode = MODE_EDIT;

  public static AppSession getCurrent() {
    return getInstance();
  }

  /** Die Steuerperiode der Einstellungen. */
  public DateRange getTaxPeriod() {
    return new DateRange(settings.getPeriodStart(), settings.getPeriodEnd(), settings.getLanguage());
  }

  public DateRange getPeriod() {
    return getTaxPeriod();
  }

  /** Die Steuerpflicht: die Steuerperiode, bei unterjaehriger Pflicht die Daten der Einstellungen. */
  public DateRange getTaxLiability() {
    return new DateRange(settings.getLiabilityStart(), settings.getLiabilityEnd(), settings.getLanguage());
  }

  public Settings getConfiguration() {
    return settings;
  }

  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public boolean isEditMode() {
    return mode == MODE_EDIT;
  }

  public boolean isEditing() {
    return isEditMode();
  }

  public boolean isReadOnly() {
    return mode == MODE_DISPLAY;
  }

  /** Die Sitzung ist eingerichtet (Erfassen oder Anzeigen). */
  public boolean isActive() {
    return mode == MODE_EDIT || mode == MODE_DISPLAY;
  }

  public int getClientType() {
    return settings.getInt("client.type");
  }

  public boolean isRestricted() {
    return settings.getBoolean("restricted");
  }

  public boolean isStrictValidation() {
    return settings.getBoolean("validation.strict");
  }

  /** Bundeseinkommen aus Veraenderungen (Teilliquidation, Arten 20 bis 22). */
  public boolean isBvbEnabled() {
    return settings.getBoolean("bvb.enabled");
  }

  /** Die Spalten des Bundesertrags (WM0_NBund...) gibt es nur bei den Veraenderungsarten 20 bis 22. */
  public boolean isFieldAllowed(double changeKind, String fieldName) {
    return !fieldName.startsWith("WM0_NBund") || (isBvbEnabled() && changeKind >= 20 && changeKind <= 22);
  }

  // ---------------------------------------------------------------- das Wertschriftenverzeichnis

  /** Tabelle der Positionen des laufenden Jahres. */
  public static final String SECURITY_TABLE = "WV0_TblWertschriften";
  /** Tabelle der Positionen der DA-1 (Rueckforderung auslaendischer Quellensteuern). */
  public static final String SECURITY_TABLE_DA1 = "WV0_TblWertschriftenDA1";

  private final TableModel securities = new SecurityRegister(SECURITY_TABLE);
  private final TableModel securitiesDa1 = new SecurityRegister(SECURITY_TABLE_DA1);

  /** Die Positionen: des laufenden Jahres (false) oder der DA-1 (true). */
  public TableModel getSecurityTable(boolean da1) {
    return da1 ? securitiesDa1 : securities;
  }

  // ---------------------------------------------------------------- online Kursliste

  private final Options options = new Options();

  /** Die lokale Kursliste; die Online-Kursliste nimmt aus ihr die PaSta-Saetze. */
  private KlKurslistenReader localReader;

  public Options getOptions() {
    return options;
  }

  /** Die Online-Kursliste ist eingeschaltet und in dieser Sitzung nicht abgeschaltet. */
  public boolean isOnlineEnabled() {
    return settings.getBoolean(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED)
        && settings.getBoolean(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED_SESSION);
  }

  /**
   * Setzt die Kursliste der Sitzung nach den Einstellungen: online (EWS) oder die lokale. Ist der
   * Web-Service nicht erreichbar, entscheidet der Benutzer im {@link OnlineAccessDialog}.
   */
  private void chooseReader(KlKurslistenReader local) {
    localReader = local;
    kurslistenReader = local;
    if (isOnlineEnabled()) {
      try {
        kurslistenReader = new EWertschriftenReader16(local);
      } catch (WebServiceException | IllegalArgumentException e) {
        Logger.getLogger(AppSession.class).warn("Online-Kursliste nicht erreichbar: " + e.getMessage());
        handleKurslisteUnavailable();
      }
    }
  }

  /**
   * Der Web-Service ist nicht erreichbar: Wiederholen verbindet neu, die Optionen aendern die
   * Einstellungen, "lokale Kursliste" schaltet die Online-Kursliste fuer die Sitzung ab.
   */
  public void handleKurslisteUnavailable() {
    Frame owner = JfwApplication.thisApp == null ? null : JfwApplication.thisApp.getMainFrame();
    OnlineAccessDialog dialog = new OnlineAccessDialog(owner);
    if (dialog.showDialog() == dialog.RESULT_RETRY) {
      resetConnection();
    }
  }

  /**
   * Verbindet die Kursliste nach den aktuellen Einstellungen neu; ohne Sperre, denn der Dialog ruft es
   * auch waehrend des Starts.
   */
  public void resetConnection() {
    if (localReader == null) {
      kurslistenReader = null;
      startKursliste();
    } else {
      chooseReader(localReader);
    }
  }

  /** Schaltet die Online-Kursliste fuer die Sitzung ab und geht mit der lokalen weiter. */
  public void goOffline() {
    AppDefaults.getInstance().setBoolean(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED_SESSION, false);
    resetConnection();
  }
}
