package ch.talterio.jfw.ui;

/** Kleine Schaltflaeche neben einem Wert (siehe {@link ch.talterio.jfw.gui.ValueRenderer}). */
@SuppressWarnings("serial")
public class SmallButton extends ch.talterio.jfw.gui.ValueRenderer {
}
