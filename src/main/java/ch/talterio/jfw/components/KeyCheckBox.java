package ch.talterio.jfw.components;

/** Kontrollkaestchen mit dem Text eines Schluessels (siehe {@link ch.talterio.jfw.gui.CheckBox}). */
@SuppressWarnings("serial")
public class KeyCheckBox extends ch.talterio.jfw.gui.CheckBox {

  public KeyCheckBox(String key) {
    super(key);
  }

  /** Gibt den Zustand an das gebundene Feld und zeigt dessen Wert. */
  public void updateState() {
    refresh();
  }
}
