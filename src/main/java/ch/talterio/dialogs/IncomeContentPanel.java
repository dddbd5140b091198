package ch.talterio.dialogs;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import ch.talterio.dialogs.table.ChangeTableModel;
import ch.talterio.dialogs.table.FocusMarker;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jfw.gui.BasePanel;

/** Die Tabelle der Ertraege einer Position mit Zeilen anhaengen, entfernen und neu zeigen. */
@SuppressWarnings("serial")
public class IncomeContentPanel extends BasePanel {

  private final IncomeTable table = new IncomeTable();

  public IncomeContentPanel() {
    super(new BorderLayout());
    add(new JScrollPane(table), BorderLayout.CENTER);
  }

  public IncomeTable getTable() {
    return table;
  }

  public IncomeTable getItemList() {
    return table;
  }

  /** Zeigt die Zeilen des Modells; eine Zelle in Bearbeitung (nach "Neue Zeile" die erste der neuen Zeile) bleibt es. */
  public void setModel(ChangeTableModel model) {
    int row = table.getEditingRow();
    int column = table.getEditingColumn();
    table.setChangeModel(model);
    if (row >= 0 && row < table.getRowCount()) {
      table.selectCell(row, column);
    }
  }

  /** Die Zeilen der Ertraege; null, solange die Tabelle kein Modell hat. */
  public IncomeContentPanel getSelectionHandler() {
    return table.getModel() instanceof ChangeTableModel ? this : null;
  }

  /** Die Tabelle der Ertraege im Modell. */
  public TableModel getRows() {
    return ((ChangeTableModel) table.getModel()).getChanges();
  }

  /** Zeigt die Werte der Zeilen neu (die Auswahl bleibt). */
  public void refresh() {
    ChangeTableModel model = (ChangeTableModel) table.getModel();
    if (model.getRowCount() > 0) {
      model.fireTableRowsUpdated(0, model.getRowCount() - 1);
    }
  }

  /** Entfernt die gewaehlte Zeile. */
  public void removeSelectedItem() {
    int row = table.getSelectedRow();
    if (row >= 0 && table.getModel() instanceof ChangeTableModel) {
      table.stopEditing();
      ((ChangeTableModel) table.getModel()).removeRow(row);
    }
  }

  /** Die Tabelle der Ertraege: eine neue Zeile wird angehaengt und gewaehlt. */
  public static class IncomeTable extends FocusMarker {

    public IncomeTable getItemModel() {
      return this;
    }

    public void stopCellEditing() {
      stopEditing();
    }

    public boolean commitCellEdit() {
      return tryStopEditing();
    }

    /** Die Spalten fuellen einen breiteren Bereich; in einem schmaleren behalten sie ihre Breiten und rollen. */
    @Override
    public boolean getScrollableTracksViewportWidth() {
      return getPreferredSize().width <= getParent().getWidth();
    }
  }
}
