package ch.talterio.jfw.components;

/** Kontrollkaestchen mit dem Text eines Schluessels (siehe {@link ch.talterio.jfw.gui.CheckBox}). */
@SuppressWarnings("serial")
public class StateCheckBox extends ch.talterio.jfw.gui.CheckBox {

  public StateCheckBox(String key) {
    super(key);
  }

  /** Gibt den Zustand an das gebundene Feld und zeigt dessen Wert. */
  public void refreshState() {
    refresh();
  }
}
