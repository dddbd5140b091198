package ch.talterio.jfw.gui;

/** Trennlinie oben (true) oder unten (false), z.B. ueber der Knopfleiste (siehe {@link ch.talterio.jfw.ui.PanelBorder}). */
@SuppressWarnings("serial")
public class SeparatorBorder extends ch.talterio.jfw.ui.PanelBorder {

  public SeparatorBorder(boolean top) {
    super(top);
  }
}
