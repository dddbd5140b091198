package ch.talterio.kursliste.implement._2_0_0.db;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Saetze in Prozent fuer Aktien, Fonds und Obligationen. */
@Embeddable
public class PaStaValue {
  @Column(name = "RATE_SHARE")
  private double share;

  @Column(name = "RATE_FUND")
  private double fund;

  @Column(name = "RATE_BOND")
  private double bond;

  /** Satz in Prozent fuer die Wertschriftenart, 0 fuer Arten ohne Satz. */
  public double getPaStaValue4WertschriftArt(int wertschriftArt) {
    double[] values = {share, fund, bond};
    int group = PaSta.group4WertschriftArt(wertschriftArt);
    return group < 0 ? 0 : values[group];
  }
}
