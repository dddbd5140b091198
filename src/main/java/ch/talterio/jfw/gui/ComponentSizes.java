package ch.talterio.jfw.gui;

import java.awt.Dimension;

import javax.swing.JComponent;

/** Groessen der Elemente (siehe {@link LayoutHelper}) unter den Namen der Panels. */
public class ComponentSizes extends LayoutHelper {

  /** Bevorzugte Groesse fuer die Anzahl Zeichen. */
  public static Dimension forColumns(JComponent c, int columns) {
    return preferredSizeFor(c, columns);
  }

  public static Dimension sizeFor(JComponent c, int columns) {
    return preferredSizeFor(c, columns);
  }

  public static Dimension sizeForColumns(JComponent c, int columns) {
    return preferredSizeFor(c, columns);
  }

  public static void alignSizes(java.awt.Component[] components) {
    equalizeSizes(components);
  }

  public static Dimension preferredSize(JComponent c, int columns) {
    return preferredSizeFor(c, columns);
  }
}
