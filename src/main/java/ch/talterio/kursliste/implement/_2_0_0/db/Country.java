package ch.talterio.kursliste.implement._2_0_0.db;

import ch.talterio.events.AppSession;
import ch.talterio.kursliste.KlNotAvailableException;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/** Land der Kursliste in einer Sprache; die Id ist in allen Sprachen gleich. */
@Entity
@Table(name = "COUNTRY")
@IdClass(LangKey.class)
@NamedQuery(name = "findAllCountriesForLang", query = "SELECT c FROM Country c WHERE c.lang = :lang ORDER BY c.name")
public class Country {
  @Id
  private Long id;

  @Id
  private String lang;

  /** ISO-Code des Landes (CH, DE, ...). */
  private String country;

  private String name;

  public Long getId() {
    return id;
  }

  public String getLang() {
    return lang;
  }

  public String getCountry() {
    return country;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }

  /** Id des Landes zum ISO-Code aus der Kursliste der Sitzung, null wenn unbekannt. */
  public static Long convertIso2Id(String isoCode) {
    try {
      long id = AppSession.getInstance().getKursliste().getCountryIdByIsoCode(null, isoCode);
      return id == 0 ? null : Long.valueOf(id);
    } catch (KlNotAvailableException e) {
      return null;
    }
  }

  // ---------------------------------------------------------------- Online-Kursliste

  public Country() {
  }

  /** Land aus einer Antwort der Online-Kursliste. */
  public Country(Long id, String lang, String country, String name) {
    this.id = id;
    this.lang = lang;
    this.country = country;
    this.name = name;
  }
}
