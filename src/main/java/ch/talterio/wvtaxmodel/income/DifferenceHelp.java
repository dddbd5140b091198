/*
 * Number field WV0_NDifferenzHelp, shown with four decimals, that mirrors the value of
 * WV0_NDifferenz. It recalculates through a listener on that field.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.util.FieldInput;

public class DifferenceHelp extends NumberField implements CalculatedField
{
	public DifferenceHelp()
	{
		super();
		setFormat("#,##0.####");
		setDecimals(4);
		setName("WV0_NDifferenzHelp"); //$NON-NLS-1$
		setAttribute(5);
	}

	@Override
	public double calculate()
	{
		// The record must be a TableRow, or the cast fails. For a row that is not new the field is
		// marked defined; for a new row the defined flag is left unchanged.
		if (!((TableRow)getRecord()).isNew())
			setDefined(true);
	  return getDoubleValue("WV0_NDifferenz"); //$NON-NLS-1$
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
		getField("WV0_NDifferenz").addListener(this); //$NON-NLS-1$
	}
	@Override
	public void unregisterDependencies()
	{
		super.unregisterDependencies();
		if (getField("WV0_NDifferenz") != null) //$NON-NLS-1$
			getField("WV0_NDifferenz").removeListener(this); //$NON-NLS-1$
	}
}
