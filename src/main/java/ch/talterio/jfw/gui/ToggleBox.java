package ch.talterio.jfw.gui;

import ch.talterio.jfw.components.BehaviorComponent;

/** Element mit einem Text neben einem Wert (die Waehrung eines Betrags). */
public interface ToggleBox extends BehaviorComponent {

  void setText(String text);
}
