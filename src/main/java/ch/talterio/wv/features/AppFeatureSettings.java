/*
 * Loads application-specific feature settings from wvFeatures.properties through the AppSession
 * resource loader rather than by class-relative lookup. It keeps its own singleton in INSTANCE2,
 * separate from the parent's, and getInstance2 creates it on first use. destruct releases the
 * properties and clears only INSTANCE2.
 */
package ch.talterio.wv.features;

import ch.talterio.events.AppSession;

import java.io.IOException;

import org.apache.log4j.Logger;

public class AppFeatureSettings extends FeatureDefaults {
    /** Name der Properties-Datei. */
    private static final String DEFAULTS_FILE_NAME2 = "wvFeatures.properties";
    /** Log-Appender. */
    @SuppressWarnings("hiding")
    static final Logger LOG = Logger.getLogger("wv.features.JstWVFeaturesAppDefaultsProperties");

    /** Singleton-Instanz. */
    private static AppFeatureSettings INSTANCE2 = null;

    /** Instanz dieses Singletons. */
    public static synchronized AppFeatureSettings getInstance2() {
        // The static getInstance inherited from FeatureDefaults still returns a FeatureDefaults,
        // so callers must use this method to get this subclass.
        if (INSTANCE2 == null) {
            INSTANCE2 = new AppFeatureSettings();
        }
        return INSTANCE2;
    }

    /**
     * Aufruf zum Aufraeumen.
     */
    @Override
    public synchronized void destruct() {
        releaseProperties();
        // The parent's singleton is left untouched, so only this subclass's instance is rebuilt on
        // next access.
        INSTANCE2 = null;
    }

    /**
     * Lade die Properties.
     */
    @Override
    protected void loadProperties() {
        try {
            // An AppSession instance with a resource loader must exist by the time the properties
            // are loaded.
            final AppSession blbSession = AppSession.getInstance();
            load(blbSession.getResourceLoader().getResourceAsStream(DEFAULTS_FILE_NAME2));
        } catch (IOException ioe) {
            // The error is logged and swallowed, so missing settings show up only as absent keys.
            LOG.error("Cannot initialize Applications JastineWV Feature-Settings.", ioe);
        }
    }
}
