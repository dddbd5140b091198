package ch.talterio.jastine.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Tabelle eines Formulars: ihre Zeilen kommen aus createRow. Zuhoerer der Tabelle werden bei jeder
 * Aenderung benachrichtigt, Spaltenzuhoerer bei Aenderungen in ihrer Spalte. Spaltensummen mit Art
 * zaehlen nur die Zeilen, die der Zeilenfilter der Tabelle annimmt (checkGaFlag, includeRow, matchesChangeType).
 */
public abstract class TableModel extends Field {
  private final List<TableRow> rows = new ArrayList<>();
  private final Map<String, List<FieldListener>> columnListeners = new HashMap<>();
  /**
   * Only ever increases, so row ids stay unique after deletions: table T gets T_1, T_2; after
   * deleting T_2 the next is T_3.
   */
  private int created;

  /** Legt eine neue Zeile mit der Kennung an. */
  public abstract TableRow createRow(String id);

  /** Eine Tabelle leeren heisst ihre Zeilen entfernen. */
  @Override
  public void resetComponents() { removeAllRows(); }

  /** Beginnt leer. */
  public void initComponents() { removeAllRows(); }

  /** Haengt eine neue Zeile an. */
  public TableRow addRow() {
    TableRow row = createRow(getId() + "_" + (++created));
    // createRow may choose the parent itself; rows never enter the named children, so lookups from
    // a row continue at its parent.
    if (row.getParent() == null) row.setParent(this);
    rows.add(row);
    fireChanged();
    return row;
  }

  public void deleteRow(TableRow row) {
    // An unknown row, or null from an unknown id, is ignored without notification.
    if (rows.remove(row)) {
      row.unbind();
      fireChanged();
    }
  }
  public void deleteRow(int index) { deleteRow(rows.get(index)); }
  public void deleteRow(String id) { deleteRow(getRowById(id)); }
  public void removeAllRows() {
    for (TableRow r : new ArrayList<>(rows)) deleteRow(r);
  }
  public void clear() { removeAllRows(); }
  public void clearRows() { removeAllRows(); }
  /** Setzt die Anzahl Zeilen (haengt an oder entfernt am Ende). */
  public void setRowCount(int n) {
    while (rows.size() < n) addRow();
    while (rows.size() > n) deleteRow(rows.size() - 1);
  }
  /** Verschiebt die Zeilen start bis end (einschliesslich); danach steht die Zeile start an der Stelle to. */
  public void moveRows(int start, int end, int to) {
    // Copied before removal; to counts in the list without the moved rows, so A B C D with
    // moveRows(0, 1, 2) becomes C D A B.
    List<TableRow> moved = new ArrayList<>(rows.subList(start, end + 1));
    rows.removeAll(moved);
    rows.addAll(to, moved);
    fireChanged();
  }

  public int getRowCount() { return rows.size(); }
  public boolean hasRows() { return !rows.isEmpty(); }
  /** Die Zeile index; die Zeile gleich nach der letzten wird dabei angehaengt (Zeile fuer Zeile fuellen). */
  public TableRow getRowAt(int index) {
    // Only the index right after the last appends; larger ones throw.
    if (index == rows.size()) addRow();
    return rows.get(index);
  }
  public TableRow getRowById(String id) {
    for (TableRow r : rows) if (r.getId().equals(id)) return r;
    return null;
  }
  public Iterator<TableRow> rows() { return rowIterator(); }
  public int indexOf(TableRow row) { return rows.indexOf(row); }
  public Iterator<TableRow> rowIterator() { return new ArrayList<>(rows).iterator(); }
  public String getTableName() { return getId(); }

  // ---------------------------------------------------------------- Zuhoerer

  public void addColumnListener(FieldListener l, String column) {
    List<FieldListener> list = columnListeners.computeIfAbsent(column, k -> new ArrayList<>());
    if (!list.contains(l)) list.add(l);
  }
  public void removeColumnListener(FieldListener l, String column) {
    List<FieldListener> list = columnListeners.get(column);
    if (list != null) list.remove(l);
  }

  /** Ein Feld einer Zeile hat sich geaendert: Spaltenzuhoerer und Zuhoerer der Tabelle benachrichtigen. */
  @Override
  protected void childChanged(Component cell) {
    List<FieldListener> list = columnListeners.get(cell.getId());
    // Column listeners receive the table as source, not the changed cell.
    if (list != null) for (FieldListener l : new ArrayList<>(list)) l.fieldChanged(this);
    fireChanged();
  }

  // ---------------------------------------------------------------- Zeilenfilter und Summen

  public boolean checkGaFlag(Row row, int type) { return false; }
  public boolean includeRow(TableRow row, int type) { return false; }
  public boolean matchesChangeType(ch.talterio.jastine.components.TableRow row, int type) { return false; }

  /** Ob die Zeile zur Art gehoert (Zeilenfilter der Tabelle). */
  protected boolean accepts(TableRow row, int type) {
    // All three filters default to false, so sums by kind stay 0 until one is overridden.
    return (row instanceof Row && checkGaFlag((Row) row, type)) || includeRow(row, type)
        || (row instanceof ch.talterio.jastine.components.TableRow
            && matchesChangeType((ch.talterio.jastine.components.TableRow) row, type));
  }

  /** Summe der Spalte ueber alle Zeilen. */
  public double sumColumn(String column) {
    double sum = 0;
    // Empty cells count 0. A row without the column resolves the name upward, so a same-named
    // field of the table or form is added once per row.
    for (TableRow r : rows) sum += r.getDouble(column);
    return sum;
  }
  /** Summe der Spalte ueber die Zeilen der Art. */
  public double sumColumn(String column, int type) {
    double sum = 0;
    for (TableRow r : rows) if (accepts(r, type)) sum += r.getDouble(column);
    return sum;
  }
  public double sum(String column) { return sumColumn(column); }
  public double getColumnTotal(String column) { return sumColumn(column); }
  public double sumByKind(String column, int type) { return sumColumn(column, type); }
  public double sumByType(String column, int type) { return sumColumn(column, type); }
  public double sumForType(String column, int type) { return sumColumn(column, type); }
  public double sumColumnForType(String column, int type) { return sumColumn(column, type); }
  public double aggregate(String column, int type) { return sumColumn(column, type); }

  /** Fuegt eine mit createRow angelegte Zeile an der Stelle ein (eine neue Position beim Speichern). */
  public void insertRow(int index, TableRow row) {
    row.setParent(this);
    // An index past the end appends; the row is not bound here.
    rows.add(Math.min(index, rows.size()), row);
    fireChanged();
  }

  /** Fuegt an der Stelle eine neue Zeile ein. */
  public TableRow insertRow(int index) {
    // Appended, then moved to index, so listeners are notified twice.
    TableRow row = addRow();
    moveRows(rows.size() - 1, rows.size() - 1, index);
    return row;
  }

  /** Der Kontext der Sitzung, zu der die Tabelle gehoert. */
  public ch.talterio.events.SessionContext getContext() {
    return ch.talterio.events.AppSession.getInstance().getContext();
  }
}
