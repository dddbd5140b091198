package ch.talterio.events;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ch.talterio.jastine.model.Component;
import ch.talterio.jastine.model.Field;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jastine.table.RowValues;

/**
 * Die Werte der aktuellen Position der Sitzung (getDocument() und die anderen Namen): Felder ueber
 * "child(NAME)" oder "child(TABELLE).rowAt[i].child(NAME)", Zuhoerer auf einzelne Felder oder die
 * ganze Position, und der Stand beim Oeffnen (resetHistory), auf den Abbrechen zurueckstellt.
 */
public class SessionContext extends RowValues implements FieldListener, ch.talterio.jfw.input.InputContext {

  private final Map<String, List<PropertyChangeListener>> fieldListeners = new LinkedHashMap<>();
  private final List<PropertyChangeListener> rowListeners = new ArrayList<>();
  private TableRow history;

  public SessionContext(TableRow row) {
    super(row);
  }

  /** Das Steuerjahr der Sitzung. */
  public int getTaxYear() {
    return AppSession.getInstance().getSettings().getTaxYear();
  }

  /** Berechnet alle Felder der Position neu. */
  public void refresh() {
    if (getRow() != null) {
      getRow().computeAll();
    }
  }

  /** Das Feld des Pfads; "child(T).rowAt[i].child(N)" ist das Feld N der Zeile i der Tabelle T. */
  @Override
  public Field getField(String path) {
    int at = path.indexOf(".rowAt[");
    if (at < 0) {
      return super.getField(path);
    }
    Field table = super.getField(path.substring(0, at));
    int end = path.indexOf(']', at);
    int index = Integer.parseInt(path.substring(at + 7, end));
    if (!(table instanceof TableModel) || index >= ((TableModel) table).getRowCount()) {
      return null;
    }
    return ((TableModel) table).getRowAt(index).getField(fieldName(path.substring(end + 2)));
  }

  public Field getCell(String path) {
    return getField(path);
  }

  public Field getChild(String path) {
    return getField(path);
  }

  public Field getElement(String path) {
    return getField(path);
  }

  public Object get(String path) {
    return getValue(path);
  }

  public boolean set(String path, Object value, boolean asInput) {
    return setValue(path, value, asInput);
  }

  // ---------------------------------------------------------------- Stand beim Oeffnen

  /** Merkt sich den jetzigen Stand der Position als Stand, auf den zurueckgestellt wird. */
  public void resetHistory() {
    TableRow row = (TableRow) getRow();
    history = ((TableModel) row.getParent()).createRow(row.getId());
    history.copyValues(row);
  }

  /** Stellt die Position auf den gemerkten Stand zurueck. */
  public void restoreHistory() {
    if (history != null) {
      getRow().copyValues(history);
    }
  }

  // ---------------------------------------------------------------- Zuhoerer

  /** Meldet den Zuhoerer fuer Aenderungen des Felds im Pfad an. */
  public void addPropertyChangeListener(PropertyChangeListener l, String path) {
    fieldListeners.computeIfAbsent(path, k -> new ArrayList<>()).add(l);
    attach(true);
  }

  /** Meldet den Zuhoerer fuer Aenderungen aller Felder der Position an. */
  public void addPropertyChangeListener(PropertyChangeListener l) {
    rowListeners.add(l);
    attach(true);
  }

  public void addListener(PropertyChangeListener l, String path) {
    addPropertyChangeListener(l, path);
  }

  public void addListener(PropertyChangeListener l) {
    addPropertyChangeListener(l);
  }

  public void addNodeListener(PropertyChangeListener l, String path) {
    addPropertyChangeListener(l, path);
  }

  public void addRowListener(PropertyChangeListener l) {
    addPropertyChangeListener(l);
  }

  public void addChangeListener(PropertyChangeListener l) {
    addPropertyChangeListener(l);
  }

  /** Wechselt die Zeile; die Zuhoerer hoeren danach auf die Felder der neuen Zeile (null: auf keine). */
  @Override
  public void bindRow(Component row) {
    attach(false);
    super.bindRow(row);
    attach(true);
  }

  private void attach(boolean on) {
    if (getRow() == null || fieldListeners.isEmpty() && rowListeners.isEmpty()) {
      return;
    }
    for (Component c : getRow().getComponents().values()) {
      c.removeListener(this);
      if (on) {
        c.addListener(this);
      }
    }
  }

  @Override
  public void fieldChanged(Component source) {
    String path = "child(" + source.getId() + ")";
    PropertyChangeEvent e = new PropertyChangeEvent(this, path, null, getValue(path));
    List<PropertyChangeListener> list = new ArrayList<>(rowListeners);
    list.addAll(fieldListeners.getOrDefault(path, new ArrayList<>()));
    for (PropertyChangeListener l : list) {
      l.propertyChange(e);
    }
  }

  public ch.talterio.jfw.Settings getConfiguration() {
    return AppSession.getInstance().getSettings();
  }

  /** Das Wertschriften- und Guthabenverzeichnis. */
  public String getCurrentYearKey() {
    return AppSession.SECURITY_TABLE;
  }

  /** Das zweite Verzeichnis der Erklaerung, die DA-1; es wird nach dem Verzeichnis uebertragen. */
  public String getPreviousYearKey() {
    return AppSession.SECURITY_TABLE_DA1;
  }
}
