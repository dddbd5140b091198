package ch.talterio.wv;

import ch.talterio.events.SecurityTooltip;
import ch.talterio.jastine.model.Component;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.Texts;

import javax.swing.table.AbstractTableModel;

/**
 * Tabelle des Hauptfensters: eine Zeile je Position des Wertschriftenverzeichnisses mit Bezeichnung,
 * berechnetem Steuerwert und Ertrag; folgt jeder Aenderung der Positionen.
 */
@SuppressWarnings("serial")
public class RegisterTableModel extends AbstractTableModel implements FieldListener {
  private static final String[] COLUMNS = {"_Register.Bezeichnung", "_Register.Steuerwert", "_Register.Ertrag"};
  private static final String[] FIELDS = {"WV0_CName", "WV0_NSteuerwertTotal", "WV0_NErtragTotal"};

  private final TableModel register;

  public RegisterTableModel(TableModel register) {
    this.register = register;
    register.addListener(this);
  }

  @Override
  public int getRowCount() {
    return register.getRowCount();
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
  public Class<?> getColumnClass(int column) {
    return column == 0 ? String.class : Double.class;
  }

  @Override
  public Object getValueAt(int row, int column) {
    TableRow position = register.getRowAt(row);
    return position.getFieldValue(FIELDS[column]);
  }

  /** Eine Position wurde angelegt, geaendert oder entfernt. */
  @Override
  public void fieldChanged(Component source) {
    fireTableDataChanged();
  }

  /** Zusammenfassung der Position; bei einer Position aus einem E-Steuerauszug die Ertraege nach Beteiligung. */
  public String getToolTip(int row) {
    return register.getRowAt(row).getBoolean("WV0_BESteuerAuszug") ? SecurityTooltip.buildDetailTooltip(register, row)
        : SecurityTooltip.buildTaxTooltip(register, row);
  }
}
