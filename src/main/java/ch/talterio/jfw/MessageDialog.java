package ch.talterio.jfw;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Meldungsfenster mit dem Text eines Schluessels. */
public class MessageDialog {
  /** Zeigt den Text des Schluessels mit den Argumenten an {0}, {1}, ... als Fehlermeldung. */
  public static void show(Component parent, String key, Object[] args) {
    Component owner = parent != null || JfwApplication.thisApp == null ? parent : JfwApplication.thisApp.getMainFrame();
    JOptionPane.showMessageDialog(owner, Texts.getInstance().format(key, args),
        Texts.getInstance().getText("_severeErrorTitle"), JOptionPane.ERROR_MESSAGE);
  }

  /** Fehlermeldung (Titel und Text sind Schluessel der Texte). */
  public static void showError(String title, String key) {
    MessageBox.showError(title, key);
  }
}
