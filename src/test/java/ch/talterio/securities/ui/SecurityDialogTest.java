package ch.talterio.securities.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.swing.SwingUtilities;

import org.junit.Test;

import ch.talterio.events.AppSession;
import ch.talterio.events.SessionContext;
import ch.talterio.jfw.list.ListEntry;
import ch.talterio.securities.SecurityData;

/** Die Angaben zum Wertpapier (SecurityDialog) mit der neuen Position der Sitzung. */
public class SecurityDialogTest {

  private SecurityDialog panel;

  private SessionContext open(int category) throws Exception {
    AppSession session = AppSession.getInstance();
    session.startKursliste();
    session.setPosition(-1, AppSession.SECURITY_TABLE);
    session.setCategoryId(category);
    SwingUtilities.invokeAndWait(() -> {
      try {
        panel = new SecurityDialog((SecurityData) null);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
    return session.getContext();
  }

  @Test
  public void isinWithWrongCheckDigitShowsTheMessageAndIsNotTaken() throws Exception {
    SessionContext position = open(2);
    SwingUtilities.invokeAndWait(() -> {
      panel.getIsinField().setText("CH0038863351");
      panel.getIsinField().commitInput();
      assertNotNull(panel.getIsinField().getMessage());
      assertNull(position.getValue("child(WV0_CIsin)"));
      panel.getIsinField().setText("CH0038863350");
      panel.getIsinField().commitInput();
      assertNull(panel.getIsinField().getMessage());
      assertEquals("CH0038863350", position.getValue("child(WV0_CIsin)"));
      position.setValue("child(WV0_CName)", "Nestle N", true);
    });
    SwingUtilities.invokeAndWait(() -> assertEquals("Nestle N", panel.getTitleField().getText()));
  }

  @Test
  public void sharesAndBondsShowTheirArtsAndDates() throws Exception {
    AppSession.getInstance().startKursliste();
    long switzerland = AppSession.getInstance().getKursliste().getCountryIdByIsoCode(null, "CH");
    open(2);
    SwingUtilities.invokeAndWait(() -> {
      assertEquals("Aktie", panel.getArtField().getItemAt(0).toString());
      assertEquals(3, panel.getEmissionPanel().getBehavior());
      assertEquals(switzerland, ((ListEntry) panel.getStateField().getSelectedItem()).getKey());
    });
    open(3);
    SwingUtilities.invokeAndWait(() -> {
      assertEquals("Obligation", panel.getArtField().getItemAt(0).toString());
      assertEquals(0, panel.getEmissionPanel().getBehavior());
      assertEquals(3, panel.getQuotePanel().getBehavior());
    });
  }
}
