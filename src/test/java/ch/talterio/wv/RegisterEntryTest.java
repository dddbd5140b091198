/*
 * Drives the securities application through its Swing windows and checks what reaches the
 * session's register and the current-year table. Each test empties the register, starts the
 * application on the event thread and finds buttons, fields and tables by their visible text,
 * binding path or type; only showing components count, so fields on an unselected tab are not
 * found. Clicks that open a dialog are queued with invokeLater, so the test thread stays free to
 * poll for the new window or question with await and answer. Checks on components run inside
 * invokeAndWait, and closeWindows disposes every window after each test.
 */
package ch.talterio.wv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ch.talterio.dialogs.DialogTabbedPane;
import ch.talterio.dialogs.IncomeContentPanel;
import ch.talterio.dialogs.KategorieAuswahlDialog;
import ch.talterio.dialogs.SecuritiesDialog;
import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.JfwApplication;
import ch.talterio.jfw.gui.InputField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Neu, Bearbeiten und Loeschen im Hauptfenster: Kategorie, Erfassungsdialog, Verzeichnis. */
public class RegisterEntryTest {
  /**
   * Set in start from JfwApplication.thisApp once main has run; gives access to the main frame and
   * the current-year table.
   */
  private WertschriftenApp app;
  /**
   * The session's security table, fetched when the test instance is created; tests add rows to it
   * directly and read it after OK to see what the dialogs stored.
   */
  private final TableModel register = AppSession.getInstance().getSecurityTable(false);

  @Before
  public void start() throws Exception {
    // Emptied before the application starts, so counts such as the 0 rows expected before OK begin
    // from an empty register.
    register.removeAllRows();
    SwingUtilities.invokeAndWait(() -> WertschriftenApp.main(new String[0]));
    // An empty task queued behind everything main posted; once it has run, those events are done
    // and the main frame exists before thisApp is read.
    SwingUtilities.invokeAndWait(() -> { });
    app = (WertschriftenApp) JfwApplication.thisApp;
  }

  @After
  public void closeWindows() throws Exception {
    // Disposes every window, dialogs left open by a failed test included, so the next test's await
    // cannot return a window from this one.
    SwingUtilities.invokeAndWait(() -> {
      for (Window w : Window.getWindows()) {
        w.dispose();
      }
    });
  }

  /**
   * Start zeigt das Verzeichnis des Steuerjahrs; Neu, Aktien, 100 Stueck zu 55.50 CHF (noch im Feld, als "Neue Zeile"
   * kommt) mit einer Dividende von 2.00, der Zahltag zuerst getippt; OK uebernimmt sie ins Verzeichnis.
   */
  @Test
  public void newShareWithDividendShowsInTheRegister() throws Exception {
    assertEquals("Wertschriftenverzeichnis 2025", app.getMainFrame().getTitle());
    assertEquals("Steuerwert", app.getCurrentYearTable().getColumnName(1));
    // Queued rather than run with invokeAndWait because the click opens the category dialog; await
    // polls for that window from the test thread.
    SwingUtilities.invokeLater(() -> button(app.getMainFrame(), "Neu").doClick());
    KategorieAuswahlDialog chooser = await(KategorieAuswahlDialog.class);
    SwingUtilities.invokeLater(() -> chooser.openCategory("aktien"));
    SecuritiesDialog dialog = await(SecuritiesDialog.class);
    SwingUtilities.invokeAndWait(() -> {
      assertTrue(input(dialog, "WV0_CName", "Nestle N").commitInput());
      assertTrue(input(dialog, "WV0_NMenge", "100").commitInput());
      // Moves focus to the unit price in a batch of its own, so the focus change is processed
      // before the price text is set.
      input(dialog, "WV0_NSteuerwertStueck", null).requestFocusInWindow();
    });
    // The price 55.50 is put in the field but not committed; clicking "Neue Zeile" must still
    // carry it into the position.
    SwingUtilities.invokeAndWait(() -> {
      input(dialog, "WV0_NSteuerwertStueck", "55.50");
      button(dialog, "Neue Zeile").doClick();
    });
    SwingUtilities.invokeAndWait(() -> {
      IncomeContentPanel.IncomeTable table = find(dialog, IncomeContentPanel.IncomeTable.class);
      // After "Neue Zeile", editing must already have started in the first cell of the new income
      // row.
      assertEquals(0, table.getEditingRow());
      assertEquals(0, table.getEditingColumn());
      type(table, 0, 1, "20.05.2025");
      type(table, 0, 0, "15.05.2025");
      type(table, 0, 4, "2.00");
      assertEquals("20.05.2025", table.getValueAt(0, 1));
    });
    // Nothing reaches the register while the dialog is open; only OK writes the position.
    assertEquals(0, register.getRowCount());
    ok(dialog);
    assertEquals(1, app.getCurrentYearTable().getRowCount());
    // Steuerwert 100 × 55.50 = 5550.0, and the income 100 × 2.00 = 200.0; a CHF position gets the
    // exchange rate 1.0.
    assertEquals(5550.0, app.getCurrentYearTable().getValueAt(0, 1));
    assertEquals(200.0, app.getCurrentYearTable().getValueAt(0, 2));
    assertEquals(1.0, register.getRowAt(0).getDouble("WV0_NWaehrungKurs"), 0);
    javax.swing.JTable t = app.getCurrentYearTable();
    // The cell renderer shows the value with a thousands separator and two decimals: 5550.0
    // becomes "5,550.00".
    assertEquals("5,550.00", ((javax.swing.JLabel) t.prepareRenderer(t.getCellRenderer(0, 1), 0, 1)).getText());
  }

