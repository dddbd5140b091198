package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.StringField;

/** Valor oder ISIN wie erfasst (<code>WV0_CValorIsin</code>). */
public class ValorIsinField extends StringField {
  public ValorIsinField() {
    setName("WV0_CValorIsin");
  }
}
