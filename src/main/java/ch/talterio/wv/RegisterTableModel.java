package ch.talterio.wv;

import ch.talterio.jfw.Texts;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/** Tabelle des Hauptfensters: eine Zeile je Position des Wertschriftenverzeichnisses. */
@SuppressWarnings("serial")
public class RegisterTableModel extends AbstractTableModel {
  private static final String[] COLUMNS = {"_Register.Bezeichnung", "_Register.Steuerwert", "_Register.Ertrag"};

  private final List<Object[]> rows = new ArrayList<>();

  @Override
  public int getRowCount() {
    return rows.size();
  }

  @Override
  public int getColumnCount() {
    return COLUMNS.length;
  }

  @Override
  public String getColumnName(int column) {
    return Texts.getInstance().getText(COLUMNS[column]);
  }

  @Override
  public Object getValueAt(int row, int column) {
    return rows.get(row)[column];
  }
}
