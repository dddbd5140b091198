package ch.talterio.jastine.model;

/** Wird benachrichtigt, wenn sich ein Feld (oder eine Tabelle), bei dem es angemeldet ist, aendert. */
public interface FieldListener {
  void fieldChanged(Component source);
}
