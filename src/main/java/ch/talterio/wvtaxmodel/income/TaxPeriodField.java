/*
 * A date field named WV0_DtAblaufSperr on construction; it adds no behaviour.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.DateField;

/** Ablauf der Sperrfrist (<code>WV0_DtAblaufSperr</code>). */
public class TaxPeriodField extends DateField {
  public TaxPeriodField() {
    setName("WV0_DtAblaufSperr");
  }
}
