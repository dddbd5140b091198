package ch.talterio.jfw.gui;

import javax.swing.JLabel;

import ch.talterio.jfw.Texts;
import ch.talterio.jfw.components.BehaviorComponent;

/** Beschriftung, deren Text ein Schluessel der Texte ist, mit dem Verhalten der Masken. */
public class TextLabel extends JLabel implements BehaviorComponent {

  private int behavior = EDITABLE;
  private int defaultBehavior = EDITABLE;

  public TextLabel() {
  }

  public TextLabel(String key) {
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
