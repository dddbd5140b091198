/*
 * Opens a SecurityDialog for a new position and checks its ISIN field. An ISIN whose check digit
 * does not match shows a message and is not stored. A lower-case ISIN with a correct digit is
 * stored upper-cased. A name written into the session context then shows in the title field.
 */
package ch.talterio.securities.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.SwingUtilities;

import org.junit.Test;

import ch.talterio.events.AppSession;
import ch.talterio.events.SessionContext;
import ch.talterio.securities.SecurityData;

/** Die Angaben zum Wertpapier (SecurityDialog) mit der neuen Position der Sitzung. */
public class SecurityDialogTest {

  private SecurityDialog panel;

  /**
   * Resets the shared session, selects no row (-1) of the security table and sets the category
   * before the panel is built. The constructor runs inside invokeAndWait so the panel exists when
   * the context is returned, and a checked exception from it is rethrown unchecked.
   */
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
      assertEquals("Die ISIN ist ung\u00fcltig (Pr\u00fcfziffer).", panel.getIsinField().getMessage());
      // A rejected ISIN leaves the bound value unset.
      assertNull(position.getValue("child(WV0_CIsin)"));
      panel.getIsinField().setText("ch0038863350");
      panel.getIsinField().commitInput();
      assertNull(panel.getIsinField().getMessage());
      assertEquals("CH0038863350", position.getValue("child(WV0_CIsin)"));
      position.setValue("child(WV0_CName)", "Nestle N", true);
    });
    // Read in a separate event-thread task, after the task that wrote the name has finished.
    SwingUtilities.invokeAndWait(() -> assertEquals("Nestle N", panel.getTitleField().getText()));
  }
}
