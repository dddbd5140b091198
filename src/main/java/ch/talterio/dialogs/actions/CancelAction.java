/*
 * A Swing action labelled with the delete-all text that hands each trigger to its handler's
 * onRemove.
 */
package ch.talterio.dialogs.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ch.talterio.jfw.Texts;

/** "Alle loeschen": verwirft alle Zeilen der Tabelle des Dialogteils. */
@SuppressWarnings("serial")
public class CancelAction extends AbstractAction {

  private final AddRemoveHandler handler;

  public CancelAction(AddRemoveHandler handler) {
    super(Texts.getInstance().getText("_Buttons.AlleLoeschen"));
    this.handler = handler;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // With the default onRemove the table is reset first, then its rows are cleared.
    handler.onRemove();
  }
}
