/*
 * Composite key class for entities keyed by id and language. Its field names and types match their
 * two @Id fields, and equals and hashCode compare both parts.
 */
package ch.talterio.kursliste.implement._2_0_0.db;

import java.io.Serializable;
import java.util.Objects;

/** Schluessel der sprachabhaengigen Eintraege (Land, Waehrung): Id und Sprache. */
@SuppressWarnings("serial")
public class LangKey implements Serializable {
  private Long id;
  private String lang;

  @Override
  public boolean equals(Object o) {
    return o instanceof LangKey && Objects.equals(id, ((LangKey) o).id) && Objects.equals(lang, ((LangKey) o).lang);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, lang);
  }
}
