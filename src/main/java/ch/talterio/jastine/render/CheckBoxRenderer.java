package ch.talterio.jastine.render;

/** Zeigt den Wert eines Ja/Nein-Felds als Auswahl (siehe {@link ch.talterio.jfw.binding.CheckBoxAdapter}). */
public class CheckBoxRenderer extends ch.talterio.jfw.binding.CheckBoxAdapter {
}
