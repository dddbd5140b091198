package ch.talterio.jfw.components;

/** Fokusfolge der Felder eines Panels nach ihrer Lage. */
@SuppressWarnings("serial")
public class FormFocusTraversalPolicy extends javax.swing.LayoutFocusTraversalPolicy {

  public FormFocusTraversalPolicy() {
  }
}
