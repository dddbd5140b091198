package ch.talterio.jastine.model;

/** Ein Feld als Zelle einer Tabellenzeile (siehe Field); meldet jeden neuen Wert dem EditCallback. */
public abstract class TableCell extends Cell implements ch.talterio.jastine.controls.ValueCell, CellValue, ch.talterio.jastine.data.NumericValue {
  private ch.talterio.jastine.ui.EditCallback editCallback;

  /** Setzt den Empfaenger der Meldung ueber einen neuen Wert (null: keiner). */
  public void setEditCallback(ch.talterio.jastine.ui.EditCallback callback) { editCallback = callback; }

  @Override
  protected void valueStored() {
    super.valueStored();
    if (editCallback != null) editCallback.edited(this);
  }

  /** Markiert den Wert als automatisch uebernommen (siehe setTakenOver). */
  @Override
  public void setAutoFilled(boolean autoFilled) { setTakenOver(autoFilled); }

  /** Ein Ja/Nein-Feld ist gesetzt. */
  @Override
  public boolean isOpen() { return getBoolean(); }
}
