/*
 * Number field WV0_NErtragTotal, which picks its value from the first matching case. A non-zero
 * Kursliste total applies when WV0_BKlIup is set. Category 6 converts the foreign total with the
 * exchange rate, and category 4 adds the amounts with and without withholding. Any other category
 * sums WE0_NErtragTotal over the WE0_TblErtraege table. Listeners cover every input, including
 * that table and its column. Validation rejects negatives and clears the exchange rate when a
 * foreign total exists.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jfw.util.FieldInput;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;

public class TotalIncome extends NumberField implements CalculatedField
{
	public TotalIncome()
	{
		super();
		setName("WV0_NErtragTotal"); //$NON-NLS-1$
		setFieldKind(9);
	}

	@Override
	public double calculate()
	{
		getBooleanValue("WV0_BAusDialog"); //$NON-NLS-1$
	  // This inherited value is what category 6 returns when the conversion conditions below are
	  // not met.
	  double amountInCurrency = super.calculate();
	  
	  // Only the integer part of WV0_NWaehrung is compared with
	  // CurrencyWExRate.CURRENCY_SWITZERLAND_ID.
	  boolean isrCurrency = new Double(getDoubleValue("WV0_NWaehrung")).intValue()==CurrencyWExRate.CURRENCY_SWITZERLAND_ID; //$NON-NLS-1$ //$NON-NLS-2$
	  /*
	   * if Kursliste is used
	   */
	  if (getRecord().getCell("WV0_BKlIup").getBoolean() && getRecord().getCell("WV0_NErtragTotalKursliste").getDouble() != 0.0)  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	  {
	  	return getRecord().getCell("WV0_NErtragTotalKursliste").getDouble();  //$NON-NLS-1$
	  }
	  /*
	   * category 6: convert the foreign income with the exchange rate
	   */
	  else if (getRecord().getCell("WV0_NKategorie").getDouble() == 6) //$NON-NLS-1$
	  {
		  // Both branches use foreign total * rate / factor; for example, 1000 * 85 / 100 = 850.
		  // When isrCurrency is true the formula runs even without a foreign total. Otherwise
		  // WV0_NErtragTotalFremd must have a value.
		  if(getField("WV0_NWaehrungFaktor").hasValue() && getField("WV0_NWaehrungKursErtrag").hasValue()) //$NON-NLS-1$ //$NON-NLS-2$
		  {
			  if(isrCurrency)
			  {
			    amountInCurrency = getDoubleValue("WV0_NErtragTotalFremd")*getDoubleValue("WV0_NWaehrungKursErtrag")/getDoubleValue("WV0_NWaehrungFaktor"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			  }
			  else
			  {
				  if (getField("WV0_NErtragTotalFremd").hasValue()) //$NON-NLS-1$
					  amountInCurrency = getDoubleValue("WV0_NErtragTotalFremd")*getDoubleValue("WV0_NWaehrungKursErtrag")/getDoubleValue("WV0_NWaehrungFaktor"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			  }
		  }		  
		  // In category 6 the defined flag follows only whether the foreign total has a value,
		  // independent of whether the conversion ran.
		  if (getField("WV0_NErtragTotalFremd").hasValue()) //$NON-NLS-1$
		  {
			  setDefined(true); //$NON-NLS-1$
		  }
		  else
		  {
			  setDefined(false); //$NON-NLS-1$
		  }
		  return amountInCurrency;
	  }
	  else if (getRecord().getCell("WV0_NKategorie").getDouble() == 4) //$NON-NLS-1$
	  {
		  // category 4: sum of the income with and without withholding tax
		  return getDoubleValue("WV0_NErtragOhneVst")+getDoubleValue("WV0_NErtragMitVst"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	  }
	  else
	  {
	  	/*
	  	 * Else simply sums up all ErtragTotal's in the table
	  	 */
		  setDefined(isDefined());
		  // The field becomes defined as soon as one row has a WE0_NErtragTotal value. The loop
		  // stops there, and with no such row the previous state is kept.
		  TableModel table = (TableModel)getField("WE0_TblErtraege"); //$NON-NLS-1$
		  for(int i=0; i<table.getRowCount(); i++)
		  {
		  	if (table.getRowAt(i).getCell("WE0_NErtragTotal").hasValue()) //$NON-NLS-1$
		  	  {
		  	  	setDefined(true); //$NON-NLS-1$
		  	  	break;
		  	  }
		  }
	    // The column sum is returned whether or not any row had a value.
	    return ((TableModel)getField("WE0_TblErtraege")).sumColumn("WE0_NErtragTotal"); //$NON-NLS-1$
	  }
	}
	
	@Override
	public boolean validate(FieldInput field)
	{
		// A negative input is rejected and cleared before any other step, so the rate reset below
		// does not run for it.
		if(field.getNumber()<0)
		{
			showError("_Validierung.WertNegativ");
			field.setNumber(null);
			return false;
		}
		// A non-zero foreign total clears WV0_NWaehrungKursErtrag and gives it attribute 11 before
		// the inherited validation runs.
		if(getDoubleValue("WV0_NErtragTotalFremd")!=0.0) //$NON-NLS-1$
		{
			((NumberField)getField("WV0_NWaehrungKursErtrag")).setValue(null); //$NON-NLS-1$
			((NumberField)getField("WV0_NWaehrungKursErtrag")).setAttribute(11); //$NON-NLS-1$
		}
		return super.validate(field);
	}
	
	@Override
	public void registerDependencies()
	{
		super.registerDependencies();
		getField("WV0_BAusDialog").addListener(this); //$NON-NLS-1$
		getField("WV0_NWaehrung").addListener(this); //$NON-NLS-1$
		getField("WV0_BKlIup").addListener(this); //$NON-NLS-1$
		getField("WV0_NErtragTotalKursliste").addListener(this); //$NON-NLS-1$
		getField("WV0_NKategorie").addListener(this); //$NON-NLS-1$
		getField("WV0_NWaehrungFaktor").addListener(this); //$NON-NLS-1$
		getField("WV0_NWaehrungKursErtrag").addListener(this); //$NON-NLS-1$
		getField("WV0_NErtragTotalFremd").addListener(this); //$NON-NLS-1$
		getField("WV0_NErtragOhneVst").addListener(this); //$NON-NLS-1$
		getField("WV0_NErtragMitVst").addListener(this); //$NON-NLS-1$
		((TableModel)getField("WE0_TblErtraege")).addListener(this); //$NON-NLS-1$
		((TableModel)getField("WE0_TblErtraege")).addColumnListener(this,"WE0_NErtragTotal"); //$NON-NLS-1$
	}
	@Override
	public void unregisterDependencies()
	{
		super.unregisterDependencies();
		if (getField("WV0_BAusDialog") != null) //$NON-NLS-1$
			getField("WV0_BAusDialog").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NWaehrung") != null) //$NON-NLS-1$
			getField("WV0_NWaehrung").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_BKlIup") != null) //$NON-NLS-1$
			getField("WV0_BKlIup").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NErtragTotalKursliste") != null) //$NON-NLS-1$
			getField("WV0_NErtragTotalKursliste").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NKategorie") != null) //$NON-NLS-1$
			getField("WV0_NKategorie").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NWaehrungFaktor") != null) //$NON-NLS-1$
			getField("WV0_NWaehrungFaktor").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NWaehrungKursErtrag") != null) //$NON-NLS-1$
			getField("WV0_NWaehrungKursErtrag").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NErtragTotalFremd") != null) //$NON-NLS-1$
			getField("WV0_NErtragTotalFremd").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NErtragOhneVst") != null) //$NON-NLS-1$
			getField("WV0_NErtragOhneVst").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NErtragMitVst") != null) //$NON-NLS-1$
			getField("WV0_NErtragMitVst").removeListener(this); //$NON-NLS-1$
		// Each table removal is guarded separately, and the column listener is detached for the
		// same column name it was added with.
		if ((TableModel)getField("WE0_TblErtraege") != null) //$NON-NLS-1$
			((TableModel)getField("WE0_TblErtraege")).removeListener(this); //$NON-NLS-1$
		if ((TableModel)getField("WE0_TblErtraege") != null) //$NON-NLS-1$
			((TableModel)getField("WE0_TblErtraege")).removeColumnListener(this,"WE0_NErtragTotal"); //$NON-NLS-1$
	}
}
