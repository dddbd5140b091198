package ch.talterio.jfw.gui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import ch.talterio.jfw.components.BehaviorComponent;

/** Panel der Masken; sein Verhalten gilt fuer das Panel selbst (ausgeblendet oder gesperrt). */
public class BasePanel extends JPanel implements BehaviorComponent {

  private int behavior = EDITABLE;
  private int defaultBehavior = EDITABLE;

  public BasePanel() {
  }

  public BasePanel(LayoutManager layout) {
    super(layout);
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
