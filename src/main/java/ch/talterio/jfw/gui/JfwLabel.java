package ch.talterio.jfw.gui;

/** Beschriftung eines Eingabefelds (siehe {@link FieldLabel}). */
@SuppressWarnings("serial")
public class JfwLabel extends FieldLabel {
}
