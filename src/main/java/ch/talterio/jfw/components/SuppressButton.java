package ch.talterio.jfw.components;

/** Schaltflaeche, die eine Eingabe verwirft und darum auch waehrend der Bearbeitung einer Tabelle wirkt. */
@SuppressWarnings("serial")
public class SuppressButton extends ch.talterio.jfw.ui.ActionButton {
}
