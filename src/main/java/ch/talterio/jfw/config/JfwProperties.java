package ch.talterio.jfw.config;

import java.util.Properties;

/**
 * Properties, die sich beim Erzeugen selbst laden (siehe {@link #loadProperties()}).
 */
@SuppressWarnings("serial")
public abstract class JfwProperties extends Properties {
  protected JfwProperties() {
    loadProperties();
  }

  /** Laedt die Properties aus ihrer Quelle. */
  protected abstract void loadProperties();

  /** Gibt die geladenen Properties frei. */
  protected void releaseProperties() {
    clear();
  }

  /** Boolescher Wert eines Schluessels ("true"/"false"); fehlt er, gilt false. */
  public boolean getBoolean(String key) {
    return Boolean.parseBoolean(getProperty(key, "false").trim());
  }

  /** Setzt den booleschen Wert eines Schluessels. */
  public void setBoolean(String key, boolean value) {
    setProperty(key, String.valueOf(value));
  }
}
