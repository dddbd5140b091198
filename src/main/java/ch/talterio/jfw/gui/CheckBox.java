package ch.talterio.jfw.gui;

import javax.swing.JCheckBox;

import ch.talterio.jfw.Texts;
import ch.talterio.jfw.components.BehaviorComponent;

/** Kontrollkaestchen, dessen Text ein Schluessel der Texte ist, mit dem Verhalten der Masken. */
public class CheckBox extends JCheckBox implements BehaviorComponent {

  private int behavior = EDITABLE;
  private int defaultBehavior = EDITABLE;

  public CheckBox() {
  }

  public CheckBox(String key) {
    setText(key);
  }

  @Override
  public void setText(String key) {
    super.setText(key == null ? null : Texts.getInstance().getText(key));
  }

  @Override
  public int getBehavior() {
    return behavior;
  }

  @Override
  public void setBehavior(int behavior) {
    this.behavior = behavior;
    BehaviorComponent.apply(this, behavior);
  }

  @Override
  public void setDefaultBehavior(int behavior) {
    defaultBehavior = behavior;
    setBehavior(behavior);
  }

  @Override
  public void resetBehavior() {
    setBehavior(defaultBehavior);
  }
}
