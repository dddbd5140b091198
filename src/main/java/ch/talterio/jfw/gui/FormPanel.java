package ch.talterio.jfw.gui;

/** Panel ohne Rahmen fuer die Felder eines Abschnitts. */
@SuppressWarnings("serial")
public class FormPanel extends BasePanel {
}
