package ch.talterio.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

import ch.talterio.jfw.MessageBox;

/** Frage, ob die Wertschrift aus der Kursliste uebernommen werden soll: 1 zurueck zur Eingabe, 0 weiter ohne. */
public class KurslisteChoiceDialog {

  private final Component owner;

  public KurslisteChoiceDialog(Component owner) {
    this.owner = owner;
  }

  public int showDialog() {
    return MessageBox.showConfirmDialog(owner, "_Kursliste", "_Kursliste.FrageUebernahme",
        JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION ? 1 : 0;
  }
}
