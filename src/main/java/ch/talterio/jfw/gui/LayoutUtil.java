package ch.talterio.jfw.gui;

/** Groessen der Elemente (siehe {@link ComponentSizes}). */
public class LayoutUtil extends ComponentSizes {
}
