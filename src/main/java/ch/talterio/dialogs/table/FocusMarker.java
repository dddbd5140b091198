package ch.talterio.dialogs.table;

import java.awt.FontMetrics;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import ch.talterio.jastine.codes.CodeTable;
import ch.talterio.jfw.Texts;
import ch.talterio.jfw.ui.Widget;

/**
 * Tabelle des Erfassungsdialogs (Ertraege, Veraenderungen): Spalten nach der Beschreibung des Modells,
 * Zellen waehlen und bearbeiten; eine abgelehnte Eingabe zeigt die Meldung des Felds als Tooltip.
 */
@SuppressWarnings("serial")
public class FocusMarker extends JTable implements Widget {

  public FocusMarker() {
    setSurrendersFocusOnKeystroke(true);
    putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
  }

  /** Haengt eine Zeile an (nach beendeter Bearbeitung) und waehlt ihre erste Zelle. */
  public void addItem() {
    if (getModel() instanceof ChangeTableModel) {
      stopEditing();
      selectCell(((ChangeTableModel) getModel()).addRow(), 0);
    }
  }

  /** Setzt das Modell; die Spalten erhalten die Titel-Schluessel als Kennung und ihre Breiten. */
  public void setChangeModel(ChangeTableModel model) {
    setModel(model);
    ChangeTable definition = model.getDefinition();
    FontMetrics metrics = getFontMetrics(getFont());
    ChangeTableRow row = definition.createRow(null);
    for (int i = 0; i < getColumnCount(); i++) {
      TableColumn column = getColumnModel().getColumn(i);
      column.setIdentifier(definition.getNames()[i]);
      if (definition.getWidths() != null && i < definition.getWidths().length) {
        column.setPreferredWidth(metrics.charWidth('0') * definition.getWidths()[i]);
      }
      CodeTable choices = row.getChoices(i);
      if (choices != null) {
        column.setCellEditor(new CodeEditor(choices));
      }
    }
  }

  /** Waehlt einen Code aus einer Liste; die Zelle zeigt den Text des Codes. */
  private static class CodeEditor extends DefaultCellEditor {

    CodeEditor(CodeTable codes) {
      super(new JComboBox<>(codes.toArray(new CodeTable.Code[0])));
    }

    @Override
    public java.awt.Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
      JComboBox<?> box = (JComboBox<?>) super.getTableCellEditorComponent(table, value, selected, row, column);
      box.setSelectedIndex(-1);
      for (int i = 0; i < box.getItemCount(); i++) {
        if (box.getItemAt(i).toString().equals(value)) {
          box.setSelectedIndex(i);
        }
      }
      return box;
    }
  }

  @Override
  public void setValueAt(Object value, int row, int column) {
    super.setValueAt(value, row, column);
    String message = getModel() instanceof ChangeTableModel ? ((ChangeTableModel) getModel()).getMessage() : null;
    setToolTipText(message == null ? null : Texts.getInstance().getText(message));
  }

  /** Waehlt die Zelle und beginnt ihre Bearbeitung. */
  public void selectCell(int row, int column) {
    changeSelection(row, column, false, false);
    editCellAt(row, column);
    requestFocusInWindow();
  }

  /** Bereit zur Eingabe: ohne Zeilen wird eine angelegt; die erste Zelle wird gewaehlt. */
  public void activate() {
    if (getRowCount() == 0 && getModel() instanceof ChangeTableModel) {
      ((ChangeTableModel) getModel()).addRow();
    }
    if (getRowCount() > 0) {
      selectCell(0, 0);
    }
  }

  public void stopEditing() {
    if (isEditing()) {
      getCellEditor().stopCellEditing();
    }
  }

  /** Beendet die Bearbeitung; false, wenn die Eingabe nicht beendet werden kann. */
  public boolean tryStopEditing() {
    return !isEditing() || getCellEditor().stopCellEditing();
  }

  /** Bricht die Bearbeitung ab und hebt die Auswahl auf. */
  public void reset() {
    if (isEditing()) {
      getCellEditor().cancelCellEditing();
    }
    clearSelection();
  }
}
