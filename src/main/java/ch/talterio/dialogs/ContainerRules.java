package ch.talterio.dialogs;

import ch.talterio.jastine.model.TableRow;

/** Regeln der Zeilen. */
public class ContainerRules {
  /** Eine Zeile ist bearbeitbar, wenn ihre Position nicht nur zu lesen ist. */
  public static boolean isEnabled(TableRow row) {
    return row.getModel() == null || !row.getModel().isReadOnly();
  }
}
