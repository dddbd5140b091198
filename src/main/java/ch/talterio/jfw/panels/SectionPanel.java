package ch.talterio.jfw.panels;

import ch.talterio.jfw.gui.BasePanel;

/** Ein Abschnitt des Erfassungsdialogs (die Panels der Positionsangaben, Steuerwerte und Ertraege). */
@SuppressWarnings("serial")
public class SectionPanel extends BasePanel {
}
