package ch.talterio.jfw;

import java.text.MessageFormat;

/** Setzt Argumente in ein Muster ein ({0}, {1}, ...); Zahlen ohne Tausendertrennzeichen. */
public final class TextFormat {

  private TextFormat() {
  }

  public static String format(String pattern, Object[] args) {
    Object[] plain = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
      plain[i] = args[i] instanceof Number ? args[i].toString() : args[i];
    }
    return MessageFormat.format(pattern, plain);
  }
}
