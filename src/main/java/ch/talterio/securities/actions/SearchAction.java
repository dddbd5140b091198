package ch.talterio.securities.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ch.talterio.dialogs.SecuritySearchDialog;

/**
 * Sucht die Wertschrift der Position in der Kursliste: der Suchdialog beginnt mit Valor, ISIN, UID
 * und Name der Position und uebernimmt die gewaehlte Wertschrift in die Position.
 */
@SuppressWarnings("serial")
public class SearchAction extends AbstractAction {

  private final JComponent panel;

  public SearchAction(JComponent panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    SecuritySearchDialog dialog = new SecuritySearchDialog(JOptionPane.getFrameForComponent(panel));
    if (!dialog.isClosed()) {
      dialog.showDialog();
    }
  }
}
