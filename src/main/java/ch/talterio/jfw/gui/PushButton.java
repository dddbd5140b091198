package ch.talterio.jfw.gui;

import ch.talterio.jfw.ui.ActionButton;

/** Schaltflaeche in einer Maske unter dem Namen der Dialoge. */
@SuppressWarnings("serial")
public class PushButton extends ActionButton {
}
