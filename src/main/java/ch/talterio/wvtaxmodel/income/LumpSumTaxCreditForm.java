/*
 * Number field WV0_NPauschSteueranrechnungWaehrungFremd with two decimals. In category 6 it
 * becomes a percentage of WV0_NErtragTotalFremd, using the rate in
 * WV0_NPauschSteueranrechnungProzentInDlg. Otherwise it keeps the inherited value. Validation
 * clears that percentage field whenever the foreign total is non-zero. Listeners on the four
 * inputs trigger recalculation.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldInput;

public class LumpSumTaxCreditForm extends NumberField implements CalculatedField
{
	public LumpSumTaxCreditForm()
	{
		super();
		setFormat("#,##0.##");
		setDecimals(2);
		setName("WV0_NPauschSteueranrechnungWaehrungFremd");
		setFieldKind(9);
		setAttribute(13);
	}

	@Override
	public double calculate()
	{
		getBooleanValue("WV0_BAusDialog"); //$NON-NLS-1$
	  // The inherited value is the result whenever category 6 does not apply.
	  // setDefined(isDefined()) keeps the current defined state.
	  double amountInCurrency = super.calculate();
	  setDefined(isDefined());
	  /*
	   * category 6: percentage of the foreign income total
	   */
	  if (getRecord().getCell("WV0_NKategorie").getDouble() == 6) //$NON-NLS-1$
	  {
		  // For example, a foreign total of 1000 and 15 in the percentage field give 150, and the
		  // field becomes defined. Without a percentage it becomes undefined but still returns the
		  // inherited value.
		  if (getField("WV0_NPauschSteueranrechnungProzentInDlg").hasValue()) //$NON-NLS-1$
		  {
				amountInCurrency = getDoubleValue("WV0_NErtragTotalFremd")*getDoubleValue("WV0_NPauschSteueranrechnungProzentInDlg")/100.0; //$NON-NLS-1$ //$NON-NLS-2$
				setDefined(true);
		  }
		  else
		  {
			  setDefined(false);
		  }
	  }
	  return amountInCurrency;
	}

	@Override
	public boolean validate(FieldInput field)
	{
		// The percentage field is cleared, made undefined and given attribute 11 before the
		// inherited validation runs, so this happens even if that validation fails.
		if(getDoubleValue("WV0_NErtragTotalFremd")!=0.0) //$NON-NLS-1$
		{
			((NumberField)getField("WV0_NPauschSteueranrechnungProzentInDlg")).setValue(null); //$NON-NLS-1$
			((NumberField)getField("WV0_NPauschSteueranrechnungProzentInDlg")).setDefined(false); //$NON-NLS-1$
			((NumberField)getField("WV0_NPauschSteueranrechnungProzentInDlg")).setAttribute(11); //$NON-NLS-1$
		}

		return super.validate(field);
	}


	@Override
	public void registerDependencies()
	{
		super.registerDependencies();
		// Each listener matches an input read in calculate or validate, so a change to any of them
		// recalculates this field.
		getField("WV0_BAusDialog").addListener(this); //$NON-NLS-1$
		getField("WV0_NKategorie").addListener(this); //$NON-NLS-1$
		getField("WV0_NPauschSteueranrechnungProzentInDlg").addListener(this); //$NON-NLS-1$
		getField("WV0_NErtragTotalFremd").addListener(this); //$NON-NLS-1$
	}
	@Override
	public void unregisterDependencies()
	{
		super.unregisterDependencies();
		if (getField("WV0_BAusDialog") != null) //$NON-NLS-1$
			getField("WV0_BAusDialog").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NKategorie") != null) //$NON-NLS-1$
			getField("WV0_NKategorie").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NPauschSteueranrechnungProzentInDlg") != null) //$NON-NLS-1$
			getField("WV0_NPauschSteueranrechnungProzentInDlg").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NErtragTotalFremd") != null) //$NON-NLS-1$
			getField("WV0_NErtragTotalFremd").removeListener(this); //$NON-NLS-1$
	}
}
