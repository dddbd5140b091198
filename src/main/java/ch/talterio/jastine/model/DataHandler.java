package ch.talterio.jastine.model;

import ch.talterio.jfw.gui.FieldBinding;

/**
 * Der Weg der Eingaben eines Elements der Maske in sein Feld: gibt den Wert an setInputValue des
 * gebundenen Felds und liefert null oder die Meldung des Felds.
 */
public class DataHandler {

  public String input(FieldBinding binding, Object value) {
    return binding.input(value);
  }
}
