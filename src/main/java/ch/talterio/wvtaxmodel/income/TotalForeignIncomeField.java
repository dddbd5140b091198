/*
 * Declares the numeric field WV0_NErtragTotalFremd with up to two decimals and a maximum length of
 * nine. Validation and listeners pass straight through to NumberField.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChange;

public class TotalForeignIncomeField extends NumberField implements FieldDefinition
{
	public TotalForeignIncomeField()
	{
		// The pattern #,##0.## hides trailing zeros, so 12.50 displays as 12.5.
		setFormat("#,##0.##");
		setDecimals(2);

		setFieldName("WV0_NErtragTotalFremd");
		setMaxLength(9);
	}

	@Override
	public double getValue()
	{
		return super.getValue();
	}

	@Override
	public boolean validate(ValueChange change)
	{

		return super.validate(change);
	}

	@Override
	public void registerListeners()
	{
		super.registerListeners();
	}

	@Override
	public void unregisterListeners()
	{
		super.unregisterListeners();
	}
}
