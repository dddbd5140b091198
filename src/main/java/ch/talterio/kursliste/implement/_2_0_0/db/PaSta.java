/*
 * JPA entity for one country's rates of one kind, PASTA or LG, holding the rate values and two
 * sets of messages, one normal and one for DA-1. Each message set is split by share, fund and
 * bond. The static helper maps a security type number to one of these three groups.
 */
package ch.talterio.kursliste.implement._2_0_0.db;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Saetze eines Landes nach Wertschriftenart: die pauschale Steueranrechnung (Art PASTA) oder die
 * Rueckerstattung auf Lizenzgebuehren (Art LG). Der Laendercode "$$" ist der Vorgabewert.
 */
@Entity
@Table(name = "PASTA")
@NamedQueries({
  // Each query fixes the kind, so the same table serves both lookups by country code.
  @NamedQuery(name = "findPaStaByIso", query = "SELECT p FROM PaSta p WHERE p.countryIso = :iso AND p.kind = 'PASTA'"),
  @NamedQuery(name = "findLizenzgebuehrenByIso", query = "SELECT p FROM PaSta p WHERE p.countryIso = :iso AND p.kind = 'LG'")
})
public class PaSta {
  @Id
  private Long id;

  @Column(name = "COUNTRY_ISO")
  private String countryIso;

  private String kind;

  @Embedded
  private PaStaValue value;

  // The same embeddable appears twice, so each copy overrides its three columns; without the
  // overrides both copies would map to the same column names.
  @Embedded
  @AttributeOverrides({
    @AttributeOverride(name = "share", column = @Column(name = "MSG_SHARE")),
    @AttributeOverride(name = "fund", column = @Column(name = "MSG_FUND")),
    @AttributeOverride(name = "bond", column = @Column(name = "MSG_BOND"))
  })
  private PaStaText normalMessage;

  @Embedded
  @AttributeOverrides({
    @AttributeOverride(name = "share", column = @Column(name = "DA1_MSG_SHARE")),
    @AttributeOverride(name = "fund", column = @Column(name = "DA1_MSG_FUND")),
    @AttributeOverride(name = "bond", column = @Column(name = "DA1_MSG_BOND"))
  })
  private PaStaText da1Message;

  public String getCountryIso() {
    return countryIso;
  }

  public PaStaValue getValue() {
    return value;
  }

  public PaStaText getNormalMessage() {
    return normalMessage;
  }

  public PaStaText getDa1Message() {
    return da1Message;
  }

  /** Gruppe der Wertschriftenart: 0 Aktien (1, 3, 4), 1 Fonds (2), 2 Obligationen und Derivate, -1 andere. */
  static int group4WertschriftArt(int wertschriftArt) {
    // Example: type 3 gives 0 (shares), 2 gives 1 (funds), 12 gives 2, and 5 gives -1.
    switch (wertschriftArt) {
      case 1: case 3: case 4:
        return 0;
      case 2:
        return 1;
      case 6: case 11: case 12: case 13: case 14:
        return 2;
      default:
        return -1;
    }
  }
}
