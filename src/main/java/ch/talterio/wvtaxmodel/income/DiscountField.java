/*
 * A number field named WV0_NWaehrungKursFormular on construction; it adds no behaviour of its own.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.NumberField;

/** Devisenkurs gemaess Formular (<code>WV0_NWaehrungKursFormular</code>). */
public class DiscountField extends NumberField {
  public DiscountField() {
    setName("WV0_NWaehrungKursFormular");
  }
}
