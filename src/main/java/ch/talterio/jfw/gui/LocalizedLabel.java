package ch.talterio.jfw.gui;

import javax.swing.Icon;
import javax.swing.JLabel;

import ch.talterio.jfw.Texts;
import ch.talterio.jfw.components.BehaviorComponent;

/**
 * Beschriftung, deren Text ein Schluessel der Texte ist, mit dem Verhalten der Masken. Mit setUnit
 * folgt dem Text eine Einheit (Waehrung oder %).
 */
@SuppressWarnings("serial")
public class LocalizedLabel extends JLabel implements BehaviorComponent, DataModel, ToggleBox {

  private String text;
  private String unit;

  public LocalizedLabel() {
  }

  public LocalizedLabel(String key) {
    setText(key);
  }

  public LocalizedLabel(Icon icon) {
    super(icon);
  }

  @Override
  public void setText(String key) {
    text = key == null ? null : Texts.getInstance().getText(key);
    super.setText(text == null || unit == null ? text : text + " " + unit);
  }

  /** Setzt die Einheit hinter dem Text; null entfernt sie. */
  @Override
  public void setUnit(String unit) {
    this.unit = unit;
    setText(text);
  }
}
