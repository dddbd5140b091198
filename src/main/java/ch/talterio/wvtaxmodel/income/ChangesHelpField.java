package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.NumberField;

/** Hilfsfeld der Zu- und Abgaenge (<code>WV0_NZuAbgaengeHelp</code>). */
public class ChangesHelpField extends NumberField {
  public ChangesHelpField() {
    setName("WV0_NZuAbgaengeHelp");
  }
}
