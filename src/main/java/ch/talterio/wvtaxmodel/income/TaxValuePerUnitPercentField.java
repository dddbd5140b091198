package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.NumberField;

/** Steuerwert pro Stueck in Prozent des Nennwerts (<code>WV0_NSteuerwertStueckProzent</code>). */
public class TaxValuePerUnitPercentField extends NumberField {
  public TaxValuePerUnitPercentField() {
    setName("WV0_NSteuerwertStueckProzent");
  }
}
