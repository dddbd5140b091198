package ch.talterio.dialogs.table.rows;

import ch.talterio.dialogs.changes.ChangeKinds;

/** Veraenderung einer Aktie mit dem Bundesertrag: Bund A (mit VSt) und Bund B (ohne VSt). */
public class ShareChangeRowWithDescription extends ShareChangeRow {

  @Override
  protected String[] getColumnKeys() {
    return new String[] { "WM0_DtVeraenderung", "WM0_NMenge", "WM0_NArt", "WM0_NBundMitVst", "WM0_NBundOhneVst" };
  }

  /** Zugang, Abgang und die Arten mit Bundesertrag (Teilliquidation, Rueckkauf eigener Aktien, Liquidation). */
  @Override
  protected int[] getKinds() {
    return new int[] { ChangeKinds.ADDITION, ChangeKinds.DISPOSAL, 20, 21, 22 };
  }
}
