package ch.talterio.securities.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ch.talterio.events.AppSession;
import ch.talterio.events.SessionContext;
import ch.talterio.kursliste.IKlKurslistenReader;
import ch.talterio.securities.controls.CodeComboBox;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** Waehrungen, Jahresendkurs, Laender und PaSta des Erfassungsdialogs aus der lokalen Kursliste (kursliste.sql). */
public class KurslisteLookupTest {

  private static SessionContext position(String list, double category, double type) {
    AppSession.getInstance().startKursliste();
    AppSession.getInstance().setPosition(-1, list);
    SessionContext position = AppSession.getInstance().getDocument();
    position.setValue("child(WV0_NKategorie)", category, false);
    position.setValue("child(WV0_NWertschriftArt)", type, false);
    return position;
  }

  private static double number(SessionContext position, String path) {
    return ((Number) position.getValue(path)).doubleValue();
  }

  @Test
  public void currencyAndCountryListsAndTheYearEndRateComeFromTheKursliste() throws Exception {
    SessionContext position = position(AppSession.SECURITY_TABLE, 2, 1);
    IKlKurslistenReader reader = AppSession.getInstance().getKursliste();
    SecurityValuePanel2 values = new SecurityValuePanel2();
    SecurityDialog identity[] = new SecurityDialog[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        identity[0] = new SecurityDialog((ch.talterio.securities.SecurityData) null);
        new WertschriftController(values, null);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
    assertEquals(reader.getAllCountries(null).size(), identity[0].getStateField().getItemCount());
    CodeComboBox currencies = values.getSecurityModel();
    assertEquals(reader.getAllCurrencies(null).size(), currencies.getItemCount());
    assertNotNull(currencies.getEntry(840));
    SwingUtilities.invokeAndWait(() -> currencies.setSelectedItem(currencies.getEntry(840)));
    assertEquals(840, number(position, "child(WV0_NWaehrung)"), 0);
    assertEquals(0.793, number(position, "child(WV0_NWaehrungKursKursliste)"), 1e-9);
  }

  @Test
  public void flatRateTaxOfTheCountryIsTakenOverFromTheKursliste() throws Exception {
    SessionContext position = position(AppSession.SECURITY_TABLE_DA1, 6, 11);
    position.setValue("child(WV0_NStaat)", 276.0, true);
    SwingUtilities.invokeAndWait(() -> new SecurityYieldPanel(null));
    assertEquals(AppSession.getInstance().getKursliste().getPaStaValue("DE", 11),
        number(position, "child(WV0_NPauschSteueranrechnungProzentInDlg)"), 0);
    assertTrue(position.getField("child(WV0_NPauschSteueranrechnungProzentInDlg)").isTakenOver());
  }
}
