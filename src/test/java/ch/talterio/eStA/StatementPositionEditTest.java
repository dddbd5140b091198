package ch.talterio.eStA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ch.talterio.dialogs.SecuritiesDialog;
import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.JfwApplication;
import ch.talterio.jfw.gui.InfoPanel;
import ch.talterio.jfw.gui.InputField;
import ch.talterio.wv.WertschriftenApp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

/** Eine eingelesene Wertschrift im Erfassungsdialog: nur zu lesen, bis "Steuerauszug bearbeiten" sie als geaendert markiert. */
public class StatementPositionEditTest {
  private final TableModel register = AppSession.getInstance().getSecurityTable(false);

  @After
  public void closeWindows() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      for (Window w : Window.getWindows()) {
        w.dispose();
      }
    });
  }

  /** J10: gesperrt, die Schaltflaeche frei; danach "E1*" auch im Hinweis, die Felder frei, die Schaltflaeche gesperrt; die Menge bleibt nach OK. */
  @Test
  public void statementSecurityIsLockedUntilEditStatementMarksItChanged() throws Exception {
    register.removeAllRows();
    SwingUtilities.invokeAndWait(() -> WertschriftenApp.main(new String[0]));
    StatementImportTask task = new StatementImportTask(new File(getClass().getResource("statement.xml").toURI()), false,
        new StatementValidator());
    task.setPercentShare(100);
    task.run();
    WertschriftenApp app = (WertschriftenApp) JfwApplication.thisApp;
    TableRow nestle = null;
    for (int i = 0; i < register.getRowCount(); i++) {
      nestle = "Nestle SA".equals(register.getRowAt(i).getString("WV0_CName")) ? register.getRowAt(i) : nestle;
    }
    int index = register.indexOf(nestle);
    String changed = nestle.getString("WV0_CAusEStA") + "*";
    SwingUtilities.invokeAndWait(() -> {
      app.getCurrentYearTable().setRowSelectionInterval(index, index);
      find(app.getMainFrame(), AbstractButton.class, "Bearbeiten").doClick();
    });
    SecuritiesDialog dialog = await();
    SwingUtilities.invokeAndWait(() -> {
      assertFalse(find(dialog, InputField.class, "child(WV0_NMenge)").isEditable());
      AbstractButton edit = find(dialog, AbstractButton.class, "Steuerauszug bearbeiten");
      assertTrue(edit.isEnabled());
      edit.doClick();
      assertEquals(changed, AppSession.getInstance().getModel().getString("WV0_CAusEStA"));
      assertTrue(AppSession.getInstance().getModel().getBoolean("WV0_BESteuerAuszugChanged"));
      assertNotNull(find(dialog, JTextComponent.class, "Steuerauszug " + changed + " ["));
      assertFalse(find(dialog, AbstractButton.class, "Steuerauszug bearbeiten").isEnabled());
      InputField quantity = find(dialog, InputField.class, "child(WV0_NMenge)");
      quantity.setText("150");
      assertTrue(quantity.commitInput());
      find(find(dialog, InfoPanel.class, null), JTextComponent.class, "").setText("Teilkauf nachgetragen");
    });
    SwingUtilities.invokeLater(() -> find(dialog, AbstractButton.class, "OK").doClick());
    for (int i = 0; i < 50 && dialog.isShowing(); i++) {
      JOptionPane pane = find(null, JOptionPane.class, null);
      if (pane != null) {
        SwingUtilities.invokeAndWait(() -> pane.setValue(pane.getOptions() != null ? pane.getOptions()[1] : 0));
      }
      Thread.sleep(100);
    }
    assertFalse(dialog.isShowing());
    assertEquals(150.0, nestle.getDouble("WV0_NMenge"), 0);
    assertEquals(changed, nestle.getString("WV0_CAusEStA"));
  }

  /**
   * Das erste Element des Typs im Container (null: in den offenen Fenstern) mit dem Text (Schaltflaeche: gleich,
   * Eingabefeld: Pfad der Bindung, anderes Textfeld: enthaelt; null: jedes).
   */
  private static <T> T find(Container c, Class<T> type, String text) {
    Component[] children = c != null ? c.getComponents() : Window.getWindows();
    for (Component child : children) {
      if (child instanceof Window && !child.isShowing()) {
        continue;
      }
      boolean match = type.isInstance(child) && (text == null
          || child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())
          || child instanceof InputField && text.equals(((InputField) child).getKey())
          || !(child instanceof InputField) && child instanceof JTextComponent && ((JTextComponent) child).getText().contains(text));
      T found = match ? type.cast(child) : child instanceof Container ? find((Container) child, type, text) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static SecuritiesDialog await() throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      SecuritiesDialog dialog = find(null, SecuritiesDialog.class, null);
      if (dialog != null) {
        return dialog;
      }
      Thread.sleep(100);
    }
    throw new AssertionError("SecuritiesDialog nicht offen");
  }
}