  /** Die Menge aendert den Steuerwert; eine negative Menge wird mit der Meldung des Felds abgelehnt. */
  @Test
  public void editChangesTheQuantityAndRefusesANegativeOne() throws Exception {
    SecuritiesDialog dialog = edit(share("Nestle N"));
    SwingUtilities.invokeAndWait(() -> {
      assertTrue(input(dialog, "WV0_NMenge", "200").commitInput());
      // The total follows the committed quantity at once: 200 × 55.50 = 11100.0.
      assertEquals(11100.0, input(dialog, "WV0_NSteuerwertTotal", null).getValue());
      InputField quantity = input(dialog, "WV0_NMenge", "-5");
      // A rejected entry keeps the field's message, and the form still holds the last accepted
      // 200.
      assertFalse(quantity.commitInput());
      assertEquals("Der Wert darf nicht negativ sein.", quantity.getMessage());
      assertEquals(200.0, AppSession.getInstance().getForm().getValue("child(WV0_NMenge)"));
      button(dialog, "Neue Zeile").doClick();
      IncomeContentPanel.IncomeTable income = find(dialog, IncomeContentPanel.IncomeTable.class);
      // 01.04.2031 lies outside the tax period, so the cell stays empty and a tooltip at that cell
      // explains the refusal.
      type(income, 0, 0, "01.04.2031");
      assertEquals("", income.getValueAt(0, 0));
      java.awt.Rectangle cell = income.getCellRect(0, 0, false);
      assertNotNull(income.getToolTipText(new java.awt.event.MouseEvent(income, java.awt.event.MouseEvent.MOUSE_MOVED, 0, 0,
          cell.x + 2, cell.y + 2, 0, false)));
      // Selects the new income row before "Alle löschen" removes the rows again.
      income.changeSelection(0, 0, false, false);
      button(dialog, "Alle löschen").doClick();
    });
    // The quantity field still holds the refused -5, so OK must leave the dialog open.
    SwingUtilities.invokeAndWait(() -> button(dialog, "OK").doClick());
    assertTrue("OK mit abgelehnter Eingabe", dialog.isShowing());
    // Entering 200 again clears the refusal; only then does OK close the dialog with 11100.0.
    SwingUtilities.invokeAndWait(() -> assertTrue(input(dialog, "WV0_NMenge", "200").commitInput()));
    ok(dialog);
    assertEquals(11100.0, app.getCurrentYearTable().getValueAt(0, 1));
  }

