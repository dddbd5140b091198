package ch.talterio.dialogs.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ch.talterio.jfw.Texts;

/** "Neue Zeile": der Dialogteil haengt eine Zeile an seine Tabelle (onAdd). */
@SuppressWarnings("serial")
public class AddEntryAction extends AbstractAction {

  private final AddRemoveHandler handler;

  public AddEntryAction(AddRemoveHandler handler) {
    super(Texts.getInstance().getText("_Buttons.NeueZeile"));
    this.handler = handler;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    handler.onAdd();
  }
}
