/*
 * A boolean field named WV0_BMitarbeiTitel on construction, despite the class name; it adds no
 * behaviour.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.BooleanField;

/** Mitarbeiterbeteiligung mit Sperrfrist (<code>WV0_BMitarbeiTitel</code>). */
public class SecurityTransactionTable extends BooleanField {
  public SecurityTransactionTable() {
    setName("WV0_BMitarbeiTitel");
  }
}
