package ch.talterio.dialogs.actions;

/** Ein Teil des Dialogs mit einer Tabelle: Aenderungen der Tabelle verwerfen oder ihre Bearbeitung beenden. */
public interface AddRemoveHandler {

  /** Entfernt alle Zeilen der Tabelle. */
  default void clearChanges() {
    ch.talterio.dialogs.table.FocusMarker table = AddEntryAction.findTable((java.awt.Component) this);
    if (table != null && table.getModel() instanceof ch.talterio.dialogs.table.ChangeTableModel) {
      ((ch.talterio.dialogs.table.ChangeTableModel) table.getModel()).getChanges().clear();
    }
  }

  /** Bricht die Bearbeitung der Tabelle ab und zeigt sie neu. */
  default void resetTable() {
    ch.talterio.dialogs.table.FocusMarker table = AddEntryAction.findTable((java.awt.Component) this);
    if (table != null) {
      table.reset();
    }
  }

  /** "Neue Zeile": haengt eine Zeile an die Tabelle und waehlt sie. */
  void onAdd();

  /** "Alle loeschen": verwirft alle Zeilen der Tabelle. */
  default void onRemove() {
    resetTable();
    clearChanges();
  }

  /** Beendet die Bearbeitung der Tabelle (die Eingabe geht an das Feld). */
  default void stopEditing() {
    ch.talterio.dialogs.table.FocusMarker table = AddEntryAction.findTable((java.awt.Component) this);
    if (table != null) {
      table.stopEditing();
    }
  }
}
