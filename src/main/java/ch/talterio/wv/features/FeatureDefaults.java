package ch.talterio.wv.features;

import ch.talterio.jastine.config.JastineProperties;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Lookups match the string values, not the constant names. Changing a string needs the same change
 * in wvFeaturesDefaults.properties and in wvFeatures.properties, which AppFeatureSettings reads.
 */
@SuppressWarnings("serial")
public class FeatureDefaults extends JastineProperties {
  /**
   * Schlüssel im Modell für Testausgaben der Kurstabelle / Kursliste
   **/
  public static final String TEST_KURSLISTE = "test_kursliste";

  /**
   * Switch um Kursabfrage ein/auszuschalten
   */
  public static final String FEATURE_KURSLISTE_ON = "featureKurslisteOn";

  /**
   * Switch um Blaetternbutton im Dialog WV ein/auszuschalten
   */
  public static final String FEATURE_BUTTONS_BLAETTERN_ON = "featureButtonsBlaetternOn";

  /**
   * Switch um den Umstand, dass beim Loeschen einer Beteiligung der aktuelle Dialog geschlossen wird, ein/aus zu
   * schalten.
   */
  public static final String FEATURE_BUTTONS_LOESCHEN_CLOSE_DIALOG_ON = "featureButtonsLoeschenCloseDialogOn";

  /**
   * Switch um Button 'Neu' im Dialog WV ein/auszuschalten
   */
  public static final String FEATURE_BUTTONS_NEU_ON = "featureButtonsNeuOn";

  /** Switch um Button 'Loeschen' im Dialog WV ein/auszuschalten */
  public static final String FEATURE_BUTTONS_LOESCHEN_ON = "featureButtonsLoeschenOn";

  /**
   * Eigenschaft im Modell, ob das Feld 'Gratisaktien 1. Aktienart' editierbar ist.
   */
  public static final String FEATURE_IS_DA1_GRATISAKTIE_EDITABLE_ON = "featureIsDa1GratisaktieEditableOn";

  /** Switch um Feld 'Qualifizierte Beteiligung' editierbar auszuschalten. */
  public static final String FEATURE_IS_QUALI_BETEIL_EDITABLE_ON = "featureIsQualiBeteilEditableOn";

  /**
   * Switch um Feld 'Qualifizierte Beteiligung' sichtbar auszuschalten
   */
  public static final String FEATURE_IS_QUALI_BETEIL_VISIBLE_ON = "featureIsQualiBeteilVisibleOn";
  /**
   * Eigenschaft im Modell, ob das Feld 'Anteil in Prozent (%)' editierbar ist.
   */
  public static final String FEATURE_IS_ANTEIL_PROZENT_EDITABLE_ON = "featureIsAnteilProzentEditableOn";

  /**
   * Eigenschaft im Modell, ob das Feld 'Konto- / Depotnummer..' editierbar ist.
   */
  public static final String FEATURE_IS_KONTO_DEPOT_NR_EDITABLE_ON = "featureIsKontoDepotNrEditableOn";

  /**
   * Eigenschaft im Modell, ob auf der Fehlermeldung 'bereits v: xxx|steuerblatt...' eine Schliessen / OK Button
   * verfuegbar ist oder nicht.
   */
  public static final String FEATURE_IS_MESSAGE_Q_ST_CLOSE_DIALOG_ON = "featureIsMessageQStCloseDialogOn";

  /**
   * Enthält die Endung für die Kurzbezeichnung für einzelne Gemeinden.
   */
  public static final String FEATURE_POSTFIX_KURZ_BEZEICHNUNG = "featurePostfixKurzBezeichnung";

  /** Switch um Feld 'Gratisaktien 1. Aktienart' editierbar auszuschalten in der Direkterfassung */
  public static final String FEATURE_IS_GRATISAKTIE_EDITABLE_ON_DA = "featureIsGratisaktieEditableOnDA";

  /** Switch um Feld 'Gratisaktien 1. Aktienart' editierbar auszuschalten in der Wertschriftenverzeichnis */
  public static final String FEATURE_IS_GRATISAKTIE_EDITABLE_ON_WV = "featureIsGratisaktieEditableOnWV";

  /** Switch um die Aufwendungen beim Gemeindestaender auszuschalten. */
  public static final String FEATURE_IS_AUFWENDUNGEN_OFF = "featureIsAufwendungenOff";

  /**
   * Switch um die Bezeichnung bei Obligationen auf Konto-Nr umzustellen.
   */
  public static final String FEATURE_IS_BEZEICHNUNG_NACH_KONTO_NR_ON = "featureIsBezeichnungNachKontoNrOn";

  /** Switch um Beim Perueb das Vermögensart auf einen Default zu setzen */
  public static final String FEATURE_IS_SET_DEFAULT_VERMOEGEN_ART_IF_PERUEB_ON = "featureIsSetDefaultVermoegenArtIfPeruebOn";

