/*
 * Percentage field with up to three decimals. Its value reads as 0 whenever
 * WV0_BIstPaStaFromDbNotValid is set, and as the stored value otherwise. Validation limits input
 * to the range 0 to 100 and changes the field flags from 13 to 11 once input passes.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldValue;

public class LumpSumTaxCreditPercentField extends NumberField implements FieldListener
{
  public LumpSumTaxCreditPercentField()
  {
    setFormat("#,##0.###");
    setDecimals(3);
    setName("WV0_NPauschSteueranrechnungProzentInDlg");
    setMaxLength(9);
    setFlags(13);
  }

  @Override
  public double getValue()
  {
    boolean calledFrmDial = getBoolean("WV0_BAusDialog");
    boolean IstPaSta = getBoolean("WV0_BIstPaStaFromDbNotValid");

    // The stored value is not altered here; it only reads as 0 while the flag is set, so clearing
    // the flag shows it again.
    if (IstPaSta == true)
    {
      return 0;
    }
    else
    {
      return super.getValue();
    }
  }

  @Override
  public boolean validate(FieldValue value)
  {
    Double field = (Double) value.getInput();

    if (field != null)
    {
      double dfield = field.doubleValue();

      if (dfield < 0)
      {
        setError("_Validierung.WertNegativ");
        return false;
      }
      // Both ends are inclusive: 0 and 100 pass, while 100.001 is rejected with the 0 to 100 range
      // message.
      if (dfield > 100)
      {
        setFormattedError("_NumberMethoden_MinMaxValue", new String[]
        { "0", "100" });
        return false;
      }
    }

    setFlags(11);
    return true;
  }

  @Override
  public void addListeners()
  {
    super.addListeners();
    getField("WV0_BAusDialog").addListener(this);
    getField("WV0_BIstPaStaFromDbNotValid").addListener(this);
  }

  @Override
  public void removeListeners()
  {
    super.removeListeners();
    if (getField("WV0_BAusDialog") != null)
    {
      getField("WV0_BAusDialog").removeListener(this);
    }
    if (getField("WV0_BIstPaStaFromDbNotValid") != null)
    {
      getField("WV0_BIstPaStaFromDbNotValid").removeListener(this);
    }
  }
}
