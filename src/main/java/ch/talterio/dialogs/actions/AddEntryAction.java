package ch.talterio.dialogs.actions;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ch.talterio.dialogs.table.ChangeTableModel;
import ch.talterio.dialogs.table.FocusMarker;
import ch.talterio.jfw.Texts;

/** "Neue Zeile": beendet die Bearbeitung der Tabelle des Dialogteils, haengt eine Zeile an und waehlt sie. */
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

  /** Die Tabelle im Dialogteil. */
  static FocusMarker findTable(Component c) {
    if (c instanceof FocusMarker) {
      return (FocusMarker) c;
    }
    if (c instanceof Container) {
      for (Component child : ((Container) c).getComponents()) {
        FocusMarker table = findTable(child);
        if (table != null) {
          return table;
        }
      }
    }
    return null;
  }
}
