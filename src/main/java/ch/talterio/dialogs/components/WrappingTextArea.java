package ch.talterio.dialogs.components;

import javax.swing.JTextArea;

import ch.talterio.jfw.components.BehaviorComponent;

/** Mehrzeiliger Text mit Umbruch, mit dem Verhalten der Masken. */
public class WrappingTextArea extends JTextArea implements BehaviorComponent {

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
