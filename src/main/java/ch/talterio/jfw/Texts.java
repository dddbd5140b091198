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

  /** Text des Schluessels mit den Argumenten an {0}, {1}, ...; ein Argument "_Bereich.Name" als sein Text. */
  public String format(String key, Object[] args) {
    Object[] values = args == null ? null : args.clone();
    for (int i = 0; values != null && i < values.length; i++) {
      values[i] = values[i] instanceof String && ((String) values[i]).startsWith("_") ? getText((String) values[i]) : values[i];
    }
    return MessageFormat.format(getText(key), values);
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

  /** Ein Bild der Anwendung (ch/talterio/jfw/images/NAME), null wenn es fehlt. */
  public java.net.URL getResource(String name) {
    return ResourceLoader.getInstance().getResource("ch/talterio/jfw/images/" + name);
  }

  /** Text eines Fenstertitels. */
  public String getTitleText(String key) {
    return getText(key);
  }

  // Namen der Steuerwert- und Ertragspanels

  public String formatMessage(String key, Object[] args) {
    return format(key, args);
  }

  public String getMessage(String key, Object[] args) {
    return format(key, args);
  }

  public String getFormattedText(String key, String[] args) {
    return format(key, args);
  }

  /** Text des Schluessels in der Sprache; die Texte gibt es auf Deutsch, also der deutsche. */
  public String getTextForLocale(String key, java.util.Locale locale) {
    return getText(key);
  }
}
