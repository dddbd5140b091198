package ch.talterio.jfw.components;

/** Beschriftung einer Groesse mit Einheit. */
@SuppressWarnings("serial")
public class CaptionLabel extends ch.talterio.jfw.gui.TextLabel {
}
