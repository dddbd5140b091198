package ch.talterio.jfw.components;

/** Beschriftung eines Eingabefelds. */
@SuppressWarnings("serial")
public class FormLabel extends ch.talterio.jfw.gui.TextLabel {
}
