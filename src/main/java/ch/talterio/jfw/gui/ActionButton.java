package ch.talterio.jfw.gui;

/** Die Schaltflaeche der Masken unter dem Namen, den Dialoge und Panels importieren. */
public class ActionButton extends ch.talterio.jfw.ui.ActionButton {
}
