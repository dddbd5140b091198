package ch.talterio.jfw.ui;

/** Hinweistext eines Dialogs mit Zeilen- und Spaltenzahl. */
@SuppressWarnings("serial")
public class HintLabel extends ch.talterio.jfw.gui.HintPanel {

  public void setRowCount(int rows) {
    getTextArea().setRows(rows);
  }

  public void setColumnCount(int columns) {
    getTextArea().setColumns(columns);
  }
}
