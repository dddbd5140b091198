/*
 * Checks that the language of the program's settings wins over a machine whose default locale is
 * English. The Kursliste texts for country, currency and sign, and the buttons of a yes/no
 * question, must come out in German. All three default locales are saved when the test object is
 * built. After the test they are restored together with disposing every window, so the changed
 * default does not reach later tests.
 */
package ch.talterio.wv;

import static org.junit.Assert.assertEquals;

import ch.talterio.events.AppSession;
import ch.talterio.kursliste.IKlKurslistenReader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Die Sprache der Einstellungen (language=de) gilt auch auf einem Rechner mit englischer Sprache. */
public class ProgramLanguageTest {
  /**
   * Captured per test instance, before the test changes any default.
   */
  private final Locale machine = Locale.getDefault();
  private final Locale display = Locale.getDefault(Locale.Category.DISPLAY);
  private final Locale format = Locale.getDefault(Locale.Category.FORMAT);

  @After
  public void closeWindows() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      for (Window w : Window.getWindows()) {
        w.dispose();
      }
    });
    Locale.setDefault(machine);
    Locale.setDefault(Locale.Category.DISPLAY, display);
    Locale.setDefault(Locale.Category.FORMAT, format);
  }

  /** Start auf einem englischen Rechner: Staat, Waehrung und Zeichen der Kursliste und die Schaltflaechen einer Frage auf Deutsch. */
  @Test
  public void startOnAnEnglishMachineSpeaksTheLanguageOfTheSettings() throws Exception {
    // Locale.setDefault(Locale) also replaces the DISPLAY and FORMAT defaults, which is why all
    // three are restored afterwards.
    Locale.setDefault(Locale.ENGLISH);
    SwingUtilities.invokeAndWait(() -> WertschriftenApp.main(new String[0]));
    SwingUtilities.invokeAndWait(() -> { });
    IKlKurslistenReader kursliste = AppSession.getInstance().getKursliste();
    assertEquals("Schweiz", kursliste.getCountryByIsoCode("CH").getName());
    assertEquals("US-Dollar", kursliste.getCurrencyByIsoCode("USD").getName());
    assertEquals("Ausländische Quellensteuer, mit DA-1 rückforderbar", kursliste.getSign(null, "(Q)").getText());
    List<String> buttons = new ArrayList<>();
    // The option pane is built after startup, so its Yes/No button texts show the language Swing
    // uses at that point.
    SwingUtilities.invokeAndWait(() -> buttons(new JOptionPane("", JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION), buttons));
    assertEquals(Arrays.asList("Ja", "Nein"), buttons);
  }

  /**
   * Collects the text of every JButton in the container tree, depth first and in component order;
   * the descent stops at a button, so nothing inside a button is visited.
   */
  private static void buttons(Container c, List<String> texts) {
    for (Component child : c.getComponents()) {
      if (child instanceof JButton) {
        texts.add(((JButton) child).getText());
      } else if (child instanceof Container) {
        buttons((Container) child, texts);
      }
    }
  }
}
