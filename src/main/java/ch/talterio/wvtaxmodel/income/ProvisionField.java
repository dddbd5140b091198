/*
 * A number field named WV0_NKategorie on construction; it adds no behaviour.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.NumberField;

/** Kategorie der Position (<code>WV0_NKategorie</code>). */
public class ProvisionField extends NumberField {
  public ProvisionField() {
    setName("WV0_NKategorie");
  }
}