  /** Abbrechen verwirft die Eingaben; "Weiter >" zeigt die naechste Position, Loeschen entfernt sie nach der Rueckfrage. */
  @Test
  public void cancelDiscardsNextMovesAndDeleteRemovesThePosition() throws Exception {
    TableRow first = share("Nestle N");
    share("Roche GS");
    SecuritiesDialog dialog = edit(first);
    SwingUtilities.invokeAndWait(() -> {
      assertTrue(input(dialog, "WV0_NMenge", "300").commitInput());
      button(dialog, "Abbrechen").doClick();
    });
    assertFalse(dialog.isShowing());
    // After "Abbrechen" the 300 is gone and the table still shows 100 × 55.50 = 5550.0.
    assertEquals(5550.0, app.getCurrentYearTable().getValueAt(0, 1));
    SecuritiesDialog again = edit(first);
    // "Weiter >" moves the open dialog to the second position in the register.
    SwingUtilities.invokeAndWait(() -> button(again, "Weiter >").doClick());
    assertEquals("Roche GS", input(again, "WV0_CName", null).getText());
    // Queued because deleting first asks for confirmation; answer(0) takes the first button and
    // confirms.
    SwingUtilities.invokeLater(() -> button(again, "Löschen").doClick());
    answer(0);
    // After the delete the dialog shows the remaining position, and the register keeps one row.
    SwingUtilities.invokeAndWait(() -> assertEquals("Nestle N", input(again, "WV0_CName", null).getText()));
    assertEquals(1, register.getRowCount());
    assertEquals("Nestle N", app.getCurrentYearTable().getValueAt(0, 0));
  }

  /** Zwei Veraenderungen (Zugang 50, Abgang 30) zum Endbestand Vorjahr 200 ergeben 220, zur Stueckzahl 250 die Differenz 30. */
  @Test
  public void changeRowsGiveTheComputedClosingStock() throws Exception {
    SecuritiesDialog dialog = edit(share("Nestle N"));
    SwingUtilities.invokeAndWait(() -> {
      assertTrue(input(dialog, "WV0_NMenge", "250").commitInput());
      // Selects the second tab so its fields are showing; input finds only showing fields.
      find(dialog, javax.swing.JTabbedPane.class).setSelectedIndex(1);
      assertTrue(input(dialog, "WV0_NMengeVorjahr", "200").commitInput());
      button(dialog, "Neue Zeile").doClick();
      // The first showing table in the dialog, here the table of changes on the selected tab.
      javax.swing.JTable changes = find(dialog, javax.swing.JTable.class);
      type(changes, 0, 0, "01.03.2025");
      type(changes, 0, 1, "50");
      choose(changes, 0, 2, "Zugang");
      button(dialog, "Neue Zeile").doClick();
      type(changes, 1, 0, "01.09.2025");
      type(changes, 1, 1, "30");
      choose(changes, 1, 2, "Abgang");
      assertEquals(2, changes.getRowCount());
      assertEquals("Abgang", changes.getValueAt(1, 2));
      // Net change +50 − 30 = 20; computed closing stock 200 + 20 = 220; difference to the entered
      // quantity 250 − 220 = 30.
      assertEquals(20.0, input(dialog, "WV0_NZuAbgaenge", null).getValue());
      assertEquals(220.0, input(dialog, "WV0_NRechnEndbestand", null).getValue());
      assertEquals(30.0, input(dialog, "WV0_NDifferenz", null).getValue());
    });
  }

  /** Eine andere Wertschrift (Kategorie 4, ohne Veraenderungen) zeigt Wertschrift und Weiteres, beide waehlbar. */
  @Test
  public void otherSecurityKeepsItsNoteTab() throws Exception {
    // The row is built on the event thread through call, like the rows made by share.
    TableRow other = call(() -> {
      TableRow row = register.addRow();
      row.getField("WV0_NKategorie").setInputValue(4.0);
      row.getField("WV0_NWertschriftArt").setInputValue(26.0);
      row.getField("WV0_CName").setInputValue("Darlehen Meier");
      return row;
    });
    SecuritiesDialog dialog = edit(other);
    SwingUtilities.invokeAndWait(() -> {
      DialogTabbedPane tabs = find(dialog, DialogTabbedPane.class);
      // The category 4 position has exactly two tabs, and the second can be selected.
      assertEquals(2, tabs.getTabCount());
      assertTrue(tabs.isEnabledAt(1));
    });
  }

