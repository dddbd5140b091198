package ch.talterio.jastine.fields;

/** Zeile einer Tabelle (siehe ch.talterio.jastine.model.TableRow). */
public class FieldContainer extends ch.talterio.jastine.model.Row {
  /** Die Zeile ist bearbeitbar. */
  public boolean isEnabled() { return !isReadOnly(); }
}
