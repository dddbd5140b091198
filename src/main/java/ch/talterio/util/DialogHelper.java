package ch.talterio.util;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.Component;

/** Regeln der Erfassung. */
public class DialogHelper {
  /** Eine Position ist nur zu lesen, wenn die Sitzung im Anzeigemodus ist oder die Position gesperrt ist. */
  public static boolean isReadOnly(Component form) {
    return AppSession.getInstance().isReadOnly() || form.isLocked();
  }
}
