/*
 * Boolean field "WM0_BAusPerueb" of the movement form. Each override only delegates to the base
 * class, so it adds nothing beyond its name and registers no listeners.
 */
package ch.talterio.wvtaxmodel.income.changes;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jfw.event.ValueEvent;

public class ExerciseFlagField extends BooleanField implements FieldListener
{
	public ExerciseFlagField()
	{
		super();
		setName("WM0_BAusPerueb");
	}

	@Override
	public double computeValue()
	{
		return super.computeValue();
	}

	@Override
	public boolean validate(ValueEvent e)
	{
		return super.validate(e);
	}

	@Override
	public void connect()
	{
		super.connect();
	}

	@Override
	public void disconnect()
	{
		super.disconnect();
	}

}
