package ch.talterio.jfw.gui;

/** Kopf des Erfassungsdialogs: Titel und Symbol der Kategorie (siehe HeaderPanel). */
@SuppressWarnings("serial")
public class HeaderBar extends ch.talterio.jfw.ui.HeaderPanel {
}
