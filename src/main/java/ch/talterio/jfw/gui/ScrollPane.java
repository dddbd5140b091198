package ch.talterio.jfw.gui;

import javax.swing.JScrollPane;

/** Rollbereich der Masken, mit schnellerem Rollen. */
@SuppressWarnings("serial")
public class ScrollPane extends JScrollPane {

  public ScrollPane() {
    getVerticalScrollBar().setUnitIncrement(16);
  }
}
