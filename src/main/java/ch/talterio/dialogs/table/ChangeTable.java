package ch.talterio.dialogs.table;

/**
 * Beschreibung einer Tabelle des Erfassungsdialogs (Ertraege oder Veraenderungen): Zeilenklasse
 * (sie kennt die Felder der Spalten), Spaltentitel (Schluessel der Texte, Anzeige in getLabels) und
 * Spaltenbreiten in Zeichen; Name und Tooltips der Spalten zeigt der Dialog nicht.
 */
public class ChangeTable {

  private final Class<? extends ChangeTableRow> rowClass;
  private final String[] names;
  private final String[] labels;
  private final int[] widths;

  public ChangeTable(String name, Class<? extends ChangeTableRow> rowClass, String[] names, int[] widths,
      String[] toolTips) {
    this.rowClass = rowClass;
    this.names = names;
    this.widths = widths;
    labels = new String[names.length];
    for (int i = 0; i < names.length; i++) {
      labels[i] = names[i] == null ? "" : "<html>" + ch.talterio.jfw.Texts.getInstance().getText(names[i]) + "</html>";
    }
  }

  /** Die Schluessel der Spaltentitel (auch die Kennung der Spalten). */
  public String[] getNames() {
    return names;
  }

  /** Die angezeigten Spaltentitel. */
  public String[] getLabels() {
    return labels;
  }

  public int[] getWidths() {
    return widths;
  }

  /** Eine Zeile der Tabelle, verbunden mit der Zeile des Modells. */
  public ChangeTableRow createRow(ch.talterio.jastine.model.TableRow form) {
    try {
      ChangeTableRow row = rowClass.getDeclaredConstructor().newInstance();
      row.setForm(form);
      return row;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(rowClass.getName(), e);
    }
  }

  /** Die Tabelle des Modells, die die Zeilenklasse zeigt. */
  public String getTableKey() {
    return createRow(null).getTableKey();
  }
}
