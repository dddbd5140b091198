/*
 * A number field named WV0_NErtragTotalKursliste on construction; it adds no behaviour of its own.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.NumberField;

/** Ertrag total gemaess Kursliste (<code>WV0_NErtragTotalKursliste</code>). */
public class TotalIncomeListed extends NumberField {
  public TotalIncomeListed() {
    setName("WV0_NErtragTotalKursliste");
  }
}
