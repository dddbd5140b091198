/*
 * Switches the session to the online Kursliste through JastineDefaults and resetConnection, then
 * checks that searches, the currency list and the rates come from the web service endpoint the
 * test starts, and that a connection which fails offers the local list instead. goOnline writes
 * the service URL with the given port and enables both online flags before resetConnection.
 * backToLocalList clears the first flag after each test, so later tests get the local reader
 * again.
 */
package ch.talterio.kursliste.ews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ch.talterio.dialogs.OnlineAccessDialog;
import ch.talterio.events.AppSession;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.list.EntryList;
import ch.talterio.jfw.ui.ActionButton;
import ch.talterio.jfw.util.date.DateCalendar;
import ch.talterio.kursliste.IKlKurslistenReader;
import ch.talterio.kursliste.KlSearchRequest;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;
import ch.talterio.kursliste.implement._2_0_0.db.KlKurslistenReader;
import ch.talterio.kursliste.implement._2_0_0.db.SECURITYGROUP;
import ch.talterio.kursliste.implement._2_0_0.db.Security_View;
import ch.talterio.kursliste.implement._2_0_0.ews.EWertschriftenReader16;
import ch.talterio.stubs.EwsStandIn;
import ch.talterio.wv.defaults.JastineDefaults;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.swing.SwingUtilities;
import javax.xml.ws.Endpoint;

import org.junit.After;
import org.junit.Test;

/** Die Online-Kursliste der Sitzung gegen den Platzhalter des Web-Service (stubs/) auf 127.0.0.1. */
public class OnlineKurslisteTest {
  /**
   * Settings key of the service URL, written by goOnline.
   */
  private static final String URL = "valor.eWertschriften.url";

  /**
   * Port 0 lets the system choose a free port. The socket is closed at once, so the port can be
   * bound by the service, or is left unbound in the second test.
   */
  private static int freePort() throws Exception {
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }

  private static void goOnline(int port) {
    JastineDefaults.getInstance().setProperty(URL, "http://127.0.0.1:" + port + "/ews?wsdl");
    JastineDefaults.getInstance().setBoolean("valor.eWertschriften.enabled", true);
    JastineDefaults.getInstance().setBoolean("valor.eWertschriften.enabledsession", true);
    // The session only picks its reader anew on resetConnection, so it must follow the settings.
    AppSession.getInstance().resetConnection();
  }

  @After
  public void backToLocalList() {
    JastineDefaults.getInstance().setBoolean("valor.eWertschriften.enabled", false);
    JastineDefaults.getInstance().setBoolean("valor.eWertschriften.enabledsession", true);
    AppSession.getInstance().resetConnection();
  }

  private static List<String> search(IKlKurslistenReader reader, String valor, String name) throws Exception {
    KlSearchRequest request = new KlSearchRequest();
    request.setSecurityGroups(Arrays.asList(SECURITYGROUP.SHARE, SECURITYGROUP.BOND, SECURITYGROUP.FUND));
    request.setValorNumber(valor);
    request.setInstitutionName(name);
    List<String> found = new ArrayList<String>();
    for (Security_View s : reader.getValorsBy(request)) {
      found.add(s.getInstitutionName() + " " + s.getYearend().getTaxValueCHF() + " " + s.getPayments().size());
    }
    return found;
  }

  @Test
  public void sessionSearchesAndRatesThroughTheService() throws Exception {
    int port = freePort();
    // The endpoint is stopped in finally, so a failed assertion does not leave the port bound.
    Endpoint service = EwsStandIn.start(port);
    try {
      goOnline(port);
      IKlKurslistenReader reader = AppSession.getInstance().getKursliste();
      // With the flags on and the service reachable, the session hands out the online reader.
      assertTrue(reader instanceof EWertschriftenReader16);

      assertEquals(Arrays.asList("Nestlé S.A. 75.200000 1"), search(reader, "3886335", null));
      // The name search by lower-case text also goes through the service.
      assertEquals(Arrays.asList("UBS Group AG 30.450000 1"), search(reader, null, "ubs"));

      EntryList currencies = reader.getAllCurrencies(Locale.GERMAN);
      List<String> codes = new ArrayList<String>();
      currencies.forEach(e -> codes.add(e.getCode()));
      assertEquals(Arrays.asList("CHF", "EUR", "USD", "GBP", "JPY"), codes);
      // The EUR entry at index 1 carries its rate as CurrencyWExRate data. That rate is 0.931
      // here, which is not what the local list gives.
      assertEquals(0.931, ((CurrencyWExRate) currencies.get(1).getData()).getValue().doubleValue(), 1e-9);
      assertEquals(0.806, reader.getExchangeRateValueBy("USD", new DateCalendar(2025, Calendar.AUGUST, 25)), 1e-9);
    } finally {
      service.stop();
    }
  }

  /**
   * Depth-first search for an ActionButton with exactly this text; returns null when there is
   * none.
   */
  private static ActionButton button(Container c, String text) {
    for (Component child : c.getComponents()) {
      if (child instanceof ActionButton && text.equals(((ActionButton) child).getText())) {
        return (ActionButton) child;
      }
      ActionButton found = child instanceof Container ? button((Container) child, text) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Ohne Service fragt die Sitzung im Dialog; "lokale Kursliste" geht mit der lokalen weiter. */
  @Test
  public void unavailableServiceOffersTheLocalList() throws Exception {
    // Plays the user: polls every 100 ms, at most 200 times, for a showing OnlineAccessDialog,
    // then clicks its local-list button on the event thread. It is started before goOnline, so it
    // is already watching when the session opens the dialog.
    Thread user = new Thread(() -> {
      for (int i = 0; i < 200; i++) {
        for (Window w : Window.getWindows()) {
          if (w instanceof OnlineAccessDialog && w.isShowing()) {
            ActionButton local = button((OnlineAccessDialog) w, Texts.getInstance().getText("_Buttons.lokaleKursliste"));
            SwingUtilities.invokeLater(local::doClick);
            return;
          }
        }
        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
          return;
        }
      }
    });
    user.start();
    // Nothing listens on this port, so connecting to the service fails.
    goOnline(freePort());
    // join waits until the helper has clicked or given up, before the session's state is checked.
    user.join();
    // After the local-list choice the session keeps the local reader and turns online off.
    assertTrue(AppSession.getInstance().getKursliste() instanceof KlKurslistenReader);
    assertFalse(AppSession.getInstance().isOnlineEnabled());
  }
}
