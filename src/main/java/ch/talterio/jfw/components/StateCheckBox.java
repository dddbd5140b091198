package ch.talterio.jfw.components;

/** Kontrollkaestchen mit dem Text eines Schluessels (siehe {@link ch.talterio.jfw.gui.CheckBox}). */
@SuppressWarnings("serial")
public class StateCheckBox extends ch.talterio.jfw.gui.CheckBox {

  public StateCheckBox(String key) {
    super(key);
  }

  /** Zeigt wieder den Wert des gebundenen Felds (eine abgelehnte Aenderung wird zurueckgenommen). */
  public void refreshState() {
    refresh();
  }
}
