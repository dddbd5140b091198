package ch.talterio.jfw.gui;

/** Eingabefeld der Masken (siehe {@link InputField}). */
@SuppressWarnings("serial")
public class JfwTextField extends InputField {
}
