package ch.talterio.util;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.Component;

/** Regeln der Erfassung. */
public class DialogHelper {
  /**
   * Eine Position ist nur zu lesen, wenn die Sitzung im Anzeigemodus ist, die Position gesperrt ist oder
   * sie unveraendert aus einem E-Steuerauszug stammt (bis "Steuerauszug bearbeiten").
   */
  public static boolean isReadOnly(Component form) {
    return AppSession.getInstance().isDisplayMode() || form.isLocked() || form.getBoolean("WV0_BESteuerAuszugUnchanged");
  }
}
