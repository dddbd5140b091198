package ch.talterio.jfw.gui;

/** Schaltflaeche in einer Maske unter dem Namen der Dialoge. */
@SuppressWarnings("serial")
public class PushButton extends ActionButton {
}
