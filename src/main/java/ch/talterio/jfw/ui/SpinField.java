package ch.talterio.jfw.ui;

import javax.swing.JSpinner;

/** Zahl mit Auf/Ab-Schaltern. */
@SuppressWarnings("serial")
public class SpinField extends JSpinner {
}
