package ch.talterio.jfw.components;

import javax.swing.JOptionPane;

/** Meldung mit waehlbaren Schaltflaechen (Art und Auswahl wie bei JOptionPane); getValue ist die Wahl. */
@SuppressWarnings("serial")
public class MessageBox extends JOptionPane {

  public MessageBox(Object message) {
    super(message);
  }
}
