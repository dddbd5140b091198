/*
 * Starts the application with a previous-year declaration and checks what is carried into the
 * current year. That covers the securities with last year's quantity and the flag marking them as
 * carried over, and their dated changes in date order. It also covers leaving out a bond due
 * before the tax year, and the HTML tooltip that summarises a row's changes. start clears the
 * shared security table first, so rows from earlier tests do not add to the counts, and each test
 * disposes the main frame afterwards.
 */
package ch.talterio.wv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.JfwApplication;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Periodenuebertrag der Vorjahreserklaerung beim Start und Tooltip der Positionen im Hauptfenster. */
public class CarryOverTest {
  private WertschriftenApp app;

  /**
   * The resource is turned into a file path and handed to main as its only argument. The empty
   * invokeAndWait returns only after the event-thread tasks queued during startup have run.
   */
  private JTable start(String declaration) throws Exception {
    AppSession.getInstance().getSecurityTable(false).removeAllRows();
    String path = new File(getClass().getResource(declaration).toURI()).getPath();
    SwingUtilities.invokeAndWait(() -> WertschriftenApp.main(new String[] {path}));
    SwingUtilities.invokeAndWait(() -> { });
    app = (WertschriftenApp) JfwApplication.thisApp;
    return app.getCurrentYearTable();
  }

  @After
  public void close() {
    app.getMainFrame().dispose();
  }

  @Test
  public void securitiesComeOverWithLastYearsQuantityAndChangesByDate() throws Exception {
    JTable table = start("vorjahr.xml");
    assertEquals(3, table.getRowCount());
    assertEquals("Apple Inc.", table.getValueAt(2, 0));
    // Checked in the model rather than the table: the carried-over row keeps last year's quantity
    // of 100 and is flagged as carried over, like its first change.
    TableRow nestle = AppSession.getInstance().getSecurityTable(false).getRowAt(0);
    assertEquals(100.0, nestle.getDouble("WV0_NMengeVorjahr"), 0);
    assertTrue(nestle.getBoolean("WV0_BAusPerueb"));
    assertEquals(60.0, nestle.getDouble("WV0_NStaat"), 0);
    TableModel changes = (TableModel) nestle.getField("WM0_TblVeraenderungen");
    assertEquals("01.03.2024", changes.getRowAt(0).getString("WM0_DtVeraenderung"));
    assertEquals("01.03.2024", changes.getRowAt(1).getString("WM0_DtVeraenderung"));
    assertEquals("15.09.2024", changes.getRowAt(2).getString("WM0_DtVeraenderung"));
    assertTrue(changes.getRowAt(0).getBoolean("WM0_BAusPerueb"));
  }

  @Test
  public void bondDueBeforeTheTaxYearIsLeftOut() throws Exception {
    JTable table = start("vorjahr-faellig.xml");
    assertEquals(1, table.getRowCount());
    assertEquals("UBS Group N", table.getValueAt(0, 0));
  }

  @Test
  public void tooltipOfARowSummarisesItsChanges() throws Exception {
    JTable table = start("vorjahr.xml");
    String tip = table.getToolTipText(mouseAt(table, 0));
    assertTrue(tip, tip.startsWith("<html>") && tip.contains("Zu- und Abg\u00e4nge") && tip.contains("St\u00fcck"));
    assertTrue(tip, tip.indexOf("01.03.2024") < tip.indexOf("15.09.2024") && tip.contains("Zugang"));
    assertNull(table.getToolTipText(mouseAt(table, 2)));
  }

  /**
   * Builds a mouse-moved event two pixels inside the first cell of the row, the point from which
   * JTable looks up that cell's tooltip.
   */
  private static MouseEvent mouseAt(JTable table, int row) {
    Rectangle cell = table.getCellRect(row, 0, true);
    return new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 2, cell.y + 2, 0, false);
  }
}
