/*
 * Gives a component the preferred width for a number of characters by delegating to
 * LayoutHelper.preferredSizeFor.
 */
package ch.talterio.jfw.components;

import java.awt.Dimension;

import javax.swing.JComponent;

/** Groessen der Elemente (siehe {@link ch.talterio.jfw.gui.LayoutHelper}). */
public class ComponentUtil extends ch.talterio.jfw.gui.LayoutHelper {

  public static Dimension sizeForChars(JComponent c, int chars) {
    return preferredSizeFor(c, chars);
  }
}
