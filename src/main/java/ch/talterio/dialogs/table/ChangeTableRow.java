package ch.talterio.dialogs.table;

import ch.talterio.dialogs.ContainerRules;
import ch.talterio.dialogs.LabelledItem;
import ch.talterio.jastine.codes.CodeTable;
import ch.talterio.jastine.model.Field;
import ch.talterio.jastine.model.TableRow;

/**
 * Eine Zeile einer Tabelle des Erfassungsdialogs: die Unterklassen nennen die Tabelle des Modells und
 * die Felder ihrer Spalten; die Zeile liest, prueft und schreibt die Felder ihrer Zeile im Modell.
 */
public abstract class ChangeTableRow {

  private TableRow form;

  /** Die Tabelle des Modells (z.B. WE0_TblErtraege oder WM0_TblVeraenderungen). */
  public abstract String getTableKey();

  /** Die Felder der Spalten, null fuer eine Spalte ohne Feld. */
  protected abstract String[] getColumnKeys();

  public void setForm(TableRow form) {
    this.form = form;
  }

  public String getColumnKey(int column) {
    String[] keys = getColumnKeys();
    return column < keys.length ? keys[column] : null;
  }

  /** Das Feld der Spalte, null wenn die Spalte keines hat. */
  public Field getField(int column) {
    String key = getColumnKey(column);
    return key == null ? null : form.getField(key);
  }

  /** Ob die Zeile in der Spalte ein bearbeitbares Feld hat (nicht, solange ihre Position nur zu lesen ist). */
  public boolean hasCell(int row, int column) {
    Field field = getField(column);
    return field != null && !field.isReadOnly() && ContainerRules.isEnabled(form);
  }

  /** Das Feld, dessen Wert die Spalte zeigt; sonst das Feld der Spalte. */
  protected String getDisplayKey(int column) {
    return getColumnKey(column);
  }

  /** Die Codes, aus denen die Eingabe der Spalte gewaehlt wird; null fuer eine Eingabe als Text. */
  public CodeTable getChoices(int column) {
    return null;
  }

  /** Die Anzeige des Werts der Spalte. */
  public Object getValueAt(int column) {
    String key = getDisplayKey(column);
    Field field = key == null ? null : form.getField(key);
    return field == null || !field.hasValue() ? "" : field.getFormattedValue();
  }

  /** Gibt die Eingabe der Spalte an das Feld (ein gewaehlter Code als sein Schluessel); null oder die Meldung des Felds. */
  public String setValueAt(Object value, int column) {
    Field field = getField(column);
    if (value instanceof CodeTable.Code) {
      value = Double.valueOf(((CodeTable.Code) value).getKey());
    }
    if (field == null || field.setInputValue(value instanceof String && ((String) value).trim().isEmpty() ? null : value)) {
      return null;
    }
    return field.getValidationMessage() == null ? "_Validierung.UngueltigeEingabe" : field.getValidationMessage().getText();
  }

  /** Die erste Spalte, deren Feld nicht vollstaendig ist, mit der Meldung; null wenn alle vollstaendig sind. */
  public LabelledItem.LabelInfo findFocusCell(int row) {
    for (int column = 0; column < getColumnKeys().length; column++) {
      Field field = getField(column);
      if (field != null && !field.isComplete()) {
        ch.talterio.jastine.messages.Message message = field.getValidationMessage();
        return new LabelledItem.LabelInfo(message == null ? "_Validierung.Pflichtfeld" : message.getKey(), row, column);
      }
    }
    return null;
  }

  public LabelledItem.LabelInfo getLabelInfo(int row) {
    return findFocusCell(row);
  }

  public boolean isComplete(int row) {
    return findFocusCell(row) == null;
  }
}
