package ch.talterio.jfw.widgets;

/** Gebundenes Zahlenfeld (siehe {@link ch.talterio.jfw.gui.InputField}). */
@SuppressWarnings("serial")
public class NumericField extends ch.talterio.jfw.gui.InputField {
}
