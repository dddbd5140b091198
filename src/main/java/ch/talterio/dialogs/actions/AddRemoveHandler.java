package ch.talterio.dialogs.actions;

/**
 * Ein Teil des Dialogs mit einer Tabelle: Zeile anhaengen, Aenderungen verwerfen, Bearbeitung beenden. Die Teile
 * ueberschreiben, was ihre Tabelle braucht; onRemove verwirft ohne eigene Fassung mit resetTable und clearChanges.
 */
public interface AddRemoveHandler {

  /** Entfernt alle Zeilen der Tabelle. */
  default void clearChanges() {
  }

  /** Bricht die Bearbeitung der Tabelle ab und zeigt sie neu. */
  default void resetTable() {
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
  }
}
