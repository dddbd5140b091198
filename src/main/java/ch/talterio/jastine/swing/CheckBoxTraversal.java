package ch.talterio.jastine.swing;

/** Siehe {@link ComboTraversal}. */
public class CheckBoxTraversal extends ComboTraversal {
}