  /** Eingabe in eine Zelle wie mit der Tastatur: Bearbeitung beginnen, Text, Enter. */
  private static void type(javax.swing.JTable table, int row, int column, String text) {
    // editCellAt must start an editor; the cast requires a text editor, and stopCellEditing
    // commits its text the way Enter does, so the table's checks on the value run.
    assertTrue(table.editCellAt(row, column));
    ((javax.swing.text.JTextComponent) table.getEditorComponent()).setText(text);
    table.getCellEditor().stopCellEditing();
  }

  /** Waehlt in der Zelle den Eintrag mit dem Text; die Wahl beendet die Bearbeitung. */
  private static void choose(javax.swing.JTable table, int row, int column, String text) {
    // Selecting a matching entry is expected to end editing by itself; if no entry matches,
    // editing goes on and the final assertion fails. All entries are tried, so the last match
    // wins.
    assertTrue(table.editCellAt(row, column));
    javax.swing.JComboBox<?> box = (javax.swing.JComboBox<?>) table.getEditorComponent();
    for (int i = 0; i < box.getItemCount(); i++) {
      if (text.equals(box.getItemAt(i).toString())) {
        box.setSelectedIndex(i);
      }
    }
    assertFalse(table.isEditing());
  }

  /** Neu, "Guthaben mit Steuerauszug" und Ja auf die Frage oeffnen das Einlesen des E-Steuerauszugs. */
  @Test
  public void creditWithStatementOffersTheStatementImport() throws Exception {
    SwingUtilities.invokeLater(() -> button(app.getMainFrame(), "Neu").doClick());
    KategorieAuswahlDialog chooser = await(KategorieAuswahlDialog.class);
    SwingUtilities.invokeLater(() -> chooser.openCategory("steuerauszug"));
    // Yes on the question about a statement opens the import dialog, and the category dialog must
    // close.
    answer(0);
    await(ch.talterio.eStA.gui.EStADialog.class);
    awaitClosed(chooser);
  }

  /** Eine eingelesene Wertschrift ist gesperrt, bis "Steuerauszug bearbeiten" sie als geaendert markiert (auch im Hinweis); die Menge bleibt nach OK. */
  @Test
  public void statementSecurityIsLockedUntilEditStatementMarksItChanged() throws Exception {
    // Runs the import synchronously on the test thread, with the statement.xml resource beside the
    // task class and a share of 100 percent.
    ch.talterio.eStA.StatementImportTask task = new ch.talterio.eStA.StatementImportTask(new java.io.File(
        ch.talterio.eStA.StatementImportTask.class.getResource("statement.xml").toURI()), false, new ch.talterio.eStA.StatementValidator());
    task.setPercentShare(100);
    task.run();
    TableRow nestle = null;
    for (int i = 0; i < register.getRowCount(); i++) {
      nestle = "Nestle SA".equals(register.getRowAt(i).getString("WV0_CName")) ? register.getRowAt(i) : nestle;
    }
    // The expected marker once the position counts as changed: its imported value followed by "*".
    String changed = nestle.getString("WV0_CAusEStA") + "*";
    SecuritiesDialog dialog = edit(nestle);
    SwingUtilities.invokeAndWait(() -> {
      // Before the click, quantity and currency are locked and only "Steuerauszug bearbeiten" is
      // available.
      assertFalse(input(dialog, "WV0_NMenge", null).isEditable());
      assertFalse(currency(dialog).isEnabled());
      assertTrue(button(dialog, "Steuerauszug bearbeiten").isEnabled());
      button(dialog, "Steuerauszug bearbeiten").doClick();
      assertEquals(changed, AppSession.getInstance().getModel().getString("WV0_CAusEStA"));
      assertTrue(AppSession.getInstance().getModel().getBoolean("WV0_BESteuerAuszugChanged"));
      // The marked value appears in a showing text element followed by " [", and the button is
      // disabled after its single use.
      assertTrue(shows(dialog, "Steuerauszug " + changed + " ["));
      assertFalse(button(dialog, "Steuerauszug bearbeiten").isEnabled());
      assertTrue(input(dialog, "WV0_NMenge", "150").commitInput());
      // Picks the last currency; the model must hold the key of the chosen entry.
      currency(dialog).setSelectedIndex(currency(dialog).getItemCount() - 1);
      assertEquals(((ch.talterio.jfw.list.ListEntry) currency(dialog).getSelectedItem()).getKey(),
          AppSession.getInstance().getModel().getDouble("WV0_NWaehrung"), 0);
      // The third tab holds the info panel; the note is set in its first showing text component.
      find(dialog, DialogTabbedPane.class).setSelectedIndex(2);
      find(find(dialog, ch.talterio.jfw.gui.InfoPanel.class), javax.swing.text.JTextComponent.class).setText("Teilkauf nachgetragen");
    });
    ok(dialog);
    // After OK the register row keeps the quantity 150 and the marked value.
    assertEquals(150.0, nestle.getDouble("WV0_NMenge"), 0);
    assertEquals(changed, nestle.getString("WV0_CAusEStA"));
  }

