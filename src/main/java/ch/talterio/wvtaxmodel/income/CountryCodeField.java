/*
 * A string field named WV0_CStaatCode on construction; it adds no behaviour.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.StringField;

/** Laendercode des Emittenten (<code>WV0_CStaatCode</code>). */
public class CountryCodeField extends StringField {
  public CountryCodeField() {
    setName("WV0_CStaatCode");
  }
}
