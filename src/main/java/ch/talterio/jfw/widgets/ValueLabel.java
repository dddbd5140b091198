package ch.talterio.jfw.widgets;

/** Gebundenes Zahlenfeld eines Abschnitts (siehe {@link CheckBoxField}). */
public interface ValueLabel extends CheckBoxField {
}
