package ch.talterio.dialogs.table;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.Component;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.table.RowValues;

/**
 * Tabellenmodell einer Tabelle der aktuellen Position (Ertraege oder Veraenderungen) nach der
 * Beschreibung ChangeTable; folgt den Aenderungen der Tabelle im Modell.
 */
@SuppressWarnings("serial")
public class ChangeTableModel extends AbstractTableModel implements FieldListener {

  private final ChangeTable definition;
  private final TableModel table;
  private int rowCount;
  private String message;

  public ChangeTableModel(ChangeTable definition) {
    this.definition = definition;
    table = (TableModel) AppSession.getInstance().getDocument().getField("child(" + definition.getTableKey() + ")");
    rowCount = table.getRowCount();
    table.addListener(this);
  }

  public ChangeTable getDefinition() {
    return definition;
  }

  /** Die Tabelle des Modells. */
  public TableModel getTableField() {
    return table;
  }

  public TableModel getChanges() {
    return table;
  }

  @Override
  public int getRowCount() {
    return table.getRowCount();
  }

  @Override
  public int getColumnCount() {
    return definition.getNames().length;
  }

  @Override
  public String getColumnName(int column) {
    return definition.getLabels()[column];
  }

  public ChangeTableRow getRow(int row) {
    return definition.createRow(table.getRowAt(row));
  }

  /** Die Werte der Zeile im Modell, ueber "child(NAME)". */
  public RowValues getRowForm(int row) {
    return new RowValues(table.getRowAt(row));
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    return getRow(row).hasCell(row, column);
  }

  @Override
  public Object getValueAt(int row, int column) {
    return getRow(row).getValueAt(column);
  }

  /** Gibt die Eingabe an das Feld; eine abgelehnte Eingabe steht danach in getMessage(). */
  @Override
  public void setValueAt(Object value, int row, int column) {
    message = getRow(row).setValueAt(value, column);
  }

  /** Die Meldung zur letzten abgelehnten Eingabe, sonst null. */
  public String getMessage() {
    return message;
  }

  /** Haengt eine neue Zeile an und gibt ihren Index zurueck. */
  public int addRow() {
    table.addRow();
    return table.getRowCount() - 1;
  }

  public void removeRow(int row) {
    table.deleteRow(row);
  }

  @Override
  public void fieldChanged(Component source) {
    Runnable update = () -> {
      if (rowCount != table.getRowCount()) {
        rowCount = table.getRowCount();
        fireTableDataChanged();
      } else if (rowCount > 0) {
        fireTableRowsUpdated(0, rowCount - 1);
      }
    };
    if (SwingUtilities.isEventDispatchThread()) {
      update.run();
    } else {
      SwingUtilities.invokeLater(update);
    }
  }
}
