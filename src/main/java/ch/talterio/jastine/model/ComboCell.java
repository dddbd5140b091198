package ch.talterio.jastine.model;

/** Feld mit einer Auswahlliste: die Auswahl und ihre Voreinstellung. */
public interface ComboCell {
  /**
   * Preset selection of the list; setSelection sets the current one.
   */
  Object getDefaultSelection();
  void setSelection(Object selection);
}
