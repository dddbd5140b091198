package ch.talterio.kursliste.implement._2_0_0.db;

import javax.persistence.Embeddable;

/** Hinweistexte fuer Aktien, Fonds und Obligationen. */
@Embeddable
public class PaStaText {
  private String share;

  private String fund;

  private String bond;

  /** Text fuer die Wertschriftenart, null wenn keiner. */
  public String getMessageSet4WertschriftArt(int wertschriftArt) {
    String[] texts = {share, fund, bond};
    int group = PaSta.group4WertschriftArt(wertschriftArt);
    return group < 0 ? null : texts[group];
  }
}
