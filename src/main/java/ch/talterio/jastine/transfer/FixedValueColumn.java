package ch.talterio.jastine.transfer;

import org.w3c.dom.Node;

/** Eine Spalte mit festem Wert: schreibt den Wert in das Feld, was immer die XML-Zeile enthaelt. */
public class FixedValueColumn extends ColumnSpec {
  private final String value;

  public FixedValueColumn(String value, String name) {
    super(name);
    this.value = value;
  }

  @Override
  protected String read(Node row) {
    return value;
  }
}
