package ch.talterio.events;

import ch.talterio.jfw.Settings;

/** Einstellungen der Erfassung einer Position (aus JstWVDefaults.properties). */
public class DialogOptions {

  private final Settings settings;

  public DialogOptions(Settings settings) {
    this.settings = settings;
  }

  /** Die Vermoegensart ohne den Eintrag 20 (Geschaeftsvermoegen nach Buchwert). */
  public boolean restrictsAssetTypes() {
    return !settings.getBoolean("asset.type.special");
  }

  /** Der Anteil am Guthaben wird erfasst. */
  public boolean showsShareOfBalance() {
    return settings.getBoolean("balance.share");
  }

  /** Die Kontonummer wird erfasst. */
  public boolean showsAccountNumber() {
    return settings.getBoolean("account.number");
  }

  /** Wahldividende: die Ertraege der Aktien zeigen die Spalte "Gratisaktie / Wahldividende". */
  public boolean hasOptionalDividend() {
    return settings.isElectiveDividend();
  }

  /** Wahldividende in den Ertraegen der DA-1. */
  public boolean hasOptionalDividendDa1() {
    return settings.isElectiveDividendForCategory();
  }
}
