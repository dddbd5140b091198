/*
 * A number field named WV0_NWaehrungOriginal on construction; it adds no behaviour.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.NumberField;

/** Originalwaehrung (<code>WV0_NWaehrungOriginal</code>). */
public class TaxClassField extends NumberField {
  public TaxClassField() {
    setName("WV0_NWaehrungOriginal");
  }
}
