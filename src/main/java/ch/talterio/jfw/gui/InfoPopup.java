package ch.talterio.jfw.gui;

/** Hinweis mit Titel und Text unter einem Element (siehe {@link ch.talterio.jfw.components.HintPopup}). */
public class InfoPopup extends ch.talterio.jfw.components.HintPopup {
}
