package ch.talterio.jastine.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/** Enter geht zum naechsten Element der Maske (in einer Auswahlbox nur bei geschlossener Liste). */
public class ComboTraversal extends KeyAdapter {

  public void install(JComponent c) {
    c.addKeyListener(this);
  }

  @Override
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER
        && !(e.getComponent() instanceof JComboBox && ((JComboBox<?>) e.getComponent()).isPopupVisible())) {
      e.getComponent().transferFocus();
      e.consume();
    }
  }
}
