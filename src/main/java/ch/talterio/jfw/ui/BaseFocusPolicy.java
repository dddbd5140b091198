package ch.talterio.jfw.ui;

import javax.swing.LayoutFocusTraversalPolicy;

/** Reihenfolge des Fokus in den Dialogen: nach der Anordnung; Unterklassen schraenken mit accept ein. */
@SuppressWarnings("serial")
public class BaseFocusPolicy extends LayoutFocusTraversalPolicy {
}
