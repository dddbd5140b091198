package ch.talterio.jfw.input;

/** Die Eingaben eines Dialogs: die Zeile des Modells, in die er schreibt. */
public interface InputContext {

  ch.talterio.jastine.model.Component getRow();

  /** Die Eingaben des Dialogs (fuer die Pruefung beim Speichern). */
  default InputContext getContext() {
    return this;
  }
}
