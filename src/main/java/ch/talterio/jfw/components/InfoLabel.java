package ch.talterio.jfw.components;

/** Hinweis in einer Maske (siehe {@link ch.talterio.jfw.gui.HintPanel}). */
@SuppressWarnings("serial")
public class InfoLabel extends ch.talterio.jfw.gui.HintPanel {
}
