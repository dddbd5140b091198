package ch.talterio.jastine.validation;

import ch.talterio.securities.controls.CodeComboBox;

/** Nimmt nur Schluessel, die die Auswahl als Eintrag hat. */
public class ChoiceValidator {

  public boolean isValid(CodeComboBox box, double key) {
    return box.getEntry((int) key) != null;
  }
}
