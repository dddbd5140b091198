/*
 * Number field WV0_NKontoArt, which is always reported as mandatory. Its validation clears the
 * WV0_BAusPerueb cell whenever the entered number differs from L_NON. Calculation and dependency
 * handling pass straight to NumberField.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jfw.util.FieldInput;

public class AccountTypeField extends NumberField implements CalculatedField
{
	
	public AccountTypeField()
	{
		setName("WV0_NKontoArt"); //$NON-NLS-1$
	}
	
	@Override
	public double calculate()
	{
	  double ret = super.calculate();

		return ret;
	}
	
	public boolean getIsMandatory() { return true; }

	@Override
	public boolean validate(FieldInput field)
	{
		// The reset to 0 runs before super.validate, so it takes effect even if the inherited
		// check then rejects the input.
		if (field.getNumber()!=L_NON)
				 ((TableCell)getField("WV0_BAusPerueb")).setCellValue(new Double(0.0)); //$NON-NLS-1$

		return super.validate(field);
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
