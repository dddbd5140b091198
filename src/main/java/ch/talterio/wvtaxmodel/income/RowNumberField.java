/*
 * Declares the numeric field WV0_NRowNr with mode 5. Its value, validation and listener overrides
 * all pass straight through to NumberField.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChange;

public class RowNumberField extends NumberField implements FieldDefinition
{
	public RowNumberField()
	{
		setFieldName("WV0_NRowNr");
		// The field name and mode are the only settings this class makes.
		setMode(5);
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
