package ch.talterio.jfw.components;

/** Beschriftung eines Eingabefelds. */
@SuppressWarnings("serial")
public class FormLabel extends TextLabel {
}
