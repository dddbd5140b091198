package ch.talterio.jfw;

/** Texte und Vorgaben der Anwendung (siehe Texts). */
public class ApplicationConfig extends Texts {
  private static final ApplicationConfig INSTANCE = new ApplicationConfig();

  public static ApplicationConfig getInstance() {
    return INSTANCE;
  }

  public String getMessage(String key) {
    return getText(key);
  }
}
