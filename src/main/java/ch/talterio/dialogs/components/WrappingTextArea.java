package ch.talterio.dialogs.components;

/** Mehrzeiliger Text mit Umbruch (siehe TextAreaField). */
public class WrappingTextArea extends ch.talterio.jfw.gui.TextAreaField {
}
