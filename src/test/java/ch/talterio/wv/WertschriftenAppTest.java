package ch.talterio.wv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ch.talterio.jfw.JfwApplication;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class WertschriftenAppTest {
  @Test
  public void startShowsTheRegisterOfTheTaxYear() throws Exception {
    SwingUtilities.invokeAndWait(() -> WertschriftenApp.main(new String[0]));
    SwingUtilities.invokeAndWait(() -> { });
    WertschriftenApp app = (WertschriftenApp) JfwApplication.thisApp;
    assertTrue(app.getMainFrame().isShowing());
    assertEquals("Wertschriftenverzeichnis 2025", app.getMainFrame().getTitle());
    assertTrue(app.getCurrentYearTable().isShowing());
    assertEquals("Steuerwert", app.getCurrentYearTable().getColumnName(1));
    app.getMainFrame().dispose();
  }
}
