package ch.talterio.jfw.ui;

import javax.swing.JComboBox;

/** Auswahlliste der Masken. */
@SuppressWarnings("serial")
public class SelectField extends JComboBox<Object> {
}
