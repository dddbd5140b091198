package ch.talterio.jfw.gui;

/** Kleine Schaltflaeche neben einem Wert (zeigt dessen Herkunft oder Berechnung). */
@SuppressWarnings("serial")
public class ValueRenderer extends ch.talterio.jfw.ui.ActionButton {
}
