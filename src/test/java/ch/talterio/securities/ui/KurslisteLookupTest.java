/*
 * Builds the entry dialog of a new position the way the session does once type and category are
 * set, without showing it, and checks that its currency and country lists, the year-end rate and
 * the flat-rate tax come from the local Kursliste. entryDialog sets up the session in this order:
 * Kursliste, new position on the given table, optional country value, type, category. It then
 * calls getNextDialog on the event thread, and find walks the component tree to reach the panels.
 * closeWindows disposes all windows after each test.
 */
package ch.talterio.securities.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ch.talterio.events.AppSession;
import ch.talterio.events.SessionContext;
import ch.talterio.kursliste.IKlKurslistenReader;
import ch.talterio.securities.controls.CodeComboBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Waehrungen, Jahresendkurs, Laender und PaSta im Erfassungsdialog einer neuen Position, wie ihn die Wahl
 * der Kategorie oeffnet, aus der lokalen Kursliste (kursliste.sql).
 */
public class KurslisteLookupTest {

  @After
  public void closeWindows() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      for (Window w : Window.getWindows()) {
        w.dispose();
      }
    });
  }

  /** Der Erfassungsdialog einer neuen Position der Art und Kategorie, ohne ihn zu zeigen. */
  private static Container entryDialog(String list, int type, int category, double country) throws Exception {
    AppSession session = AppSession.getInstance();
    session.startKursliste();
    session.setPosition(-1, list);
    // A country of 0 or less leaves the country field as it is.
    if (country > 0) {
      session.getDocument().setValue("child(WV0_NStaat)", country, true);
    }
    session.setTypeId(type);
    session.setCategoryId(category);
    // A one-element array carries the dialog out of the lambda run on the event thread.
    Container[] dialog = new Container[1];
    SwingUtilities.invokeAndWait(() -> dialog[0] = session.getNextDialog());
    return dialog[0];
  }

  private static <T> T find(Component c, Class<T> type) {
    if (type.isInstance(c)) {
      return type.cast(c);
    }
    // A component that is not a container gives an empty child array, so the recursion stops
    // there.
    for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
      T found = find(child, type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static double number(String path) {
    // Cast to Number, so a null or non-numeric value fails the test.
    return ((Number) AppSession.getInstance().getDocument().getValue(path)).doubleValue();
  }

  @Test
  public void currencyAndCountryListsAndTheYearEndRateComeFromTheKursliste() throws Exception {
    Container dialog = entryDialog(AppSession.SECURITY_TABLE, 1, 2, 0);
    IKlKurslistenReader reader = AppSession.getInstance().getKursliste();
    // Both lists must have as many entries as the reader's lists fetched with a null locale.
    assertEquals(reader.getAllCountries(null).size(), find(dialog, SecurityDialog.class).getStateField().getItemCount());
    CodeComboBox currencies = find(dialog, SecurityValuePanel2.class).getSecurityModel();
    assertEquals(reader.getAllCurrencies(null).size(), currencies.getItemCount());
    assertNotNull(currencies.getEntry(840));
    // Selecting entry 840 must write the currency id and the same Kursliste rate into both rate
    // fields.
    SwingUtilities.invokeAndWait(() -> currencies.setSelectedItem(currencies.getEntry(840)));
    assertEquals(840, number("child(WV0_NWaehrung)"), 0);
    assertEquals(0.793, number("child(WV0_NWaehrungKursKursliste)"), 1e-9);
    assertEquals(0.793, number("child(WV0_NWaehrungKurs)"), 1e-9);
  }

  @Test
  public void flatRateTaxOfTheCountryIsTakenOverFromTheKursliste() throws Exception {
    // Type 11 and category 6 on the DA1 table, with country 276, must produce a dialog that
    // contains a SecurityYieldPanel.
    assertNotNull(find(entryDialog(AppSession.SECURITY_TABLE_DA1, 11, 6, 276), SecurityYieldPanel.class));
    SessionContext position = AppSession.getInstance().getDocument();
    // The percent must equal the reader's value for DE and type 11, and the field must be marked
    // as taken over.
    assertEquals(AppSession.getInstance().getKursliste().getPaStaValue("DE", 11),
        number("child(WV0_NPauschSteueranrechnungProzentInDlg)"), 0);
    assertTrue(position.getField("child(WV0_NPauschSteueranrechnungProzentInDlg)").isTakenOver());
  }
}
