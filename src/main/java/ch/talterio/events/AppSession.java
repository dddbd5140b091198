package ch.talterio.events;

import ch.talterio.jfw.ResourceLoader;
import ch.talterio.jfw.Settings;
import ch.talterio.jfw.Texts;
import ch.talterio.kursliste.IKlKurslistenReader;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement._2_0_0.db.KlKurslistenReader;

import java.util.Locale;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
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

  // ---------------------------------------------------------------- die aktuelle Position (Erfassungsdialog)

  private int currentIndex = -1;
  private String listKey = SECURITY_TABLE;
  private TableRow position;
  private boolean newEntry;
  private int newCount;
  private SessionContext context;

  /**
   * Setzt die aktuelle Position: die Zeile index der Liste listKey (SECURITY_TABLE oder
   * SECURITY_TABLE_DA1). Ein Index ausserhalb der Zeilen ist eine neue Position, die erst beim
   * Speichern in die Liste kommt. Ihr Stand jetzt ist der Stand, auf den discardInput zurueckstellt.
   */
  public void setPosition(int index, String listKey) {
    TableModel table = getSecurityTable(SECURITY_TABLE_DA1.equals(listKey));
    this.listKey = listKey;
    currentIndex = index;
    newEntry = index < 0 || index >= table.getRowCount();
    position = newEntry ? table.createRow(listKey + "_neu" + (++newCount)) : table.getRowAt(index);
    if (context != null) {
      context.bindRow(null);
    }
    context = new SessionContext(position);
    context.resetHistory();
  }

  public int getCurrentIndex() {
    return currentIndex;
  }

  /** Der Schluessel der Liste der aktuellen Position. */
  public String getListKey() {
    return listKey;
  }

  /** Die aktuelle Position ist neu (noch nicht gespeichert). */
  public boolean isNewEntry() {
    return newEntry;
  }

  /** Die Erfassung betrifft die DA-1. */
  public boolean isDa1Mode() {
    return SECURITY_TABLE_DA1.equals(listKey);
  }

  public boolean isDisplayMode() {
    return isReadOnly();
  }

  /** Die Zeile (das Steuermodell) der aktuellen Position. */
  public TableRow getModel() {
    getContext();
    return position;
  }

  /** Die Werte der aktuellen Position; ohne gesetzte Position eine neue des laufenden Jahres. */
  public SessionContext getContext() {
    if (context == null) {
      setPosition(-1, SECURITY_TABLE);
    }
    return context;
  }

  public SessionContext getDocument() {
    return getContext();
  }

  public SessionContext getDataTree() {
    return getContext();
  }

  public SessionContext getEntity() {
    return getContext();
  }

  public SessionContext getData() {
    return getContext();
  }

  public SessionContext getDataNode() {
    return getContext();
  }

  public SessionContext getDataModel() {
    return getContext();
  }

  public SessionContext getRowValues() {
    return getContext();
  }

  public SessionContext getValues() {
    return getContext();
  }

  public SessionContext getTaxData() {
    return getContext();
  }

  public SessionContext getForm() {
    return getContext();
  }

  /** Verwirft die Eingaben: eine neue Position entfaellt, eine bestehende erhaelt ihren gemerkten Stand zurueck. */
  public void discardInput() {
    if (context != null && !newEntry) {
      context.restoreHistory();
    }
  }

  /** Speichert die aktuelle Position: eine neue kommt ans Ende ihrer Liste; ihr Stand gilt danach als gemerkt. */
  public void saveData() {
    TableRow row = getModel();
    if (newEntry) {
      TableModel table = getSecurityTable(isDa1Mode());
      currentIndex = table.getRowCount();
      table.insertRow(currentIndex, row);
      newEntry = false;
    }
    row.commit();
    context.resetHistory();
  }

  // ---------------------------------------------------------------- Suche in der Kursliste und Uebernahme (SecuritySearchDialog, TaxModelSaverImpl)

  /** Betriebsart: Uebertrag aus der Vorperiode. */
  public static final int MODE_TRANSFER = 99;

  private String classifier;
  private FormSettings formSettings = new FormSettings(false);

  public static AppSession getSession() {
    return getInstance();
  }

  public boolean isDA1() {
    return isDa1Mode();
  }

  public boolean isDa1() {
    return isDa1Mode();
  }

  /** Das Feld der aktuellen Position als Ganzzahl (0 ohne Wert). */
  public int getInt(String path) {
    ch.talterio.jastine.model.Field field = getDataTree().getField(path);
    return field == null ? 0 : field.getIntValue();
  }

  /** Die aktuelle Position ist gespeichert (nicht neu). */
  public boolean isLoaded() {
    return !isNewEntry();
  }

  public boolean isNewRecord() {
    return isNewEntry();
  }

  /** Gruppe und Typ der Kursliste der uebernommenen Wertschrift. */
  public void setClassifier(String classifier) {
    this.classifier = classifier;
  }

  /** Die Kursliste der Sitzung gilt nicht fuer das Steuerjahr. */
  public boolean isOffQuoted() throws KlNotAvailableException {
    return getReader().getJahr() != settings.getTaxYear();
  }

  public boolean isTransferMode() {
    return mode == MODE_TRANSFER;
  }

  /** Im Uebertrag: die Position ist nach der Uebernahme noch die uebertragene (gleiche Valorennummer). */
  public boolean isTransferConfirmed() {
    ch.talterio.jastine.model.Field carried = getDataTree().getField("child(WV0_BAusPerueb)");
    return carried != null && carried.getBoolean();
  }

  /** Formular der Wertschrift: in der DA-1 gehoert eine Schweizer Wertschrift ins Wertschriftenverzeichnis. */
  public boolean selectTaxForm(java.awt.Component parent, String country, int securityType, int wertschriftArt) {
    formSettings = new FormSettings(isDa1Mode() && "CH".equals(country));
    return formSettings.isWithholdingTaxMove();
  }

  /** Die Wertschrift bleibt im Formular der aktuellen Liste. */
  public void selectDefaultForm() {
    formSettings = new FormSettings(false);
  }

  public FormSettings getFormSettings() {
    return formSettings;
  }

  /** Meldet, dass die Wertschrift ins Wertschriftenverzeichnis gehoert; die Erfassung in der DA-1 entfaellt. */
  public void askWithholdingTaxMove(java.awt.Component parent) {
    ch.talterio.jfw.MessageBox.showMessage(parent, "_Kursliste", "_Suche.InsWertschriftenverzeichnis");
  }

  /** Bricht die Erfassung der Position ab: ihre Eingaben entfallen. */
  public void cancelEntry() {
    discardInput();
  }
}
