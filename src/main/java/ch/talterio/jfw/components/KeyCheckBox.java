package ch.talterio.jfw.components;

/** Kontrollkaestchen mit dem Text eines Schluessels (siehe {@link ch.talterio.jfw.gui.CheckBox}). */
@SuppressWarnings("serial")
public class KeyCheckBox extends ch.talterio.jfw.gui.CheckBox {

  public KeyCheckBox(String key) {
    super(key);
  }

  /** Zeigt wieder den Wert des gebundenen Felds (eine abgelehnte Aenderung wird zurueckgenommen). */
  public void updateState() {
    refresh();
  }
}
