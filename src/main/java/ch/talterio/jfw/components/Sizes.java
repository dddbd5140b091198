package ch.talterio.jfw.components;

/** Groessen der Elemente (siehe {@link ch.talterio.jfw.gui.ComponentSizes}). */
public class Sizes extends ch.talterio.jfw.gui.ComponentSizes {
}
