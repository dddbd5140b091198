/*
 * A panel with a behavior, offering the same four JPanel constructors as JfwPanel and passing each
 * argument on unchanged.
 */
package ch.talterio.jfw.gui;

import java.awt.LayoutManager;

/** Panel der Masken (siehe {@link JfwPanel}). */
@SuppressWarnings("serial")
public class BasePanel extends JfwPanel {

  public BasePanel() {
  }

  public BasePanel(LayoutManager layout) {
    super(layout);
  }

  public BasePanel(boolean doubleBuffered) {
    super(doubleBuffered);
  }

  public BasePanel(LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
  }
}
