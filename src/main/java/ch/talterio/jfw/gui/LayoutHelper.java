package ch.talterio.jfw.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JComponent;

/** Groessen der Elemente: Breite fuer eine Anzahl Zeichen, gleiche Groesse fuer mehrere Elemente. */
public class LayoutHelper {

  /** Bevorzugte Groesse fuer die Anzahl Zeichen (je Zeichen die Breite einer Ziffer) in der Schrift des Elements. */
  public static Dimension preferredSizeFor(JComponent c, int columns) {
    FontMetrics metrics = c.getFontMetrics(c.getFont());
    Insets insets = c.getInsets();
    int width = columns * metrics.charWidth('0') + insets.left + insets.right;
    return new Dimension(width, c.getPreferredSize().height);
  }

  /** Gibt allen Elementen die groesste der bevorzugten Groessen. */
  public static void equalizeSizes(Component[] components) {
    Dimension max = new Dimension();
    for (Component c : components) {
      Dimension d = c.getPreferredSize();
      max.width = Math.max(max.width, d.width);
      max.height = Math.max(max.height, d.height);
    }
    for (Component c : components) {
      c.setPreferredSize(new Dimension(max));
    }
  }
}
