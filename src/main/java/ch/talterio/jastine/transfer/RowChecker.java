package ch.talterio.jastine.transfer;

import ch.talterio.jastine.model.RowPreparer;
import ch.talterio.jastine.model.TableRow;

import org.w3c.dom.Node;

/** Regeln eines Uebertrags fuer die Zeilen einer Tabelle: welche XML-Zeilen kommen mit, wie werden sie vorbereitet. */
public abstract class RowChecker implements RowPreparer {
  /** Ob die XML-Zeile uebernommen wird. */
  public abstract boolean isRelevantRow(Node row);

  /** Schliesst die gefuellte Zeile ab: sie gilt als gespeicherte Zeile (nicht mehr neu) und bleibt. */
  @Override
  public boolean prepareRow(Node row, TableRow tableRow) {
    tableRow.commit();
    return true;
  }
}