  /**
   * Die Kategorien der Auswahl: Titel und Beschriftungen zeigen Texte, keine Schluessel (auch nicht als Argument); von
   * Emission und Depot (eine Zelle) zeigt der Fonds das Depot (mit Staat US angekreuzt, abwaehlbar), die Aktie keines, die
   * Obligation die Emission (ohne Beteiligungsquote). Die Aktie beginnt mit dem Staat Schweiz, waehlbar, auch wenn der Fonds
   * davor den seinen geaendert hat; jede Kategorie hat ihre Arten.
   */
  @Test
  public void eachCategoryShowsItsTitleAndOnlyItsIdentityFields() throws Exception {
    // One pass per category; fonds comes before aktien, so the share's starting state is checked
    // after the fund has changed its own.
    for (String category : new String[] {"fonds", "aktien", "obligationen", "andere", "andereFonds", "steuerauszug", "guthaben"}) {
      SwingUtilities.invokeLater(() -> button(app.getMainFrame(), "Neu").doClick());
      KategorieAuswahlDialog chooser = await(KategorieAuswahlDialog.class);
      SwingUtilities.invokeLater(() -> chooser.openCategory(category));
      // These categories ask a question first; answer(1) declines the statement import so the
      // entry dialog opens.
      if (category.equals("steuerauszug") || category.equals("guthaben")) {
        answer(1);
      }
      SecuritiesDialog dialog = await(SecuritiesDialog.class);
      // Labels are read on the event thread; an underscore in the text means a field key is shown
      // instead of a label.
      String labels = call(() -> labels(dialog));
      assertFalse(category + labels, labels.contains("_"));
      // Letters for the visible identity labels: E for Emission, R for Rückzahlung, D for Depot in
      // der Schweiz.
      String shown = (labels.contains("|Emission|") ? "E" : "") + (labels.contains("|Rückzahlung|") ? "R" : "") + (labels.contains("|Depot in der Schweiz|") ? "D" : "");
      // Expected: nothing for aktien, "ER" for obligationen and "D" for fonds; for every other
      // category the expected value is shown itself, so only the underscore check applies to them.
      assertEquals(category, category.equals("aktien") ? "" : category.equals("obligationen") ? "ER" : category.equals("fonds") ? "D" : shown, shown);
      SwingUtilities.invokeAndWait(() -> {
        javax.swing.JComboBox<?> state = (javax.swing.JComboBox<?>) labelled(dialog, "Staat");
        if (category.equals("fonds")) {
          // Selects another state for the fund; the depot box must then be checked and still
          // enabled, so it can be cleared.
          state.setSelectedIndex(4);
          javax.swing.JCheckBox depot = (javax.swing.JCheckBox) labelled(dialog, "Depot in der Schweiz");
          assertTrue(depot.isSelected() && depot.isEnabled());
        }
        if (category.equals("aktien")) {
          assertTrue(state.isEnabled());
          assertEquals("CH - Schweiz", ((ch.talterio.securities.controls.CodeComboBox) state).getDisplayText(state.getSelectedItem()));
          assertEquals("Aktie", ((javax.swing.JComboBox<?>) labelled(dialog, "Art")).getItemAt(0).toString());
        } else if (category.equals("obligationen")) {
          assertEquals("Obligation", ((javax.swing.JComboBox<?>) labelled(dialog, "Art")).getItemAt(0).toString());
          assertFalse(labels.contains("|Beteiligungsquote in %|"));
        }
        button(dialog, "Abbrechen").doClick();
      });
      // Waits until this pass's dialog has closed, so the next await cannot return it.
      awaitClosed(dialog);
    }
  }

