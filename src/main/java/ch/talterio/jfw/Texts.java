package ch.talterio.jfw;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Die Texte der Anwendung (Bundle ch.talterio.jfw.texts) zu ihren Schluesseln ("_Bereich.Name").
 * Ein unbekannter Schluessel ergibt den Schluessel selbst.
 */
public class Texts {
  private static final Texts INSTANCE = new Texts();

  private final ResourceBundle bundle = ResourceBundle.getBundle("ch.talterio.jfw.texts");

  public static Texts getInstance() {
    return INSTANCE;
  }

  public String getText(String key) {
    try {
      return bundle.getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }

  /** Text des Schluessels mit den Argumenten an {0}, {1}, ... */
  public String format(String key, Object[] args) {
    return MessageFormat.format(getText(key), args);
  }

  // Weitere Namen, unter denen die Felder die Texte abfragen

  public static Texts current() {
    return getInstance();
  }

  public String getString(String key) {
    return getText(key);
  }

  public String getPhrase(String key) {
    return getText(key);
  }

  public String formatText(String key, String[] args) {
    return format(key, args);
  }

  public String get(String key) {
    return getText(key);
  }
}
