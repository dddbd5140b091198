package ch.talterio.jastine.render;

/** Zeigt einen Eintrag einer Auswahl (siehe {@link ch.talterio.jastine.swing.CodeRenderer}). */
@SuppressWarnings("serial")
public class ComboBoxRenderer extends ch.talterio.jastine.swing.CodeRenderer {
}
