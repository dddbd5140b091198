package ch.talterio.jfw;

import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/** Die Texte der Anwendung (siehe Texts). */
public class Messages extends Texts {

  // Meldungen der Suche in der Kursliste (Titel und Text sind Schluessel der Texte)

  private static JDialog waitDialog;

  public static void showMessage(String title, String key) {
    MessageBox.showMessage(title, key);
  }

  public static void showDialogMessage(Component owner, String title, String key) {
    MessageBox.showMessage(owner, title, key);
  }

  public static void showNotice(String title, String key) {
    MessageBox.showWarning(title, key);
  }

  /** Frage mit den Schaltflaechen der Auswahlart; gibt den Index der gewaehlten zurueck. */
  public static int showOptionDialog(Component owner, String title, String key, Object[] args, int messageType,
      int optionType) {
    return MessageBox.ask(owner, title, key, args, messageType, optionType);
  }

  /** Zeigt den Hinweis "bitte warten" ohne Schaltflaechen, bis hideWaitMessage() ihn schliesst. */
  public static void showWaitMessage(String key) {
    SwingUtilities.invokeLater(() -> {
      if (waitDialog == null) {
        Window owner = javax.swing.FocusManager.getCurrentManager().getActiveWindow();
        waitDialog = new JDialog(owner);
        JLabel label = new JLabel(getInstance().getText(key));
        label.setBorder(BorderFactory.createEmptyBorder(15, 25, 15, 25));
        waitDialog.add(label);
        waitDialog.setUndecorated(true);
        waitDialog.pack();
        waitDialog.setLocationRelativeTo(owner);
        waitDialog.setVisible(true);
      }
    });
  }

  public static void hideWaitMessage() {
    SwingUtilities.invokeLater(() -> {
      if (waitDialog != null) {
        waitDialog.dispose();
        waitDialog = null;
      }
    });
  }

  /** Fehlermeldung (Titel und Text sind Schluessel der Texte). */
  public static void showError(String title, String key) {
    MessageBox.showError(title, key);
  }
}
