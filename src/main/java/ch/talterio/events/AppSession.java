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
import ch.talterio.dialogs.OnlineAccessDialog;
import ch.talterio.kursliste.implement._2_0_0.ews.EWertschriftenReader16;
import ch.talterio.wv.defaults.JastineDefaults;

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
      reader.loadData2Cache(new Locale(settings.getLanguage()));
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

  /** Die Eingaben sind gesperrt: im Anzeigemodus und solange die aktuelle Position nur zu lesen ist. */
  public boolean isReadOnly() {
    return isDisplayMode() || position != null && position.isReadOnly();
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
   * Speichern in die Liste kommt. Ihr Stand jetzt ist der Stand, auf den discardInput zurueckstellt; ihre Daten gelten als
   * unveraendert (isDataChanged).
   */
  public void setPosition(int index, String listKey) {
    TableModel table = getSecurityTable(SECURITY_TABLE_DA1.equals(listKey));
    this.listKey = listKey;
    currentIndex = index;
    newEntry = index < 0 || index >= table.getRowCount();
    position = newEntry ? table.createRow(listKey + "_neu" + (++newCount)) : table.getRowAt(index);
    dataChanged = false;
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
    return mode == MODE_DISPLAY;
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
    return isRateRefreshRequired();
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

  private ch.talterio.jfw.gui.BaseForm currentForm;

  /** Wertschriftenart der Position und die Kategorie dazu (die Panels des Erfassungsdialogs); 0 loescht die Wahl. */
  public void setSecurityType(int type) {
    setTypeId(type);
    setCategoryId(type == 0 ? 0 : type == 2 ? 5 : type == 1 || type == 3 || type == 4 ? 2 : type == 11 || type == 13 || type == 14 ? 3 : 4);
  }

  /** Die Maske der aktuellen Position (der Erfassungsdialog); als geaendert markiert sie die Daten der Position. */
  public ch.talterio.jfw.gui.BaseForm getCurrentForm() {
    if (currentForm == null) {
      currentForm = (ch.talterio.jfw.gui.EditableForm) this::setDataChanged;
    }
    return currentForm;
  }

  /** Zeigt die Maske: der Erfassungsdialog der aktuellen Position oeffnet sich. */
  public void showForm(ch.talterio.jfw.gui.BaseForm form) {
    currentForm = form;
    openDialog(getNextDialog());
  }

  /** Schliesst die Maske ohne zu speichern: die Position behaelt ihren gemerkten Stand. */
  public void closeForm() {
    clearForm();
    discardInput();
  }

  public void clearForm() {
    currentForm = null;
  }

  /** Das Hauptfenster zeigt die Positionen neu. */
  public void refreshView() {
    refreshList();
  }

  public boolean hasDirtyEntries() {
    return isDataChanged();
  }

  /** Bringt den Dialog, der die Suche geoeffnet hat, wieder nach vorn. */
  public void returnToDialog(ch.talterio.dialogs.WithholdingDialog dialog) {
    java.awt.Window w = dialog.getOwnerWindow();
    if (w != null) {
      w.setVisible(true);
      w.toFront();
    }
  }

  // ---------------------------------------------------------------- Erfassungsdialog: Ablauf, Kategorie, Dialoge

  private boolean loading;
  private boolean kurslisteChanged;
  private final java.util.List<ch.talterio.dialogs.CategoryIconTarget> iconTargets = new java.util.ArrayList<>();
  private ch.talterio.dialogs.BaseDialog entryDialog;

  /** Die Position wird gerade geladen oder gespeichert (Zuhoerer der Panels warten). */
  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  public boolean isLoading() {
    return loading;
  }

  /** Zeigt die Sanduhr im aktiven Fenster, solange die Sitzung beschaeftigt ist. */
  public void setBusy(boolean busy) {
    java.awt.Window w = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    if (w != null) {
      w.setCursor(java.awt.Cursor.getPredefinedCursor(busy ? java.awt.Cursor.WAIT_CURSOR : java.awt.Cursor.DEFAULT_CURSOR));
    }
  }

  /** Vorgaben einer Position: Waehrung CHF, Wertart nach Kategorie (Obligationen Prozent, sonst Stueck). */
  public void fillDefaults() {
    SessionContext values = getContext();
    if (values.getValue("child(WV0_NWaehrung)") == null) {
      values.setValue("child(WV0_NWaehrung)", 756.0, false);
    }
    if (values.getValue("child(WV0_NWertart)") == null) {
      values.setValue("child(WV0_NWertart)", getCategory() == 3 ? 1.0 : 2.0, false);
    }
  }

  /** Im Anzeigemodus werden Eingaben nicht gespeichert, sondern verworfen. */
  public boolean isRedirected() {
    return isDisplayMode();
  }

  /** Stellt die aktuelle Position auf ihren gemerkten Stand zurueck. */
  public void restoreInitialState() {
    discardInput();
  }

  public void restorePrevious() {
    discardInput();
  }

  /** Laedt die Position der Liste neu, mit ihren Werten von jetzt (z.B. als geaenderter Steuerauszug markiert). */
  public void reloadPosition(String listKey, int index) {
    setPosition(index, listKey);
  }

  /** Meldet den Positionen der Liste eine Aenderung (das Hauptfenster zeigt sie neu). */
  public void refreshList() {
    getSecurityTable(isDa1Mode()).fireChanged();
  }

  /** Setzt den gemerkten Stand der Position auf ihren jetzigen (false) oder verwirft die Eingaben (true). */
  public void setChanged(boolean changed) {
    if (changed) {
      discardInput();
    } else {
      getContext().resetHistory();
    }
  }

  /** Der Zustand des Verzeichnisses fuer die Pruefungen beim Speichern. */
  public RegisterState getState() {
    return new RegisterState(getSecurityTable(isDa1Mode()), settings);
  }

  /** Wertschriftenart der Position (WV0_NWertschriftArt). */
  public int getEntryType() {
    return (int) getModel().getDouble("WV0_NWertschriftArt");
  }

  public int getPositionType() {
    return getEntryType();
  }

  /** Kategorie der Position (WV0_NKategorie): 2 Aktien, 3 Obligationen, 4 andere, 5 Fonds, 6 andere Fonds. */
  public int getCategory() {
    return (int) getModel().getDouble("WV0_NKategorie");
  }

  public int getPeriodType() {
    return getCategory();
  }

  /** Wertart der Position (WV0_NWertart): 1 Nominalwert in Prozent, 2 Stueck. */
  public int getWertart() {
    return (int) getModel().getDouble("WV0_NWertart");
  }

  /** Die Obligation ist bis zum Ende der Steuerperiode faellig geworden. */
  public boolean isRedeemed() {
    ch.talterio.jfw.types.date.CalendarDate due = getModel().getDate("WV0_DtFaelligkeit");
    return due != null && DateRange.isExpired(due.getTime());
  }

  public boolean isTaxAdminPeriod() {
    return settings.getBoolean("period.taxadmin");
  }

  public boolean isIupOptional() {
    return settings.getBoolean("iup.optional");
  }

  public boolean requiresIupCalculation() {
    return settings.getBoolean("iup.required");
  }

  public boolean isSnapshotMode() {
    return settings.getBoolean("snapshot");
  }

  public boolean requiresRelogin() {
    return settings.getBoolean("version.relogin");
  }

  /** Die Kursliste der Sitzung hat eine andere Version als die Einstellungen verlangen (mit Meldung). */
  public boolean isVersionMismatch(java.awt.Component owner) {
    String wanted = settings.get("kursliste.version");
    if (kurslistenReader == null || wanted == null || wanted.isEmpty()
        || wanted.equals(kurslistenReader.getVersionDateless())) {
      return false;
    }
    ch.talterio.jfw.MessageBox.showMessage(owner, "_Kursliste", "_Kursliste.Version");
    return true;
  }

  /** Ob die Angaben aus der Kursliste seit dem Oeffnen geaendert wurden; null ohne Aenderung. */
  public Boolean checkKurslisteChange(boolean fromDialog) {
    ch.talterio.jastine.model.Field field = getContext().getField("child(WV0_BAusKursliste)");
    return field != null && field.isDirty() ? Boolean.TRUE : null;
  }

  public void setKurslisteChanged(boolean changed) {
    kurslisteChanged = changed;
  }

  public boolean isKurslisteChanged() {
    return kurslisteChanged;
  }

  /** Beendet die Sitzung nach einer Pruefung im strengen Modus: die Eingaben entfallen, die Dialoge schliessen. */
  public void stopSession() {
    discardInput();
    java.awt.Window w;
    while ((w = ch.talterio.jastine.AppContext.getInstance().getDialogRegistry().getCurrent()) != null) {
      ch.talterio.jastine.AppContext.getInstance().getDialogRegistry().unregister(w);
      w.dispose();
    }
  }

  /** Prueft die Eingaben: 1 verwerfen (Anzeigemodus), 2 speichern. */
  public int validate(boolean suppressWarnings, ch.talterio.jfw.input.InputContext context) {
    return isRedirected() || context.getRow() == null ? 1 : 2;
  }

  public SessionContext getInputHandler() {
    return getContext();
  }

  /** Zeigt den Hilfetext des Themas. */
  public void showHelp(ch.talterio.jastine.HelpTopic topic) {
    ch.talterio.jfw.MessageBox.showMessage("_Hilfe", topic.getKey());
  }

  public void fireLinkEvent(ch.talterio.jastine.LinkEvent event) {
    showHelp(event);
  }

  // Kategorie und Symbol

  private final ch.talterio.dialogs.CategoryCatalog categoryCatalog = new ch.talterio.dialogs.CategoryCatalog();
  private int selection;

  public ch.talterio.dialogs.CategoryCatalog getCategoryCatalog() {
    return categoryCatalog;
  }

  /** Wertschriftenart der neuen Position; 1 auch fuer die Suche in der Kursliste (Aktie als Vorgabe). */
  public void setTypeId(int typeId) {
    getContext().setValue("child(WV0_NWertschriftArt)", (double) typeId, false);
    selection = typeId;
  }

  /** Kategorie der neuen Position; die Dialoge zeigen ihr Symbol. */
  public void setCategoryId(int categoryId) {
    // Guthaben der Auswahl (17 mit Steuerauszug, 20 andere) gehoeren zu den anderen Wertschriften und Guthaben (4)
    getContext().setValue("child(WV0_NKategorie)", (double) (categoryId > 6 ? 4 : categoryId), false);
    ch.talterio.dialogs.CategoryItem item = categoryCatalog.forCategory(categoryId);
    for (ch.talterio.dialogs.CategoryIconTarget target : new java.util.ArrayList<>(iconTargets)) {
      target.setCategoryIcon(null, item == null ? null : ch.talterio.jfw.Texts.getInstance().getText(item.getLabel()));
    }
  }

  public void setSubCategoryId(int subCategoryId) {
    getContext().setValue("child(WV0_NWertschriftTyp)", (double) subCategoryId, false);
  }

  /** Die gewaehlte Wertschriftenart, 0 ohne Wahl. */
  public int getSelection() {
    return selection;
  }

  /** Abbruch der Wahl: die neue Position entfaellt. */
  public void cancelSelection() {
    if (newEntry) {
      discardInput();
    }
  }

  public void clearSelection() {
    selection = 0;
  }

  /** Die Suche in der Kursliste ist moeglich, wenn die Kursliste verbunden ist. */
  public boolean isSearchEnabled() {
    return isKurslisteAvailable();
  }

  public void addIconTarget(ch.talterio.dialogs.CategoryIconTarget target) {
    iconTargets.add(target);
  }

  public void register(ch.talterio.dialogs.CategoryIconTarget target) {
    addIconTarget(target);
  }

  public void addCategoryIconTarget(ch.talterio.dialogs.CategoryIconTarget target) {
    addIconTarget(target);
  }

  /** Setzt das einzige Ziel des Symbols; null meldet alle ab. */
  public void setIconTarget(ch.talterio.dialogs.CategoryIconTarget target) {
    iconTargets.clear();
    if (target != null) {
      iconTargets.add(target);
    }
  }

  // Dialoge

  /** Der zuletzt geoeffnete Dialog. */
  public java.awt.Window getCurrentDialog() {
    return ch.talterio.jastine.AppContext.getInstance().getDialogRegistry().getCurrent();
  }

  /**
   * Der Dialog nach der Wahl der Kategorie: nach "Suche" (Art 1 ohne Kategorie) die Suche in der Kursliste,
   * sonst der Erfassungsdialog, der offene oder ein neuer auf der aktuellen Position.
   */
  public ch.talterio.jfw.ui.BaseDialog getNextDialog() {
    if (selection == 1 && getCategory() == 0) {
      return new ch.talterio.dialogs.SecuritySearchDialog(getMainFrame());
    }
    try {
      if (entryDialog == null || !entryDialog.isShowing()) {
        entryDialog = new ch.talterio.dialogs.SecuritiesDialog(getMainFrame());
      }
      return entryDialog;
    } catch (KlNotAvailableException e) {
      ch.talterio.jfw.MessageBox.showMessage("_Kursliste", "_Kursliste.KeineVerbindung");
      return null;
    }
  }

  /** Zeigt den Dialog, wenn er nicht schon offen ist (nach dem Schliessen des aufrufenden Dialogs). */
  public void openDialog(ch.talterio.jfw.ui.BaseDialog dialog) {
    if (dialog != null && !dialog.isShowing()) {
      javax.swing.SwingUtilities.invokeLater(dialog::showDialog);
    }
  }

  // ---------------------------------------------------------------- Steuerwert- und Ertragspanels (ErtragPanel, ErtragePanel, SecurityYieldPanel, WertschriftController)

  private final ch.talterio.jastine.data.ValueSource valueSource = new ch.talterio.jastine.data.ValueSource();
  private final ch.talterio.jastine.fields.HelpHandler helpHandler = new ch.talterio.jastine.fields.HelpHandler();
  private boolean dataChanged;

  /** Wertschriftenart der Position (siehe getEntryType). */
  public int getSecurityType() {
    return getEntryType();
  }

  public int getPortalArt() {
    return getEntryType();
  }

  public int getOperation() {
    return getEntryType();
  }

  /** Kategorie der Position (siehe getCategory). */
  public int getSegment() {
    return getCategory();
  }

  public int getKind() {
    return getWertart();
  }

  /** Art des Nennwerts: 1 Mindestnennwert (IUP-Obligation der Kursliste), 2 Nennwert. */
  public int getVariant() {
    return getBoolean("child(WV0_BKlIup)") ? 1 : 2;
  }

  /** Kontoart der Position (WV0_NKontoArt). */
  public int getKontoArt() {
    return getInt("child(WV0_NKontoArt)");
  }

  public int getTaxType() {
    return getKontoArt();
  }

  public boolean getBoolean(String path) {
    ch.talterio.jastine.model.Field field = getContext().getField(path);
    return field != null && field.getBoolean();
  }

  public boolean hasValue(String path) {
    ch.talterio.jastine.model.Field field = getContext().getField(path);
    return field != null && field.hasValue();
  }

  /** Waehrung der Position (WV0_NWaehrung). */
  public int getCurrencyId() {
    return getInt("child(WV0_NWaehrung)");
  }

  public int getSecurityCurrencyId() {
    return getCurrencyId();
  }

  public boolean hasSecurityCurrency() {
    return hasValue("child(WV0_NWaehrung)");
  }

  /** Die Waehrung der Position, ohne eine CHF. */
  public int getDefaultCurrencyId() {
    return hasSecurityCurrency() ? getCurrencyId()
        : ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate.CURRENCY_SWITZERLAND_ID;
  }

  /** Die Position stammt aus der Kursliste (Waehrung, Wertart und Kurs von dort). */
  public boolean isPrerelease() {
    return getBoolean("child(WV0_BAusKursliste)");
  }

  /** Die Position stammt aus einem E-Steuerauszug. */
  public boolean isImported() {
    return getBoolean("child(WV0_BESteuerAuszug)");
  }

  /** Die Position ist aus der Vorperiode uebertragen: ihr Kurs der Kursliste wird neu gelesen. */
  public boolean isRateRefreshRequired() {
    return getBoolean("child(WV0_BAusPerueb)");
  }

  /** Im Anzeigemodus sind die Eingaben gesperrt. */
  public boolean isLocked() {
    return isReadOnly();
  }

  public boolean isSpecialMode() {
    return isReadOnly();
  }

  public boolean isInitializing() {
    return isLoading();
  }

  public boolean isSimplifiedForm() {
    return settings.getBoolean("form.simplified");
  }

  /** Unternehmen (Benutzerart 2) geben an, welcher Steuer der verbuchte Ertrag unterliegt. */
  public boolean isTaxInstanceEnabled() {
    return getClientType() == 2;
  }

  public boolean isAutoFill() {
    return isTaxInstanceEnabled();
  }

  public ch.talterio.jfw.Settings getFeatures() {
    return settings;
  }

  public ch.talterio.kursliste.IKlKurslistenReader getCurrencyService() throws KlNotAvailableException {
    return getKursliste();
  }

  /** Die Herkunft der angezeigten Werte (Farbe der Felder). */
  public ch.talterio.jastine.data.ValueSource getDisplaySource() {
    return valueSource;
  }

  public ch.talterio.jastine.data.ValueInfo getValueInfo() {
    return valueSource;
  }

  public ch.talterio.jastine.fields.HelpHandler getHelpHandler() {
    return helpHandler;
  }

  /** Der Hinweis ueber dem Fenster; reset blendet ihn aus. */
  public ch.talterio.jfw.components.HintPopup getHintController() {
    return ch.talterio.jfw.components.HintPopup.getInstance();
  }

  public ch.talterio.jfw.components.HintPopup getFrame() {
    return getHintController();
  }

  public javax.swing.JFrame getMainFrame() {
    return ch.talterio.jfw.JfwApplication.thisApp == null ? null : ch.talterio.jfw.JfwApplication.thisApp.getMainFrame();
  }

  /** Zuhoerer, der jede Eingabe in ein Feld der Position als Aenderung der Daten vermerkt. */
  public ch.talterio.jastine.model.ModelListener getModelListener() {
    return source -> dataChanged = true;
  }

  public boolean isDataChanged() {
    return dataChanged;
  }

  public void setDataChanged(boolean changed) {
    dataChanged = changed;
  }

  /** Das Fenster mit dem Fokus (isFocused: der Benutzer arbeitet darin, die Position wird nicht geladen). */
  public java.awt.Window getRateField() {
    java.awt.Window w = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
    return w != null ? w : getMainFrame() != null ? getMainFrame() : new java.awt.Frame();
  }

  // Kursliste nicht verfuegbar: die lokale Kursliste wird neu verbunden

  public void setKurslisteUnavailable() {
    goOffline();
  }

  public void abort() {
    goOffline();
  }

  // ---------------------------------------------------------------- Angaben zu Wertschrift und Position (Identitaets- und Positions-Panels)

  /** Die Eingaben der Position sind geaendert (siehe isDataChanged). */
  public boolean isDirty() {
    return isDataChanged();
  }

  public void setDirty(boolean dirty) {
    setDataChanged(dirty);
  }

  /** Arbeitet nach einem Fehler der Kursliste mit der lokalen weiter. */
  public void disableKursliste() {
    goOffline();
  }

  /** Die Kursliste ist verbunden. */
  public boolean isKurslisteAvailable() {
    try {
      return getKursliste() != null;
    } catch (KlNotAvailableException e) {
      return false;
    }
  }

  /** Die Suche in der Kursliste ist moeglich. */
  public boolean isSearchMode() {
    return isKurslisteAvailable();
  }

  public boolean isRestrictedMode() {
    return isRestricted();
  }

  /** Der Staat neuer Positionen ist die Schweiz (Einstellung country.default). */
  public boolean isCountryDefaultEnabled() {
    return !"false".equals(settings.getProperty("country.default"));
  }

  /** Der Staat der Position ist schon gesetzt. */
  public boolean isCountryPreset() {
    return getContext().getValue("child(WV0_NStaat)") != null;
  }

  /** Die Position war schon gespeichert. */
  public boolean hasStoredData() {
    return !isNewEntry();
  }

  /** Die Position stammt aus der Kursliste (dieses oder des Vorjahres). */
  public boolean isTaxListPosition() {
    return getBoolean("child(WV0_BAusKursliste)") || getBoolean("child(WV0_BAusKurslisteVorjahr)");
  }

  /** Von Hand erfasste Position (nicht aus der Kursliste). */
  public boolean isManualMode() {
    return !isTaxListPosition();
  }

  /** Die Position stammt aus einem Steuerauszug (eStA). */
  public boolean isStSlPosition() {
    return hasValue("child(WV0_CAusEStA)");
  }

  /** Die Position stammt aus der Kursliste des Vorjahres. */
  public Boolean isHistorical() {
    return getBoolean("child(WV0_BAusKurslisteVorjahr)");
  }

  /** Im Anzeigemodus sind die Angaben zur Wertschrift nur lesbar. */
  public boolean isFullEditMode() {
    return isReadOnly();
  }

  /** Die Identifikation (Name, Valor, ISIN, Konto) ist nur lesbar: im Anzeigemodus und aus einem Steuerauszug. */
  public boolean isIdentificationEditable() {
    return isReadOnly() || isStSlPosition();
  }

  /** Die Vermoegensart wird erfasst (Einstellung asset.type.enabled). */
  public boolean isAssetTypeEditable() {
    return settings.getBoolean("asset.type.enabled");
  }

  public boolean isAssetTypeEnabled() {
    return isAssetTypeEditable();
  }

  /** In der DA-1 nur auslaendische Staaten. */
  public boolean isForeignOnly() {
    return isDa1Mode();
  }

  public boolean excludesSwitzerland() {
    return isForeignOnly();
  }

  /** Die Kategorie der Position (Formular der Panels). */
  public int getFormType() {
    return getCategory();
  }

  /** Die Kontoart der Position. */
  public int getDetailType() {
    return getKontoArt();
  }

  /** Die Arten der Wertschrift der Kategorie (Codetabelle). */
  public ch.talterio.jastine.model.CodeList getSecurityTypes() {
    return ch.talterio.jastine.JastineContext.getInstance().getCatalog()
        .getList(ch.talterio.securities.types.SecurityTypeRules.getArtListName(getCategory()));
  }

  /**
   * Die Kontonummer ist eine IBAN: ein Konto (Art 16) einer Kontoart bei einer Bank in der Schweiz.
   */
  public boolean requiresIban(int countryId, int securityType, int kontoArt) {
    try {
      return securityType == 16 && kontoArt > 0 && countryId == getKursliste().getCountryIdByIsoCode(null, "CH");
    } catch (KlNotAvailableException e) {
      return false;
    }
  }

  public boolean isIbanAccount(Integer countryId, int securityType, int kontoArt) {
    return requiresIban(countryId.intValue(), securityType, kontoArt);
  }

  /** Der Weg der Eingaben der Panels in die Felder der Position. */
  public ch.talterio.jastine.editing.EditHandler getEditHandler() {
    return new ch.talterio.jastine.editing.EditHandler();
  }

  public ch.talterio.jastine.data.Binder getBinder() {
    return new ch.talterio.jastine.data.Binder();
  }

  public ch.talterio.jastine.model.DataHandler getDataHandler() {
    return getEditHandler();
  }


  // ---------------------------------------------------------------- carry-over (Periodenuebertrag)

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

  // ---------------------------------------------------------------- Erfassungsdialog: Positionsdetails (PositionDetailPanel)

  /** Die Position stammt aus einem E-Steuerauszug. */
  public boolean isFromEStA() {
    return isImported();
  }

  /** Der E-Steuerauszug der Position ist widerrufen. */
  public boolean isEStARevoked() {
    return getBoolean("child(WV0_BESteuerAuszugRevoked)");
  }

  /** Der Endbestand des Vorjahres ist uebertragen (Periodenuebertrag) und nicht einzugeben. */
  public boolean isPreviousYearLocked() {
    return isRateRefreshRequired();
  }

  public int getCurrencyKey() {
    return getCurrencyId();
  }

  /** Die Veraenderungen der Aktien zeigen den Bundesertrag (siehe isBvbEnabled). */
  public boolean hasBundColumns() {
    return isBvbEnabled();
  }

  /** Die Einstellungen zu den Steuerwerten (Freibetrag der Grabfonds). */
  public Settings getTaxParameters() {
    return settings;
  }

  /** Die Felder der aktuellen Position nach Namen. */
  public TableRow getProperties() {
    return getModel();
  }

  /** Arbeitet nach der Meldung, dass die Kursliste nicht verfuegbar ist, mit der lokalen weiter. */
  public void onKurslisteUnavailable() {
    goOffline();
  }

  // ---------------------------------------------------------------- online Kursliste

  private Options options;

  /** Die lokale Kursliste; die Online-Kursliste nimmt aus ihr die PaSta-Saetze. */
  private KlKurslistenReader localReader;

  /** Die Einstellungen der Erfassung und das Fenster der Optionen. */
  public Options getOptions() {
    if (options == null) {
      options = new Options(settings);
    }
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
    if (!isOnlineEnabled()) {
      // die lokale Kursliste: Meldung, dann neu verbinden
      ch.talterio.jfw.MessageBox.showError("_Kursliste", "_Kursliste.KeineVerbindung");
      goOffline();
      return;
    }
    OnlineAccessDialog dialog = new OnlineAccessDialog(getMainFrame());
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
      startKursliste();
    } else {
      chooseReader(localReader);
    }
  }

  /** Schaltet die Online-Kursliste fuer die Sitzung ab und geht mit der lokalen weiter. */
  public void goOffline() {
    JastineDefaults.getInstance().setBoolean(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED_SESSION, false);
    resetConnection();
  }
}
