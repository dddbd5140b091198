/*
 * Number field WV0_NErtragMitVstFremd with two decimals. Both validate and verify reject negative
 * input, clear it and show a message that depends on WV0_NWertschriftArt. verify also refuses type
 * 16 amounts when WV0_NErtragMitVst is at most 200 and WV0_BErtragMitVstOverrule is 0.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldInput;
import ch.talterio.wvtaxmodel.IncomeWithholdingRules;

public class IncomeWithWithholdingForeign extends NumberField implements CalculatedField,IncomeWithholdingRules
{
	public IncomeWithWithholdingForeign()
	{
		super();
		setFormat("#,##0.##");
		setDecimals(2);
		setName("WV0_NErtragMitVstFremd"); //$NON-NLS-1$
		setFieldKind(9);
	}

	@Override
	public double calculate()
	{
	  return super.calculate();
	}

	@Override
	public boolean validate(FieldInput field)
	{
		// A negative number gets the WertNegativInSvz message for types 16 and 2, otherwise
		// WertNegativ. The input is set to null so the rejected value is not kept.
		if(field.getNumber()<0)
		{
			double wsart = getDoubleValue("WV0_NWertschriftArt");
			if (wsart == 16 || wsart == 2) //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$
				showError("_Validierung.WertNegativInSvz");
			else
				showError("_Validierung.WertNegativ");
			
			field.setNumber(null);
			return false;
		}
		return super.validate(field);
	}

	@Override
	public boolean verify(FieldInput field)
	{
		if(field.getNumber()<0)
		{
			double wsart = getDoubleValue("WV0_NWertschriftArt");
			if (wsart == 16 || wsart == 2) //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$
				showError("_Validierung.WertNegativInSvz");
			else
				showError("_Validierung.WertNegativ");
			
			field.setNumber(null);
			return false;
		}
		
		/*
		 * For security type 16, amounts up to 200 are rejected
		 * as not subject to withholding tax unless overruled.
		 */
		if(field.getValue()!=null && getDoubleValue("WV0_NWertschriftArt")==16 && //$NON-NLS-1$
				getDoubleValue("WV0_BErtragMitVstOverrule")==0.0 &&  //$NON-NLS-1$
				getDoubleValue("WV0_NErtragMitVst")<=200) //$NON-NLS-1$
		{
			String ohnevst = ch.talterio.jfw.Messages.getInstance().getText("_Ertrag.OhneVst");  //$NON-NLS-1$
			String msgStr = ch.talterio.jfw.Messages.getInstance().formatText("_Ertrag.MitVstOverrule",new String[]{"200"});  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			showMessage("_BetragNichtVSTPflichtig",new String[]{"200",ohnevst,msgStr});
			return false;
		}
		// On success verify returns true directly, without calling the inherited verify.
		return true;
	}
	
	@Override
	public void registerDependencies()
	{
		super.registerDependencies();
	}
	@Override
	public void unregisterDependencies()
	{
		super.unregisterDependencies();
	}
}
