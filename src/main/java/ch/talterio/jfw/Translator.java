package ch.talterio.jfw;

/** Die Texte der Anwendung unter den Namen, mit denen Panels, Import und Tooltip sie uebersetzen. */
public class Translator extends Texts {
  private static final Translator INSTANCE = new Translator();

  public static Translator getInstance() {
    return INSTANCE;
  }

  public String translate(String key) {
    return getText(key);
  }

  public String getLabel(String key) {
    return getText(key);
  }

  public String translateWithArgs(String key, Object[] args) {
    return format(key, args);
  }
}
