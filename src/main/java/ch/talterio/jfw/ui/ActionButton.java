package ch.talterio.jfw.ui;

import javax.swing.Action;
import javax.swing.JButton;

import ch.talterio.jfw.Texts;
import ch.talterio.jfw.components.BehaviorComponent;

/** Schaltflaeche, deren Text ein Schluessel der Texte ist, mit dem Verhalten der Masken. */
public class ActionButton extends ch.talterio.jfw.components.DialogButton implements BehaviorComponent {

  private int behavior = EDITABLE;
  private int defaultBehavior = EDITABLE;

  public ActionButton() {
  }

  public ActionButton(Action action) {
    super(action);
  }

  public ActionButton(String key) {
    super(Texts.getInstance().getText(key));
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
