package ch.talterio.jfw;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Meldungsfenster mit dem Text eines Schluessels. */
public class MessageDialog {
  /** Zeigt den Text des Schluessels mit den Argumenten an {0}, {1}, ... als Fehlermeldung. */
  public static void show(Component parent, String key, Object[] args) {
    MessageBox.show(parent, "_severeErrorTitle", key, args, JOptionPane.ERROR_MESSAGE);
  }

  /** Fehlermeldung (Titel und Text sind Schluessel der Texte). */
  public static void showError(String title, String key) {
    MessageBox.showError(title, key);
  }
}
