package ch.talterio.jfw.gui;

/** Gebundenes Ja/Nein-Element eines Abschnitts (siehe {@link ch.talterio.jfw.components.CheckBoxField}). */
@SuppressWarnings("serial")
public class JfwButton extends ch.talterio.jfw.components.CheckBoxField {
}
