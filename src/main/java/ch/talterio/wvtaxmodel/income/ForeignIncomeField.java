/*
 * A string field named WV0_CAusKursliste on construction; it adds no behaviour of its own.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.StringField;

/** Valorensignet aus der Kursliste (<code>WV0_CAusKursliste</code>). */
public class ForeignIncomeField extends StringField {
  public ForeignIncomeField() {
    setName("WV0_CAusKursliste");
  }
}
