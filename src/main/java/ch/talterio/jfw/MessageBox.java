/*
 * Shows messages and questions through JOptionPane, with title and text looked up in Texts.
 * Messages go through show and questions through ask, which returns the chosen confirm option; a
 * question with custom buttons uses showOptionDialog instead. The text helper fills in arguments
 * only when some are given, and the owner helper picks a parent window when the caller passes
 * none.
 */
package ch.talterio.jfw;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;

/**
 * Meldungen und Fragen an den Benutzer. Titel und Text sind Schluessel der Texte
 * (ein Text ohne Schluessel wird unveraendert gezeigt); die Zahlen sind die Meldungs- und
 * Auswahlarten von JOptionPane. Fragen geben den Index der gewaehlten Schaltflaeche zurueck.
 */
public class MessageBox {

  public static void showMessage(String title, String key) {
    show(null, title, key, null, JOptionPane.INFORMATION_MESSAGE);
  }

  public static void showMessage(Component owner, String title, String key) {
    show(owner, title, key, null, JOptionPane.INFORMATION_MESSAGE);
  }

  public static void showMessage(Component owner, String title, String key, Object[] args) {
    show(owner, title, key, args, JOptionPane.INFORMATION_MESSAGE);
  }

  public static void showWarning(String title, String key) {
    show(null, title, key, null, JOptionPane.WARNING_MESSAGE);
  }

  public static void showError(String title, String key) {
    show(null, title, key, null, JOptionPane.ERROR_MESSAGE);
  }

  public static void showError(String title, String key, Object[] args) {
    show(null, title, key, args, JOptionPane.ERROR_MESSAGE);
  }

  public static int showConfirmDialog(Component owner, String title, String key, int messageType, int optionType) {
    return ask(owner, title, key, null, messageType, optionType);
  }

  public static int showQuestion(Component owner, String title, String key, int messageType, int optionType) {
    return ask(owner, title, key, null, messageType, optionType);
  }

  /** Frage mit eigenen Schaltflaechen (options, z.B. "Korrigieren", "Ignorieren"); ohne sie die der Auswahlart. */
  public static int showQuestion(Component owner, String title, String key, int messageType, int optionType,
      Object[] options, Object initialValue) {
    // Without custom buttons the question falls back to ask, so the buttons come from optionType.
    if (options == null) {
      return ask(owner, title, key, null, messageType, optionType);
    }
    // The text is looked up without arguments; the result is the index of the clicked option, or
    // JOptionPane.CLOSED_OPTION (-1) when the dialog is closed.
    return JOptionPane.showOptionDialog(owner(owner), text(key, null), Texts.getInstance().getText(title), optionType,
        messageType, null, options, initialValue);
  }

  public static int showDialog(String title, String key, int messageType, int optionType) {
    return ask(null, title, key, null, messageType, optionType);
  }

  public static int showDialogWithArguments(String title, String key, Object[] args, int messageType, int optionType) {
    return ask(null, title, key, args, messageType, optionType);
  }

  static void show(Component owner, String title, String key, Object[] args, int messageType) {
    JOptionPane.showMessageDialog(owner(owner), text(key, args), Texts.getInstance().getText(title), messageType);
  }

  static int ask(Component owner, String title, String key, Object[] args, int messageType, int optionType) {
    return JOptionPane.showConfirmDialog(owner(owner), text(key, args), Texts.getInstance().getText(title),
        optionType, messageType);
  }

  private static String text(String key, Object[] args) {
    // With arguments, Texts.format fills {0}, {1}, ... and also resolves string arguments starting
    // with '_' as keys; e.g. args {"_X.Y"} inserts the text of _X.Y.
    return args == null ? Texts.getInstance().getText(key) : Texts.getInstance().format(key, args);
  }

  private static Component owner(Component owner) {
    if (owner != null) {
      return owner;
    }
    // Without an owner, the currently active window is used; if none is active, the main frame of
    // the running application is taken, and null remains only when no application is registered,
    // leaving JOptionPane its default frame.
    Component active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    return active != null || JfwApplication.thisApp == null ? active : JfwApplication.thisApp.getMainFrame();
  }
}
