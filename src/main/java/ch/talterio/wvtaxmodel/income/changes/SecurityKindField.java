/*
 * Mandatory number field "WM0_NArt" for the movement kind. Its overrides only delegate. Other
 * fields of the form read this value and listen to it to adjust their state.
 */
package ch.talterio.wvtaxmodel.income.changes;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueEvent;

public class SecurityKindField extends NumberField implements FieldListener
{
	public SecurityKindField()
	{
		super();
		setName("WM0_NArt");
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

	public boolean getIsMandatory()
	{
		return true;
	}
}
