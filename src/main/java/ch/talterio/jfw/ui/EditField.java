package ch.talterio.jfw.ui;

/** Das Eingabefeld der Masken unter dem Namen der Dialoge. */
@SuppressWarnings("serial")
public class EditField extends ch.talterio.jfw.gui.InputField {
}
