package ch.talterio.jfw.gui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import ch.talterio.jfw.components.BehaviorComponent;

/** Panel der Masken; sein Verhalten gilt fuer das Panel selbst (ausgeblendet oder gesperrt). */
@SuppressWarnings("serial")
public class JfwPanel extends JPanel implements BehaviorComponent {


  public JfwPanel() {
  }

  public JfwPanel(LayoutManager layout) {
    super(layout);
  }

  public JfwPanel(boolean doubleBuffered) {
    super(doubleBuffered);
  }

  public JfwPanel(LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
  }
}
