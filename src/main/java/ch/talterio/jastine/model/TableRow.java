package ch.talterio.jastine.model;

/**
 * Eine Zeile: eine Position des Verzeichnisses oder eine Zeile einer ihrer Tabellen (Ertraege,
 * Veraenderungen, Spesen). Nach dem Anlegen der Felder (initFields) werden alle angemeldet und berechnet.
 */
public class TableRow extends Component {

  /** Legt die Felder der Zeile an (initFields). */
  public void initialize() { initFields(); }

  /** Meldet die Felder der Zeile an und berechnet sie; die Zeilen ueberschreiben dies und legen zuerst ihre Felder an. */
  public void initFields() {
    bind();
    computeAll();
  }

  private boolean loaded;

  public String getRowId() { return getId(); }
  public Field getColumn(String name) { return getField(name); }

  /** Uebernimmt die Eingaben der Zeile: sie gilt danach als gespeichert (nicht mehr neu). */
  @Override
  public void commit() {
    loaded = true;
    for (Component c : getComponents().values()) c.commit();
  }
  public boolean isLoaded() { return loaded; }
  public boolean isNew() { return !loaded; }

  /** Alle Pflichtfelder der Zeile sind ausgefuellt. */
  public boolean isComplete() {
    for (Component c : getComponents().values()) {
      if (c instanceof Field && !((Field) c).isComplete()) return false;
    }
    return true;
  }

  /** Stelle der Zeile in ihrer Tabelle, -1 ausserhalb einer Tabelle. */
  public int getRowIndex() {
    return getParent() instanceof TableModel ? ((TableModel) getParent()).indexOf(this) : -1;
  }

  /** Keines der Felder hat einen Wert. */
  public boolean isEmptyRow() {
    for (Component c : getComponents().values()) {
      if (c instanceof Field && c.hasValue()) return false;
    }
    return true;
  }

  /** Setzt den Wert des Felds der Zeile. */
  public void setColumnValue(String name, Object v) {
    Component c = getComponents().get(name);
    if (c != null) c.setValue(v);
  }
  public void setColumnValue(String name, boolean v) { setColumnValue(name, v ? 1.0 : 0.0); }

  public int getPosition() { return getRowIndex(); }
}
