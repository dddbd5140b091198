/*
 * Boolean field WV0_BLendingFee that only sets its name. calculate, validate and both dependency
 * methods pass straight to BooleanField, so it adds no listeners of its own.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jfw.util.FieldInput;

public class SecuritiesLendingFee extends BooleanField implements CalculatedField
{
	public SecuritiesLendingFee()
	{
		super();
		setName("WV0_BLendingFee"); //$NON-NLS-1$
	}

	@Override
	public double calculate()
	{
		return super.calculate();
	}

	@Override
	public boolean validate(FieldInput field)
	{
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
