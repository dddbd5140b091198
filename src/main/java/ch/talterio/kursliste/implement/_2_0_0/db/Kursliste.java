/*
 * JPA entity for the header row of the price list, read by a query that selects all such rows; it
 * gives the tax year, version and creation date.
 */
package ch.talterio.kursliste.implement._2_0_0.db;

import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/** Kopf der Kursliste: Steuerjahr, Version und Erstellungsdatum. */
@Entity
@Table(name = "KURSLISTE")
@NamedQuery(name = "findKursliste", query = "SELECT k FROM Kursliste k")
public class Kursliste {
  @Id
  private Long id;

  @Column(name = "TAX_YEAR")
  private int year;

  private String version;

  /**
   * Mapped as DATE, so the Calendar carries the day without a time.
   */
  @Temporal(TemporalType.DATE)
  @Column(name = "CREATION_DATE")
  private Calendar creationDate;

  public int getYear() {
    return year;
  }

  public String getVersion() {
    return version;
  }

  public Calendar getCreationDate() {
    return creationDate;
  }
}