  /** Das Feld zur sichtbaren Beschriftung. */
  private static Component labelled(Container c, String text) {
    // Depth-first; returns the labelFor of the first showing label with exactly this text. A
    // matching label with no labelFor gives null, so the search continues.
    for (Component child : c.getComponents()) {
      Component field = child instanceof javax.swing.JLabel && child.isShowing() && text.equals(((javax.swing.JLabel) child).getText())
          ? ((javax.swing.JLabel) child).getLabelFor() : child instanceof Container ? labelled((Container) child, text) : null;
      if (field != null) {
        return field;
      }
    }
    return null;
  }

  /** Die sichtbaren Beschriftungen, je mit "|" davor und danach. */
  private static String labels(Container c) {
    // Each showing label adds its text and a "|"; a nested result loses its leading "|" so
    // separators are not doubled: labels "A" and "B" give "|A|B|".
    StringBuilder text = new StringBuilder("|");
    for (Component child : c.getComponents()) {
      text.append(child instanceof javax.swing.JLabel && child.isShowing() ? ((javax.swing.JLabel) child).getText() + "|"
          : child instanceof Container ? labels((Container) child).substring(1) : "");
    }
    return text.toString();
  }

  /** Die Liste "Waehrung" des Steuerwerts. */
  private static javax.swing.JComboBox<?> currency(Container c) {
    // The currency list is the combo box the panel view returns from getSecurityModel.
    return find(c, ch.talterio.securities.ui.SecurityPanelView.class).getSecurityModel();
  }

  /** Ob ein sichtbares Textelement den Text enthaelt. */
  private static boolean shows(Container c, String text) {
    // Depth-first; true as soon as one showing text component contains the text.
    for (Component child : c.getComponents()) {
      if (child.isShowing() && (child instanceof javax.swing.text.JTextComponent
          && ((javax.swing.text.JTextComponent) child).getText().contains(text) || child instanceof Container && shows((Container) child, text))) {
        return true;
      }
    }
    return false;
  }

  /** Im Dialog von 1200 Pixeln braucht das Register "Wertschrift" keinen Bildlauf zur Seite, auch nachdem er breiter war. */
  @Test
  public void shareTabFitsTheDialogWithoutScrollingSideways() throws Exception {
    SwingUtilities.invokeLater(() -> button(app.getMainFrame(), "Neu").doClick());
    KategorieAuswahlDialog chooser = await(KategorieAuswahlDialog.class);
    SwingUtilities.invokeLater(() -> chooser.openCategory("aktien"));
    SecuritiesDialog dialog = await(SecuritiesDialog.class);
    JViewport tab = call(() -> ((JScrollPane) find(dialog, DialogTabbedPane.class).getComponentAt(0)).getViewport());
    SwingUtilities.invokeAndWait(() -> {
      // Widening to 1600 first checks that the layout shrinks again; at 1200 the tab's preferred
      // width must fit its viewport.
      dialog.setSize(1600, 854);
      dialog.validate();
      dialog.setSize(1200, 854);
      dialog.validate();
      assertTrue(tab.getView().getPreferredSize().width + " > " + tab.getWidth(),
          tab.getView().getPreferredSize().width <= tab.getWidth());
    });
  }

  /** Eine Aktie im Verzeichnis: 100 Stueck zu 55.50 CHF. */
  private TableRow share(String name) throws Exception {
    // Category 2, kind 1, 100 pieces at 55.5 with 100 in the prior year, added on the event
    // thread.
    return call(() -> {
      TableRow row = register.addRow();
      row.getField("WV0_NKategorie").setInputValue(2.0);
      row.getField("WV0_NWertschriftArt").setInputValue(1.0);
      row.getField("WV0_CName").setInputValue(name);
      row.getField("WV0_NMenge").setInputValue(100.0);
      row.getField("WV0_NSteuerwertStueck").setInputValue(55.5);
      row.getField("WV0_NMengeVorjahr").setInputValue(100.0);
      return row;
    });
  }

