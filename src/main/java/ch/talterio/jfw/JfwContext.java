package ch.talterio.jfw;

/** Zugang des Frameworks zu Einstellungen und Texten der laufenden Anwendung. */
public class JfwContext {
  private static final JfwContext INSTANCE = new JfwContext();

  public static JfwContext getInstance() {
    return INSTANCE;
  }

  public Settings getSettings() {
    return Settings.getInstance();
  }

  public String getText(String key) {
    return Texts.getInstance().getText(key);
  }
}
