package ch.talterio.jfw.gui;

import ch.talterio.jfw.components.BehaviorComponent;

/** Textfeld der Masken mit Verhalten (siehe InputField). */
public interface BehaviorTextField extends BehaviorComponent {
  String getText();

  /** Zeigt einen Text, ohne ihn als Eingabe an das Feld zu geben. */
  void setDisplayText(String text);
}
