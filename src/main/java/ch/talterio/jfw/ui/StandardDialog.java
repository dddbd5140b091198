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
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import ch.talterio.jfw.JfwApplication;
import ch.talterio.jfw.Texts;

/**
 * Dialog der Anwendung: der Titel ist ein Schluessel der Texte, Schliessen des Fensters und
 * Escape rufen {@link #onCancel()}, das bei true den Dialog schliesst; {@link #showDialog()}
 * zeigt ihn und gibt den mit {@link #setReturnValue(int)} gesetzten Wert zurueck.
 */
public class StandardDialog extends JDialog {

  public static final int RESULT_NONE = 0;

  private int returnValue = RESULT_NONE;

  public StandardDialog() {
    this(JfwApplication.thisApp == null ? null : JfwApplication.thisApp.getMainFrame(), true);
  }

  public StandardDialog(Frame owner, boolean modal) {
    super(owner, modal);
    setUp();
  }

  public StandardDialog(Dialog owner, boolean modal) {
    super(owner, modal);
    setUp();
  }

  /** Dialog mit der Modalitaet als Nummer von ModalityType (0 nicht modal ... 2 anwendungsmodal). */
  public StandardDialog(Frame owner, int modality) {
    super(owner, ModalityType.values()[modality]);
    setUp();
  }

  public StandardDialog(ch.talterio.dialogs.DialogOwner owner, int modality) {
    super(owner == null ? null : owner.getOwnerWindow(), ModalityType.values()[modality]);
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

  /** Zeigt den Dialog (modal: bis er geschlossen ist) und gibt seinen Rueckgabewert zurueck. */
  public int showDialog() {
    Window owner = getOwner();
    // nicht groesser als der Bildschirm, damit die Schaltflaechen sichtbar bleiben
    java.awt.Rectangle screen = getGraphicsConfiguration().getBounds();
    setSize(Math.min(getWidth(), screen.width), Math.min(getHeight(), screen.height));
    setLocationRelativeTo(owner);
    ch.talterio.jastine.AppContext.getInstance().getDialogRegistry().register(this);
    setVisible(true);
    return returnValue;
  }

  public void close() {
    ch.talterio.jastine.AppContext.getInstance().getDialogRegistry().unregister(this);
    setVisible(false);
    dispose();
  }

  public void completeSetup() {
    initDialog();
  }

  /** Gibt die Mittel des Dialogs frei. */
  public void destruct() {
    dispose();
  }

  /** Bestaetigung durch den Benutzer (Schaltflaeche "Uebernehmen"); true schliesst den Dialog. */
  public boolean onOk() {
    return true;
  }

  @Override
  protected JRootPane createRootPane() {
    return new DialogRootPane();
  }

  @Override
  public DialogRootPane getRootPane() {
    return (DialogRootPane) super.getRootPane();
  }

  /** Wurzel des Dialogs: die Vorgabe-Schaltflaeche fuer Enter darf auch ein Auswahlfeld sein. */
  public static class DialogRootPane extends JRootPane {
    private static final KeyStroke ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

    @Override
    public void setDefaultButton(javax.swing.JButton button) {
      getInputMap(WHEN_IN_FOCUSED_WINDOW).remove(ENTER);
      super.setDefaultButton(button);
    }

    public void setDefaultButton(javax.swing.AbstractButton button) {
      if (button == null || button instanceof javax.swing.JButton) {
        setDefaultButton((javax.swing.JButton) button);
        return;
      }
      setDefaultButton((javax.swing.JButton) null);
      getInputMap(WHEN_IN_FOCUSED_WINDOW).put(ENTER, "defaultSelection");
      getActionMap().put("defaultSelection", new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
          button.doClick();
        }
      });
    }
  }
}
