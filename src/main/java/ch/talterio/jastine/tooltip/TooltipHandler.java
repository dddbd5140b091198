/*
 * Mouse listener that gives registered components their own tooltip delay by swapping the shared
 * ToolTipManager's initial delay while the mouse is over them.
 */
package ch.talterio.jastine.tooltip;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * Zeigt die Tooltips der angemeldeten Elemente mit eigener Verzoegerung: solange die Maus ueber
 * einem Element ist, gilt sie, danach wieder die allgemeine.
 */
public class TooltipHandler extends MouseAdapter {

  /**
   * Starts at the manager's delay when constructed, so without setDelay hovering changes nothing.
   */
  private int delay = ToolTipManager.sharedInstance().getInitialDelay();
  private int savedDelay;

  public void setDelay(int delay) {
    this.delay = delay;
  }

  public void register(JComponent c) {
    c.addMouseListener(this);
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    JComponent c = (JComponent) e.getComponent();
    // The current delay is saved before it is overwritten so that mouseExited can restore it; the
    // component is registered with the manager and gets the entry event so the timer starts with
    // the new delay.
    savedDelay = ToolTipManager.sharedInstance().getInitialDelay();
    ToolTipManager.sharedInstance().setInitialDelay(delay);
    ToolTipManager.sharedInstance().registerComponent(c);
    ToolTipManager.sharedInstance().mouseEntered(e);
  }

  @Override
  public void mouseExited(MouseEvent e) {
    // Forwarding the exit first ends the pending tooltip before the component is unregistered and
    // the saved delay restored.
    ToolTipManager.sharedInstance().mouseExited(e);
    ToolTipManager.sharedInstance().unregisterComponent((JComponent) e.getComponent());
    ToolTipManager.sharedInstance().setInitialDelay(savedDelay);
  }
}