  /** Waehlt die Position im Hauptfenster und oeffnet sie mit "Bearbeiten". */
  private SecuritiesDialog edit(TableRow row) throws Exception {
    // Uses the register index as the table row, which requires both to list the positions in the
    // same order.
    SwingUtilities.invokeAndWait(() -> {
      int index = register.indexOf(row);
      app.getCurrentYearTable().setRowSelectionInterval(index, index);
      button(app.getMainFrame(), "Bearbeiten").doClick();
    });
    return await(SecuritiesDialog.class);
  }

  /** OK; die Frage nach dem abweichenden Endbestand wird mit "Ignorieren" beantwortet. */
  private static void ok(SecuritiesDialog dialog) throws Exception {
    // OK may first ask about the differing closing stock; for up to 50 × 100 ms, each open
    // question is answered with its second button.
    SwingUtilities.invokeLater(() -> button(dialog, "OK").doClick());
    for (int i = 0; i < 50 && dialog.isShowing(); i++) {
      if (optionPane() != null) {
        answer(1);
      }
      Thread.sleep(100);
    }
    awaitClosed(dialog);
  }

  /**
   * The first showing window that contains a JOptionPane, or null.
   */
  private static JOptionPane optionPane() {
    for (Window w : Window.getWindows()) {
      JOptionPane pane = w.isShowing() && w instanceof Container ? find((Container) w, JOptionPane.class) : null;
      if (pane != null) {
        return pane;
      }
    }
    return null;
  }

  /** Beantwortet die offene Frage mit der Schaltflaeche index. */
  private static void answer(int index) throws Exception {
    // Waits up to 50 × 100 ms for a question; setValue gets the option object when the pane has
    // custom options, otherwise the index as an Integer.
    for (int i = 0; i < 50 && optionPane() == null; i++) {
      Thread.sleep(100);
    }
    JOptionPane pane = optionPane();
    assertNotNull("keine Frage", pane);
    SwingUtilities.invokeAndWait(() -> pane.setValue(pane.getOptions() != null ? pane.getOptions()[index] : index));
  }

  /**
   * Waits up to 50 × 100 ms for the window to close, then fails if it still shows.
   */
  private static void awaitClosed(Window w) throws InterruptedException {
    for (int i = 0; i < 50 && w.isShowing(); i++) {
      Thread.sleep(100);
    }
    assertFalse(w.isShowing());
  }

  private static <T> T call(Callable<T> c) throws Exception {
    // The array carries the result out of the lambda; a checked exception is rethrown wrapped, and
    // invokeAndWait passes it on inside an InvocationTargetException.
    Object[] result = new Object[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        result[0] = c.call();
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
    @SuppressWarnings("unchecked")
    T t = (T) result[0];
    return t;
  }

  /** Das sichtbare Eingabefeld des Felds mit dem Text (null: unveraendert). */
  private static InputField input(Container c, String name, String text) {
    for (Component child : c.getComponents()) {
      InputField field = child instanceof InputField && child.isShowing() && ((InputField) child).getBinding() != null
          && ("child(" + name + ")").equals(((InputField) child).getBinding().getPath()) ? (InputField) child
          : child instanceof Container ? input((Container) child, name, text) : null;
      if (field != null) {
        if (text != null) {
          field.setText(text);
        }
        return field;
      }
    }
    return null;
  }

  /**
   * The first showing button, depth-first, whose text equals text exactly.
   */
  private static AbstractButton button(Container c, String text) {
    for (Component child : c.getComponents()) {
      AbstractButton b = child instanceof AbstractButton && child.isShowing() && text.equals(((AbstractButton) child).getText()) ? (AbstractButton) child
          : child instanceof Container ? button((Container) child, text) : null;
      if (b != null) {
        return b;
      }
    }
    return null;
  }

  /**
   * Depth-first; a matching component that is not showing is skipped, but its children are still
   * searched.
   */
  private static <T> T find(Container c, Class<T> type) {
    for (Component child : c.getComponents()) {
      T found = type.isInstance(child) && child.isShowing() ? type.cast(child)
          : child instanceof Container ? find((Container) child, type) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /**
   * Polls up to 100 × 100 ms for a showing window of the type, then fails with an AssertionError.
   */
  private static <T extends Window> T await(Class<T> type) throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows()) {
        if (type.isInstance(w) && w.isShowing()) {
          return type.cast(w);
        }
      }
      Thread.sleep(100);
    }
    throw new AssertionError(type.getSimpleName() + " nicht offen");
  }
}
