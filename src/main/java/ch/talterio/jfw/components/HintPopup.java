/*
 * Shows one hint at a time, with a bold title above the text, just below an owner component. The
 * single shared instance keeps the open popup, so showing a new hint, or calling hide, reset or
 * resetStatus, closes the previous one first.
 */
package ch.talterio.jfw.components;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;

/** Ein Hinweis mit Titel und Text unter einem Element, bis hide() oder zum naechsten Hinweis. */
public class HintPopup {

  private static final HintPopup INSTANCE = new HintPopup();

  private Popup popup;

  public static HintPopup getInstance() {
    return INSTANCE;
  }

  public void show(JComponent owner, String title, String text) {
    // The old hint is closed first, even when the owner is not showing and no new hint appears.
    hide();
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBackground(SystemColor.info);
    panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(SystemColor.controlShadow),
        BorderFactory.createEmptyBorder(3, 4, 3, 4)));
    panel.add(new JLabel("<html><b>" + title + "</b></html>"), BorderLayout.NORTH);
    panel.add(new JLabel("<html>" + text + "</html>"), BorderLayout.CENTER);
    // getLocationOnScreen works only for a component that is on screen, so nothing is shown
    // otherwise.
    if (!owner.isShowing()) {
      return;
    }
    Point at = owner.getLocationOnScreen();
    // The popup's top left corner sits at the owner's left edge, directly under its bottom.
    popup = PopupFactory.getSharedInstance().getPopup(owner, panel, at.x, at.y + owner.getHeight());
    popup.show();
  }

  public void hide() {
    if (popup != null) {
      popup.hide();
      popup = null;
    }
  }

  public void reset() {
    hide();
  }

  public void resetStatus() {
    hide();
  }
}
