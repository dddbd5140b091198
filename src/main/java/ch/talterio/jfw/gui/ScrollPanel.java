package ch.talterio.jfw.gui;

import javax.swing.JScrollPane;

/** Rollbereich der Masken. */
public class ScrollPanel extends JScrollPane {
}
