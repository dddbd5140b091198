package ch.talterio.jastine.model;

import org.w3c.dom.Node;

/** Bereitet eine aus den XML-Daten uebernommene Zeile vor; false: die Zeile bleibt nicht. */
public interface RowPreparer {
  boolean prepareRow(Node row, TableRow tableRow);
}
