package ch.talterio.dialogs.changes;

/** Arten der Veraenderungen (WM0_NArt): 1 = Zugang, 2 = Abgang, 20 bis 22 = Teilliquidation (Bundesertrag). */
public class ChangeKinds {
  public static final int ADDITION = 1;
  public static final int DISPOSAL = 2;

  /** Richtung der Veraenderung: 1 Zugang, 2 Abgang, 0 ohne Bestandesaenderung. */
  public static int getDirection(double kind) {
    int k = (int) Math.round(kind);
    return k == ADDITION || k == DISPOSAL ? k : 0;
  }
}
