/*
 * Shared mouse listener that shows a component's tooltip text in the InfoPopup, titled with the
 * button text for buttons, and hides it again; show mode 0 shows on entering and 1 on a click,
 * hide mode 1 hides on leaving and 0 on the next click.
 */
package ch.talterio.jastine.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import ch.talterio.jfw.gui.InfoPopup;

/**
 * Zeigt den Tooltip eines Elements als Hinweis: beim Eintreten der Maus (Anzeigeart 0) oder beim
 * Klick (1); er verschwindet beim Verlassen (Ausblendart 1) oder beim naechsten Klick (0).
 */
public class TooltipConfigurator extends MouseAdapter {

  private static final TooltipConfigurator INSTANCE = new TooltipConfigurator();

  private int showMode;
  private int hideMode = 1;
  /**
   * Set only when this listener opened the popup; with hide mode 0 it makes the next click hide
   * instead of show.
   */
  private boolean shown;

  public static TooltipConfigurator getInstance() {
    return INSTANCE;
  }

  public void setShowMode(int mode) {
    showMode = mode;
  }

  public void setHideMode(int mode) {
    hideMode = mode;
  }

  /**
   * Removing first keeps a component registered twice from getting two calls per event.
   */
  public void register(JComponent c) {
    c.removeMouseListener(this);
    c.addMouseListener(this);
  }

  private void show(MouseEvent e) {
    JComponent c = (JComponent) e.getComponent();
    // Disabled components and those without tooltip text show nothing and leave shown unchanged.
    if (c.getToolTipText() != null && c.isEnabled()) {
      InfoPopup.getInstance().show(c, c instanceof javax.swing.AbstractButton
          ? ((javax.swing.AbstractButton) c).getText() : "", c.getToolTipText());
      shown = true;
    }
  }

  private void hide() {
    InfoPopup.getInstance().hide();
    shown = false;
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    if (showMode == 0) {
      show(e);
    }
  }

  @Override
  public void mouseExited(MouseEvent e) {
    if (hideMode == 1) {
      hide();
    }
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    // With show mode 1 and hide mode 0, the first click shows and the next hides; with show mode 0
    // and hide mode 0, entering shows and a click hides.
    if (shown && hideMode == 0) {
      hide();
    } else if (showMode == 1) {
      show(e);
    }
  }
}
