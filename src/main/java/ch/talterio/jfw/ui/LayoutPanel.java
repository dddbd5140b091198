package ch.talterio.jfw.ui;

import java.awt.LayoutManager;

/** Panel mit einem Layout, ohne eigenen Hintergrund. */
@SuppressWarnings("serial")
public class LayoutPanel extends ch.talterio.jfw.gui.BasePanel {

  public LayoutPanel(LayoutManager layout) {
    super(layout);
    setOpaque(false);
  }
}
