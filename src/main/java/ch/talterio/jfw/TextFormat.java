package ch.talterio.jfw;

import java.text.MessageFormat;

/** Text mit Platzhaltern {0}, {1}, ... (Muster von java.text.MessageFormat). */
public final class TextFormat {
  private TextFormat() {
  }

  public static String format(String pattern, Object[] args) {
    return MessageFormat.format(pattern, args);
  }
}
