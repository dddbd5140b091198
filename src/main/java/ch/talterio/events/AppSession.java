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

  // ---------------------------------------------------------------- carry-over (Periodenuebertrag)

  private final SessionContext context = new SessionContext();

  /** Kontext der Sitzung: Steuerjahr, Einstellungen, Schluessel der Verzeichnisse. */
  public SessionContext getContext() {
    return context;
  }

  /**
   * Die Steuererklaerung: enthaelt die Verzeichnisse unter ihren Schluesseln (Ziel eines Periodenuebertrags)
   * und die Auszuege, so dass die Positionen ihren Auszug finden.
   */
  public ch.talterio.jastine.model.ModelContainer getDeclarationModel() {
    return declarationForm;
  }

  // ---------------------------------------------------------------- e-tax statement

  /** Die eingelesenen E-Steuerauszuege (ESTA_TblESteuerauszugBase). */
  private final TableModel statements = new ch.talterio.eStA.StatementTable();

  private final ch.talterio.jastine.model.ModelContainer declarationForm = new ch.talterio.jastine.model.ModelContainer();

  {
    declarationForm.addComponent(securities);
    declarationForm.addComponent(securitiesDa1);
    declarationForm.addComponent(statements);
  }

  private final String sessionId = java.util.UUID.randomUUID().toString();

  /** Die Position, die gerade geschrieben wird (Import). */
  private ch.talterio.jastine.table.RowValues currentRow;

  public TableModel getStatementTable() {
    return statements;
  }

  /** Die Daten der Steuererklaerung: die Sitzung selbst. */
  public AppSession getDeclaration() {
    return this;
  }

  /** Stichtag der Bewertung. */
  public java.util.Calendar getReferenceCalendar() {
    return settings.getReferenceDate();
  }

  /** Vermoegensart der Erklaerung (WV0_NVermoegenArt): 1 Privat-, 2 Geschaeftsvermoegen. */
  public int getAssetType() {
    return settings.getInt("asset.type");
  }

  public String getSessionId() {
    return sessionId;
  }

  public ch.talterio.jastine.table.RowValues getCurrentRow() {
    return currentRow;
  }

  public void setCurrentRow(ch.talterio.jastine.table.RowValues row) {
    currentRow = row;
  }

  /** Setzt die Kategorie (WV0_NKategorie) der Position, die gerade geschrieben wird. */
  public void applyClassification(int category) {
    if (currentRow != null) {
      currentRow.setValue("child(WV0_NKategorie)", category, true);
    }
  }
}
