package ch.talterio.jastine.model;

/** Ein Feld als Zelle einer Tabellenzeile (siehe Field); meldet jeden neuen Wert dem EditCallback. */
public abstract class TableCell extends Cell {
  private ch.talterio.jastine.ui.EditCallback editCallback;

  /** Setzt den Empfaenger der Meldung ueber einen neuen Wert (null: keiner). */
  public void setEditCallback(ch.talterio.jastine.ui.EditCallback callback) { editCallback = callback; }

  @Override
  protected void valueStored() {
    super.valueStored();
    if (editCallback != null) editCallback.edited(this);
  }
}
