package ch.talterio.jfw.ui;

import java.awt.Color;

import javax.swing.border.MatteBorder;

/** Trennlinie am oberen (true) oder unteren Rand eines Panels, z.B. ueber der Schaltflaechenleiste. */
@SuppressWarnings("serial")
public class PanelBorder extends MatteBorder {

  public PanelBorder(boolean top) {
    super(top ? 1 : 0, 0, top ? 0 : 1, 0, Color.GRAY);
  }
}
