package ch.talterio.jastine.model;

/** Ein Feld, das als geaendert markiert werden kann. */
public interface ValueCell extends ch.talterio.jastine.controls.ValueCell {
  void setModified(boolean modified);
}
