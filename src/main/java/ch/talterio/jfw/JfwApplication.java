package ch.talterio.jfw;

import javax.swing.JFrame;

/** Basis einer Jfw-Anwendung: die laufende Anwendung steht in {@link #thisApp}. */
public abstract class JfwApplication {
  /** Die laufende Anwendung. */
  public static JfwApplication thisApp;

  protected JfwApplication() {
    thisApp = this;
  }

  /** Das Hauptfenster. */
  public abstract JFrame getMainFrame();

  /** Titel der Anwendung. */
  public abstract String getAppTitle();

  /** Beendet die Anwendung mit dem Rueckgabewert. */
  public static void exit(int status) {
    if (thisApp != null && thisApp.getMainFrame() != null) {
      thisApp.getMainFrame().dispose();
    }
    System.exit(status);
  }

  /** Der Bildschirm ist gross genug fuer die grossen Dialoge (mindestens 1600 x 1000 Punkte). */
  public static boolean isHighResolution() {
    java.awt.Dimension d = java.awt.GraphicsEnvironment.isHeadless() ? new java.awt.Dimension()
        : java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    return d.width >= 1600 && d.height >= 1000;
  }

  /** Die Einstellungen verlangen die grossen Dialoge. */
  public static boolean isLargeLayout() {
    return Settings.getInstance().getBoolean("layout.large");
  }

  /** Ein sichtbares Eingabefeld zeigt eine abgelehnte Eingabe. */
  public boolean hasErrors() {
    for (java.awt.Window window : java.awt.Window.getWindows()) {
      if (window.isShowing() && hasError(window)) {
        return true;
      }
    }
    return false;
  }

  private static boolean hasError(java.awt.Component c) {
    if (c instanceof ch.talterio.jfw.gui.InputField) {
      return c.isShowing() && ((ch.talterio.jfw.gui.InputField) c).getMessage() != null;
    }
    if (c instanceof java.awt.Container) {
      for (java.awt.Component child : ((java.awt.Container) c).getComponents()) {
        if (hasError(child)) {
          return true;
        }
      }
    }
    return false;
  }
}
