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
}
