package ch.talterio.jfw.ui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import ch.talterio.jfw.JfwApplication;
import ch.talterio.jfw.Texts;

/**
 * Dialog der Anwendung: der Titel ist ein Schluessel der Texte, Schliessen des Fensters und
 * Escape rufen {@link #onCancel()}, das bei true den Dialog schliesst; {@link #showDialog()}
 * zeigt ihn und gibt den mit {@link #setReturnValue(int)} gesetzten Wert zurueck.
 */
public class BaseDialog extends JDialog {

  public static final int RESULT_NONE = 0;

  private int returnValue = RESULT_NONE;

  public BaseDialog() {
    this(JfwApplication.thisApp == null ? null : JfwApplication.thisApp.getMainFrame(), true);
  }

  public BaseDialog(Frame owner, boolean modal) {
    super(owner, modal);
    setUp();
  }

  public BaseDialog(Dialog owner, boolean modal) {
    super(owner, modal);
    setUp();
  }

  private void setUp() {
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        if (onCancel()) {
          close();
        }
      }
    });
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
    getRootPane().getActionMap().put("cancel", new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {
        if (onCancel()) {
          close();
        }
      }
    });
  }

  /** Hook der Unterklassen, nachdem der Inhalt gesetzt ist. */
  protected void initDialog() {
    pack();
  }

  @Override
  public void setTitle(String key) {
    super.setTitle(key == null ? null : Texts.getInstance().getText(key));
  }

  /** Abbruch durch den Benutzer; true schliesst den Dialog. */
  public boolean onCancel() {
    return true;
  }

  public void setReturnValue(int value) {
    returnValue = value;
  }

  public int getReturnValue() {
    return returnValue;
  }

  /** Zeigt den Dialog (modal: bis er geschlossen ist) und gibt seinen Rueckgabewert zurueck. */
  public int showDialog() {
    Window owner = getOwner();
    setLocationRelativeTo(owner);
    setVisible(true);
    return returnValue;
  }

  public void close() {
    setVisible(false);
    dispose();
  }
}
