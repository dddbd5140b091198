/*
 * Drives the security search dialog through Swing as a user would, then checks what the take-over
 * wrote into the session's new position. Each test starts from a fresh position tree set up in
 * newPosition, and closeWindows disposes every window afterwards, so showing cannot find a dialog
 * left over from an earlier test. Clicks that open dialogs or take a security over are posted with
 * invokeLater, and the test thread then polls with await until the expected windows and values
 * appear.
 */
package ch.talterio.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.table.RowValues;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Suche in der lokalen Kursliste (Beispiel aus kursliste.sql) und Uebernahme in eine neue Position. */
public class SecuritySearchDialogTest {
  /**
   * Set inside the await condition in the first test, because there the dialog is created by the
   * category chooser and not by the test.
   */
  private SecuritySearchDialog dialog;
  private RowValues position;

  @Before
  public void newPosition() {
    // The Kursliste is started before the position is chosen. position keeps the data tree that
    // the dialogs fill, so getDataTree must come after setPosition.
    AppSession.getInstance().startKursliste();
    AppSession.getInstance().setPosition(-1, AppSession.SECURITY_TABLE);
    position = AppSession.getInstance().getDataTree();
  }

  @After
  public void closeWindows() throws Exception {
    // invokeAndWait makes the disposal finish on the event thread before the next test's
    // newPosition runs.
    SwingUtilities.invokeAndWait(() -> {
      for (Window w : Window.getWindows()) {
        w.dispose();
      }
    });
  }

  /** Suche aus der Wahl der Kategorie: Valor 3886335 (Nestle), ein Treffer, sofort uebernommen, die Dividende als Ertragszeile. */
  @Test
  public void searchFromTheCategoryChoiceTakesOverTheValorWithItsDividend() throws Exception {
    // The search click is queued before showDialog, so it runs once the chooser is up. The outer
    // invokeLater leaves this thread free to poll for the search dialog.
    SwingUtilities.invokeLater(() -> {
      KategorieAuswahlDialog chooser = new KategorieAuswahlDialog((Frame) null);
      SwingUtilities.invokeLater(() -> chooser.createSearchButton().doClick());
      chooser.showDialog();
    });
    await(() -> (dialog = showing(SecuritySearchDialog.class)) != null);
    SwingUtilities.invokeAndWait(() -> {
      // The focus event names the valor field as its source, as a click into that field would,
      // before the number is typed and the search is started with getQuoteField.
      dialog.focusGained(new FocusEvent(dialog.getValorNumberField(), FocusEvent.FOCUS_GAINED));
      dialog.getValorNumberField().setText("3886335");
      dialog.getQuoteField().doClick();
    });
    awaitTakeOver();
    assertEquals("CH0038863350", position.getValue("child(WV0_CIsin)"));
    assertEquals("Nestlé S.A.", position.getValue("child(WV0_CName)"));
    assertEquals(75.2, number("child(WV0_NSteuerwertStueck)"), 1e-9);
    TableModel income = (TableModel) position.getValue("child(WE0_TblErtraege)");
    // One income row is expected, and its VST flag is set.
    assertEquals(1, income.getRowCount());
    assertEquals(3.05, income.getRowAt(0).getDouble("WE0_NErtragStueck"), 1e-9);
    assertTrue(income.getRowAt(0).getBoolean("WE0_BIstVstPflichtig"));
  }

  /** Name "s" bei Aktien und Fonds: zwei Treffer; der gewaehlte Fonds kommt ohne die Kapitalgewinn-Ausschuettung (KEP). */
  @Test
  public void searchByNameListsTheMatchesAndTakesOverTheChosenFund() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      dialog = new SecuritySearchDialog((Frame) null);
      dialog.focusGained(new FocusEvent(dialog.getTitleField(), FocusEvent.FOCUS_GAINED));
      dialog.getTitleField().setText("s");
      dialog.getArtBox().setSelected(true);
      dialog.getFundBox().setSelected(true);
      dialog.getQuoteField().doClick();
    });
    // Two hits are not enough; the quote field must also be enabled again before a row is picked.
    await(() -> dialog.getResultTable().getRowCount() == 2 && dialog.getQuoteField().isEnabled());
    SwingUtilities.invokeAndWait(() -> {
      // The model's row order is not fixed. If model row 0 holds the share's name in column 3, the
      // fund is model row 1, otherwise row 0, and convertRowIndexToView maps that index to the row
      // as sorted on screen.
      int fund = dialog.getResultTable().convertRowIndexToView(
          "Siemens AG".equals(dialog.getResultTable().getModel().getValueAt(0, 3)) ? 1 : 0);
      dialog.getResultTable().setRowSelectionInterval(fund, fund);
    });
    // Posted with invokeLater so this thread can go on to awaitTakeOver while the take-over runs
    // on the event thread.
    SwingUtilities.invokeLater(() -> dialog.getClearButton().doClick());
    awaitTakeOver();
    assertEquals("CH0013505505", position.getValue("child(WV0_CIsin)"));
    TableModel income = (TableModel) position.getValue("child(WE0_TblErtraege)");
    assertEquals(1, income.getRowCount());
    assertEquals(2.35, income.getRowAt(0).getDouble("WE0_NErtragStueck"), 1e-9);
  }

  /** "Neue Suche" nach einer UID leert sie; die danach getippte Valorennummer bleibt die Suche. */
  @Test
  public void newSearchAfterAUidClearsItForTheValor() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      dialog = new SecuritySearchDialog((Frame) null);
      dialog.getUidField().setText("CHE-105.909.036");
      // keyReleased is called directly so the dialog reacts to the set text as it would to typing;
      // null is passed because no key event exists.
      dialog.keyReleased(null);
      dialog.getSearchButton().doClick();
      dialog.getValorNumberField().setText("3886335");
      dialog.keyReleased(null);
      assertEquals("", dialog.getUidField().getText());
      assertTrue(dialog.getValorNumberField().isEditable());
    });
  }

  private double number(String path) {
    return position.getField(path).getDoubleValue();
  }

  /** Wartet, bis die Suche die Wertschrift uebernommen hat, geschlossen ist und der Erfassungsdialog offen ist. */
  private void awaitTakeOver() throws Exception {
    // All three must hold: the search dialog closed, the ISIN written and the entry dialog
    // showing.
    await(() -> dialog.isClosed() && position.getValue("child(WV0_CIsin)") != null && showing(SecuritiesDialog.class) != null);
  }

  /**
   * Returns the first showing window of the type, or null when there is none.
   */
  private static <T extends Window> T showing(Class<T> type) {
    for (Window w : Window.getWindows()) {
      if (type.isInstance(w) && w.isShowing()) {
        return type.cast(w);
      }
    }
    return null;
  }

  private static void await(BooleanSupplier condition) throws Exception {
    // At most 300 tries 50 ms apart, about 15 s. The assert checks the condition once more, so a
    // timeout fails the test and does not pass silently.
    for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
    }
    assertTrue(condition.getAsBoolean());
  }
}
