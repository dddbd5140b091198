package ch.talterio.jfw.components;

/** Schaltflaeche, die auch waehrend der Bearbeitung einer Tabelle wirkt (z.B. Hilfe). */
@SuppressWarnings("serial")
public class ExemptButton extends ch.talterio.jfw.ui.ActionButton {
}
