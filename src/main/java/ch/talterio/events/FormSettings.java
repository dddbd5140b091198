package ch.talterio.events;

/** Das Formular, in das eine Wertschrift der Kursliste gehoert (AppSession.selectTaxForm). */
public class FormSettings {

  private final boolean withholdingTaxMove;

  public FormSettings(boolean withholdingTaxMove) {
    this.withholdingTaxMove = withholdingTaxMove;
  }

  /** Die Wertschrift gehoert nicht in die DA-1, sondern ins Wertschriftenverzeichnis. */
  public boolean isWithholdingTaxMove() {
    return withholdingTaxMove;
  }
}