  /** Switch um die MA-Aktien Popups in der Kursliste ein- auszuschalten */
  public static final String FEATURE_IS_MA_AKTIE_AVAILABLE = "featureIsMaAktieAvailable";

  /**
   * Feature switch read from these files. It is a separate key from
   * JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED and is not tied to it here.
   */
  public static final String FEATURE_IS_E_WERTSCHRIFTEN_ACTIVE = "featureIsEWertschriftenActive";

  /**
   * Switch um den Warnbutton des Differenzwertes bei der Kursliste bei der Raiffeisenerfassung einzublenden.
   */
  public static final String FEATURE_SHOW_DIFFERENZ_WARNING_RAIFFEISEN = "featureShowDifferenzWarningRaiffeisen";

  /**
   * Feature-Switch um das Feld BZins auf Seite 1 des LSTE sichtbar / editierbar oder unsichtbar zu schalten.
   */
  public static final String FEATURE_IS_ZINS_SPARKAPITALIEN = "featureIsZinsSparkapitalien";

  /** Switch um Button 'Hilfe' im Dialog WV ein/auszuschalten */
  public static final String FEATURE_BUTTONS_HELP_ON = "featureButtonsHelpOn";

  /** Switch um den Kontext umzuschalten */
  public static final String FEATURE_IS_CONTEXT_SWITCH_ON = "featureIsContextSwitchOn";

  /** Feature-Schalter um zu bestimmen, ob der Buchwert bei der Wertschriftenerfassung Pflichtfeld ist */
  public static final String FEATURE_IS_BUCHWERT_PFLICHT = "featureIsBuchwertPflicht";

  /** Feature-Schalter um anzugeben, ob das Feature eSteuerauszug verfügbar ist. */
  public static final String FEATURE_IS_E_STEUERAUSZUG = "featureIsESteuerauszug";

  /** Feature-Schalter um anzugeben, dass der Beilagen-Button auf der Uebersicht angeboten werden soll. */
  public static final String FEATURE_IS_BEILAGEN_BUTTON_ON = "featureIsBeilagenButtonOn";

  /** Feature-Schalter um anzugeben, dass das Erfassen von Aufwenungen unter eAusfüllhilfe erlaubt ist. */
  public static final String FEATURE_IS_E_ST_AAUFWENUGEN_ON = "featureIsEStAAufwenugenOn";

  /**
   * Feature-Schalter um Defaultmässig z.B. auswärtige Grundstücke am Wohnortsstaat zu führen.
   */
  public static final String FEATURE_IS_VERMOEGEN_CODE_D_DEFAULT_ON = "featureIsVermoegenCodeDDefaultnOn";

  /**
   * Feature-Schalter um das Vermögensart CodeD ein- und ausschalten.
   */
  public static final String FEATURE_IS_VERMOEGEN_CODE_SLIMITED = "featureIsVermoegenCodeSlimited";

  /**
   * Feature-Schalter um überprüfung Gellätterländer Gewinn mit und ohne VSt machen, falls Differenz auf ungleiche Art
   * geführt wird.
   */
  public static final String FEATURE_GELLD_GEWINN_MIT_UND_OHNE_VST = "featureGelldGewinnMitUndOhneVSt";

  /**
   * Feature-Schalter um die UID als Pflichtfeld bei qualifizieter Beteiligung anzuzeigen.
   */
  public static final String FEATURE_UID_IS_PFLICHT_WITH_QUALI_BET = "featureUidIsPflichtWithQualiBet";

  /**
   * Name der Properties-Datei.
   */
  private static final String DEFAULTS_FILE_NAME = "wvFeaturesDefaults.properties";

  /**
   * Log-Appender.
   */
  @SuppressWarnings("hiding")
  static final Logger LOG = Logger.getLogger("wv.features.JstWVFeaturesDefaultsProperties");

  /**
   * Singleton-Instanz.
   */
  private static FeatureDefaults INSTANCE = null;

  /**
   * Instanz dieses Singletons.
   */
  public static synchronized FeatureDefaults getInstance() {
    // Lazy creation under the class lock. This always builds a plain FeatureDefaults, never an
    // AppFeatureSettings.
    if (INSTANCE == null) {
      INSTANCE = new FeatureDefaults();
    }

    return INSTANCE;
  }

  /**
   * Aufruf zum Aufraeumen.
   */
  public synchronized void destruct() {
    // AppFeatureSettings overrides this method, so destruct() on that subclass leaves INSTANCE
    // untouched.
    releaseProperties();
    INSTANCE = null;
  }

  /**
   * Lade die Properties.
   */
  @Override
  protected void loadProperties() {
    try {
      // The file is looked up next to this class on the class path. An IOException is only logged,
      // and the instance is still returned.
      load(FeatureDefaults.class.getResourceAsStream(DEFAULTS_FILE_NAME));
    } catch (IOException ioe) {
      LOG.error("Cannot initialize JastineWV Feature-Defaults.", ioe);
    }
  }
}
