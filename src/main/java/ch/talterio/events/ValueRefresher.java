package ch.talterio.events;

/** Berechnet die Felder der Position neu (nach einer Aenderung von Name, Art oder Staat). */
public class ValueRefresher {

  private ValueRefresher() {
  }

  public static void refresh(SessionContext values) {
    values.refresh();
  }
}
