package ch.talterio.jfw.components;

/** Eingabefeld fuer einen Text (Name, Anschrift), gebunden an ein Feld (siehe {@link ch.talterio.jfw.gui.InputField}). */
@SuppressWarnings("serial")
public class MemoField extends ch.talterio.jfw.gui.InputField {
}
