package ch.talterio.wvtaxmodel.rules;

import ch.talterio.events.AppSession;

/** Regeln der Waehrungen. */
public class CurrencyRules {
  /** Ob Betraege der Waehrung Rappen/Cents haben; ohne sind die Waehrungen der Einstellung currency.nodecimals. */
  public static boolean hasDecimals(long currencyId) {
    String list = AppSession.getInstance().getSettings().getProperty("currency.nodecimals");
    return list == null || !(("," + list.replace(" ", "") + ",").contains("," + currencyId + ","));
  }
}
