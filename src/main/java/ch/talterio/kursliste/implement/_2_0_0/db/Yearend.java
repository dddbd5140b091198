package ch.talterio.kursliste.implement._2_0_0.db;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/** Steuerwert einer Wertschrift am Jahresende: pro Stueck in CHF (PIECE) oder in Prozent (PERCENT). */
@Entity
@Table(name = "YEAREND")
public class Yearend {
  /** Die Id der Wertschrift. */
  @Id
  private Long id;

  @Column(name = "QUOTATION_TYPE")
  private String quotationType;

  @Column(name = "TAX_VALUE_CHF")
  private BigDecimal taxValueCHF;

  private BigDecimal percent;

  public String getQuotationType() {
    return quotationType;
  }

  public BigDecimal getTaxValueCHF() {
    return taxValueCHF;
  }

  public BigDecimal getPercent() {
    return percent;
  }

  // ---------------------------------------------------------------- Online-Kursliste

  public Yearend() {
  }

  /** Jahresendwert aus einer Antwort der Online-Kursliste. */
  public Yearend(Long id, String quotationType, BigDecimal taxValueCHF, BigDecimal percent) {
    this.id = id;
    this.quotationType = quotationType;
    this.taxValueCHF = taxValueCHF;
    this.percent = percent;
  }
}
