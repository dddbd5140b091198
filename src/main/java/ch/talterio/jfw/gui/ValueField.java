package ch.talterio.jfw.gui;

/**
 * Gebundenes Eingabefeld fuer einen Wert; mit setExpanded(false) zeigt es seinen Wert nicht (etwa die
 * Sperrfrist ohne Mitarbeiterbeteiligung), mit setExpanded(true) wieder.
 */
@SuppressWarnings("serial")
public class ValueField extends InputField implements SummaryPanel {

  private boolean expanded = true;

  @Override
  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
    if (expanded) {
      refresh();
    } else {
      setText("");
    }
  }

  @Override
  public void refresh() {
    if (expanded) {
      super.refresh();
    }
  }

  /** Gibt die Eingabe an das Feld (siehe commitInput). */
  public boolean commitValue() {
    return commitInput();
  }
}
