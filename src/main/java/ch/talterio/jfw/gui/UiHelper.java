package ch.talterio.jfw.gui;

import javax.swing.JComponent;

/** Groessen und Aktivierung der Elemente (siehe {@link ComponentSizes}). */
public class UiHelper extends ComponentSizes {

  public static void setEnabled(JComponent[] components, boolean enabled) {
    for (JComponent c : components) {
      if (c != null) {
        c.setEnabled(enabled);
      }
    }
  }
}
