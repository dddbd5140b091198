package ch.talterio.securities;

import java.awt.Frame;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.Component;
import ch.talterio.jastine.model.TableModel;

/** Die Positionen der aktuellen Liste als Formulare. */
public class SecurityForms {

  private SecurityForms() {
  }

  /**
   * Die Position mit dem Index in der Liste der Sitzung; ausserhalb der Zeilen (mit create) die Position
   * in Erfassung, sonst null.
   */
  public static Component getForm(int index, boolean create, Frame owner) {
    TableModel list = AppSession.getInstance().getSecurityTable(AppSession.getInstance().isDa1Mode());
    if (index >= 0 && index < list.getRowCount()) {
      return list.getRowAt(index);
    }
    return create ? AppSession.getInstance().getModel() : null;
  }
}
