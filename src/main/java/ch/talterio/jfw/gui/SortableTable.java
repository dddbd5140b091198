package ch.talterio.jfw.gui;

import java.util.Collections;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/** Tabelle, deren Zeilen sich nach einer Spalte sortieren lassen; die Auswahl gilt den Zeilen des Modells. */
public class SortableTable extends JTable {

  @Override
  public void setModel(TableModel model) {
    super.setModel(model);
    setRowSorter(new TableRowSorter<TableModel>(model));
  }

  /** Sortiert aufsteigend nach der Spalte. */
  public void sortByColumn(int column) {
    getRowSorter().setSortKeys(Collections.singletonList(new RowSorter.SortKey(column, SortOrder.ASCENDING)));
  }

  /** Die ausgewaehlte Zeile im Modell, -1 wenn keine. */
  public int getSelectedModelRow() {
    int row = getSelectedRow();
    return row < 0 ? -1 : convertRowIndexToModel(row);
  }

  public ListSelectionModel getRowSelectionModel() {
    return getSelectionModel();
  }

  /** Ordnet Spalten und Zeilen nach geaenderten Daten neu an. */
  public void updateLayout() {
    revalidate();
    repaint();
  }
}
