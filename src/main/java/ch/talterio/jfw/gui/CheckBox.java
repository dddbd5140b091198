package ch.talterio.jfw.gui;

/**
 * Kontrollkaestchen, dessen Text ein Schluessel der Texte ist, mit dem Verhalten der Masken; gebunden
 * wie {@link SelectionField}.
 */
@SuppressWarnings("serial")
public class CheckBox extends SelectionField implements ItemList, ToggleBox {

  public CheckBox() {
  }

  public CheckBox(String key) {
    setText(key);
  }
}
