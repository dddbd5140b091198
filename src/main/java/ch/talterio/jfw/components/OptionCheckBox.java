package ch.talterio.jfw.components;

/** Kontrollkaestchen mit dem Text eines Schluessels (siehe {@link ch.talterio.jfw.gui.CheckBox}). */
@SuppressWarnings("serial")
public class OptionCheckBox extends ch.talterio.jfw.gui.CheckBox {

  public OptionCheckBox(String key) {
    super(key);
  }
}
