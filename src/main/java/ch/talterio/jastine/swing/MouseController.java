package ch.talterio.jastine.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import ch.talterio.jfw.components.HintPopup;

/**
 * Zeigt den Tooltip eines Elements als Hinweis darunter: Art 0 beim Ueberfahren mit der Maus, Art 1
 * beim Klick; beim Verlassen verschwindet er.
 */
public class MouseController extends MouseAdapter {

  private int mode;

  public void setMode(int mode) {
    this.mode = mode;
  }

  public void install(JComponent component) {
    component.addMouseListener(this);
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    if (mode == 0) {
      show((JComponent) e.getComponent());
    }
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if (mode == 1) {
      show((JComponent) e.getComponent());
    }
  }

  @Override
  public void mouseExited(MouseEvent e) {
    HintPopup.getInstance().hide();
  }

  private void show(JComponent c) {
    if (c.getToolTipText() != null) {
      HintPopup.getInstance().show(c, "", c.getToolTipText());
    }
  }
}
