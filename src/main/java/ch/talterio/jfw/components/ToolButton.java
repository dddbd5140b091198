package ch.talterio.jfw.components;

/** Kleine Schaltflaeche neben einem Wert (siehe {@link ch.talterio.jfw.gui.ValueRenderer}). */
@SuppressWarnings("serial")
public class ToolButton extends ch.talterio.jfw.gui.ValueRenderer {
}
