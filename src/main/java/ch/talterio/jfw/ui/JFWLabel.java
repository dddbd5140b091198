package ch.talterio.jfw.ui;

/** Beschriftung eines Eingabefelds. */
@SuppressWarnings("serial")
public class JFWLabel extends ch.talterio.jfw.gui.TextLabel {
}
