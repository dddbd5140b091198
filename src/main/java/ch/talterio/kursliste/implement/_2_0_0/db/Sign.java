package ch.talterio.kursliste.implement._2_0_0.db;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/** Zeichenerklaerung der Kursliste: Kennzeichen einer Ausschuettung (z.B. "(Q)") mit Text in einer Sprache. */
@Entity
@Table(name = "SIGN")
@NamedQuery(name = "findSign", query = "SELECT s FROM Sign s WHERE s.lang = :lang AND s.sign = :sign")
public class Sign {
  @Id
  private Long id;

  @Column(name = "SIGN_CODE")
  private String sign;

  private String lang;

  @Column(name = "DESCRIPTION")
  private String text;

  public String getSign() {
    return sign;
  }

  public String getLang() {
    return lang;
  }

  public String getText() {
    return text;
  }

  // ---------------------------------------------------------------- Online-Kursliste

  public Sign() {
  }

  /** Zeichenerklaerung aus einer Antwort der Online-Kursliste. */
  public Sign(String sign, String lang, String text) {
    this.sign = sign;
    this.lang = lang;
    this.text = text;
  }
}
