/*
 * Holds the application defaults as a lazily created singleton set of properties read from the
 * classpath resource JstWVDefaults.properties, together with the keys of the valor eWertschriften
 * settings. getInstance builds the instance on first use. destruct releases the properties and
 * clears the singleton, so the next getInstance call builds and loads a fresh one.
 */
package ch.talterio.wv.defaults;

import ch.talterio.jfw.config.JfwProperties;

import java.io.IOException;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class JastineDefaults extends JfwProperties {
  public static final String VALOR_EWERTSCHRIFTEN_URL = "valor.eWertschriften.url";

  public static final String VALOR_EWERTSCHRIFTEN_URL_TEST = "valor.eWertschriften.url.test";

  public static final String VALOR_EWERTSCHRIFTEN_ENABLED = "valor.eWertschriften.enabled";

  /**
   * Session-level switch that the securities transfer turns off before each year's transfer and
   * back on afterwards, but only when the eWertschriften setting is enabled.
   */
  public static final String VALOR_EWERTSCHRIFTEN_ENABLED_SESSION = "valor.eWertschriften.enabledsession";

  public static final String VALOR_KURSLISTE_DECOMPRESSED_PATH = "valor.kursliste.decompressed.path";

  /**
   * Name der Properties-Datei.
   */
  private static final String DEFAULTS_FILE_NAME = "JstWVDefaults.properties";

  /**
   * Log-Appender.
   */
  @SuppressWarnings("hiding")
  static final Logger LOG = Logger.getLogger("wv.features.JstWVFeaturesDefaultsProperties");

  /**
   * Singleton-Instanz.
   */
  private static JastineDefaults INSTANCE = null;

  /**
   * Instanz dieses Singletons.
   */
  public static synchronized JastineDefaults getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new JastineDefaults();
    }

    return INSTANCE;
  }

  /**
   * Aufruf zum Aufraeumen.
   */
  public synchronized void destruct() {
    releaseProperties();
    // Callers that still hold the old reference keep the released object, while later getInstance
    // calls get a new one.
    INSTANCE = null;
  }

  /**
   * Lade die Properties.
   */
  protected void loadProperties() {
    try {
      // The relative name is resolved against this class's package, so the file must sit in the
      // same package directory on the classpath.
      load(JastineDefaults.class.getResourceAsStream(DEFAULTS_FILE_NAME));
    } catch (IOException ioe) {
      // The failure is only logged, so the instance is still returned with whatever was loaded.
      LOG.error("Cannot initialize Jastine-Defaults.", ioe);
    }
  }
}
