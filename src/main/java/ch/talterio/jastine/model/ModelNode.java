package ch.talterio.jastine.model;

/** Ein Knoten des Modells, der gesetzt (Ja) sein kann. */
public interface ModelNode {
  boolean isOpen();
}
