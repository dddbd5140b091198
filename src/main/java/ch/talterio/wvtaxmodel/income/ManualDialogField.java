/*
 * Declares the boolean field WV0_BAusDialogManuell. Its value, validation and listener overrides
 * all pass straight through to BooleanField.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jfw.event.ValueChange;

public class ManualDialogField extends BooleanField implements FieldDefinition
{
	public ManualDialogField()
	{
		// The field name is the only setting this class makes.
		setFieldName("WV0_BAusDialogManuell");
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
