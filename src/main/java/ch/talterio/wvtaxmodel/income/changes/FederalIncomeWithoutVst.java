/*
 * Holds the federal income without Vst, at most nine characters, and unlike the with-Vst amount
 * sets no scale. Its applicability follows the security kind "WM0_NArt", which it listens to.
 */
package ch.talterio.wvtaxmodel.income.changes;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueEvent;

public class FederalIncomeWithoutVst extends NumberField implements FieldListener
{
	public FederalIncomeWithoutVst()
	{
		super();
		setFormat("#,##0.##");
		setName("WM0_NBundOhneVst");
      setMaxLength(9);
		setMode(5);
	}

	@Override
	public double computeValue()
	{
		double securityKind = getFieldNumber("WM0_NArt");
		// If the kind allows this field, it is activated and its base value is kept; otherwise it
		// is deactivated and yields 0.0.
		if (AppSession.getInstance().isFieldAllowed(securityKind, getName()))
		{
			setActive(true);
			return super.computeValue();
		}
		setActive(false);

		return 0.0;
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
		getField("WM0_NArt").addListener(this);
	}

	@Override
	public void disconnect()
	{
		super.disconnect();
		if (getField("WM0_NArt") != null)
			getField("WM0_NArt").removeListener(this);
	}
}
