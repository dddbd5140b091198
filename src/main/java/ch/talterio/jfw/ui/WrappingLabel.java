package ch.talterio.jfw.ui;

/** Beschriftung einer Groesse mit Einheit. */
@SuppressWarnings("serial")
public class WrappingLabel extends ch.talterio.jfw.gui.TextLabel {
}
