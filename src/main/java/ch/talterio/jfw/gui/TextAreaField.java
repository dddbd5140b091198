package ch.talterio.jfw.gui;

import javax.swing.JTextArea;

import ch.talterio.jfw.components.BehaviorComponent;

/** Mehrzeiliger Text mit dem Verhalten der Masken. */
@SuppressWarnings("serial")
public class TextAreaField extends JTextArea implements BehaviorComponent {

  private int behavior = EDITABLE;
  private int defaultBehavior = EDITABLE;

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
