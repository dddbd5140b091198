/*
 * Shows one identifier for a position. It takes the first field that has a value, in the order
 * account number, ISIN, valor number, and is null when none has one; listeners on the three fields
 * refresh it.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.TextField;
import ch.talterio.jfw.util.FieldValue;

public class ValorAccount extends TextField implements FieldListener
{
  public ValorAccount()
  {
    super();
    setName("WV0_CValorKonto");
    setMaxLength(40);
    setFlags(5);
  }

  @Override
  public String getText()
  {
    // An account number is used even when ISIN and valor number are also filled.
    if (getField("WV0_CKontoNr").hasValue())
    {
      return getString("WV0_CKontoNr");
    }
    else if (getField("WV0_CIsin").hasValue())
    {
      return getString("WV0_CIsin");
    }
    else if (getField("WV0_NValorNr").hasValue())
    {
      // For the valor number the field's display text is returned, unlike the two string reads
      // above.
      return getField("WV0_NValorNr").getDisplayText();
    }
    else
    {
      return null;
    }
  }

  @Override
  public boolean validate(FieldValue value)
  {
    return super.validate(value);
  }

  @Override
  public void addListeners()
  {
    super.addListeners();
    getField("WV0_CKontoNr").addListener(this);
    getField("WV0_CIsin").addListener(this);
    getField("WV0_NValorNr").addListener(this);
  }

  @Override
  public void removeListeners()
  {
    super.removeListeners();
    if (getField("WV0_CKontoNr") != null)
    {
      getField("WV0_CKontoNr").removeListener(this);
    }
    if (getField("WV0_CIsin") != null)
    {
      getField("WV0_CIsin").removeListener(this);
    }
    if (getField("WV0_NValorNr") != null)
    {
      getField("WV0_NValorNr").removeListener(this);
    }
  }
}
