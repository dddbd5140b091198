package ch.talterio.jastine.transfer;

import ch.talterio.jastine.model.ModelContainer;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Uebertrag von Tabellen aus den XML-Daten einer Erklaerung in das Modell. Eine Tabelle ist ein Element
 * {@code <Table name="...">} mit Zeilen {@code <Row>}; eine Zeile hat ihre Werte als {@code <DataElement name="...">}
 * und ihre Untertabellen wieder als {@code <Table>}.
 */
public abstract class TableTransfer {
  /**
   * Liest die Tabelle tableSpec unter motherNode in die Tabelle des Modells: jede Zeile, die der Pruefer annimmt,
   * wird angehaengt und nach den Spalten gefuellt. Eine Spalte ist eine ColumnSpec oder eine Untertabelle
   * (Map mit "tblName", "colsToTransfer" und "rowChecker"). Danach bereitet der Pruefer die Zeile vor;
   * will er sie nicht behalten, wird sie wieder entfernt.
   */
  protected void transfer(Node motherNode, ModelContainer modelRoot, ColumnSpec tableSpec, List<?> cols,
      RowChecker rowChecker) {
    transferRows(XmlValues.getChild(motherNode, "Table", tableSpec.getSource()),
        (TableModel) modelRoot.getElement(tableSpec.getTarget()), cols, rowChecker);
  }

  private void transferRows(Node xmlTable, TableModel table, List<?> cols, RowChecker rowChecker) {
    if (xmlTable == null) {
      return; // die Erklaerung hat diese Tabelle nicht
    }
    for (Element row : XmlValues.getChildren(xmlTable, "Row")) {
      if (!rowChecker.isRelevantRow(row)) {
        continue;
      }
      TableRow tableRow = table.addRow();
      for (Object col : cols) {
        if (col instanceof Map) {
          Map<?, ?> spec = (Map<?, ?>) col;
          String name = (String) spec.get("tblName");
          transferRows(XmlValues.getChild(row, "Table", name), (TableModel) tableRow.getField(name),
              (List<?>) spec.get("colsToTransfer"), (RowChecker) spec.get("rowChecker"));
        } else {
          ((ColumnSpec) col).transfer(row, tableRow);
        }
      }
      if (!rowChecker.prepareRow(row, tableRow)) {
        table.deleteRow(tableRow);
      }
    }
  }
}
