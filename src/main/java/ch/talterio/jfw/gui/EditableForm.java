package ch.talterio.jfw.gui;

/** Maske mit Eingaben, die gespeichert werden muessen, sobald sie geaendert sind. */
public interface EditableForm extends BaseForm {
  void setDirty(boolean dirty);
}
