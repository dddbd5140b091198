package ch.talterio.jfw.gui;

/** Schaltflaeche "Abbrechen" eines Suchdialogs (siehe {@link ch.talterio.jfw.ui.DefaultButton}). */
@SuppressWarnings("serial")
public class CloseButton extends ch.talterio.jfw.ui.DefaultButton {
}
