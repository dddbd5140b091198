package ch.talterio.jfw.components;

/** Hinweis unter einem Element (siehe {@link HintPopup}). */
public class TooltipPopup extends HintPopup {
}
