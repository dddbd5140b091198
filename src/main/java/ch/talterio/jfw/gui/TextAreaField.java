package ch.talterio.jfw.gui;

import javax.swing.JTextArea;

import ch.talterio.jfw.components.BehaviorComponent;

/** Mehrzeiliger Text mit dem Verhalten der Masken. */
@SuppressWarnings("serial")
public class TextAreaField extends JTextArea implements BehaviorComponent {

}
