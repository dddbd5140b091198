/*
 * Locked number field WV0_NMengeVorjahr with four decimals. Every override passes straight to
 * NumberField, so value, validation and dependencies are the inherited ones.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldInput;

public class PriorYearQuantity extends NumberField implements CalculatedField
{
	public PriorYearQuantity()
	{
		super();
		setFormat("#,##0.####");
		setDecimals(4);
		setName("WV0_NMengeVorjahr"); //$NON-NLS-1$
		// The lock is set at construction, so it applies from the moment the field exists.
		setLocked(true);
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
