package ch.talterio.jfw.widgets;

/** Gebundenes Eingabefeld; confirmEntry gibt die Eingabe sofort an das Feld. */
@SuppressWarnings("serial")
public class EntryField extends ch.talterio.jfw.gui.InputField {

  public boolean confirmEntry() {
    return commitInput();
  }
}
