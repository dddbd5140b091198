package ch.talterio.model.labels;

import ch.talterio.jfw.Settings;
import ch.talterio.jfw.Texts;

/** Bezeichnungen der Wertarten (WV0_NWertart): 2 = Stueck, sonst Nominal (Betrag in der Waehrung). */
public final class ValueTypeLabels {
  public static final int STUECK = 2;

  private ValueTypeLabels() {
  }

  /** Bezeichnung der Menge einer Position der Wertart (Spaltenkopf). */
  public static String getQuantityLabel(Settings config, double wertart) {
    return Texts.getInstance().getText((int) wertart == STUECK ? "_Wertart.Stueck" : "_Wertart.Nominal");
  }
}
