/*
 * A string field whose name is set to WV0_CKontoNr, with no logic of its own.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.StringField;

/** Konto- oder Depotnummer (<code>WV0_CKontoNr</code>). */
public class AccountNumberField extends StringField {
  public AccountNumberField() {
    setName("WV0_CKontoNr");
  }
}
