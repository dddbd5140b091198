/*
 * Derives a signed quantity "WM0_NMengeMitVorzeichen" from "WM0_NMenge" and the booking type that
 * ChangeCatalog gives for the kind. The field is recomputed through listeners on the quantity, the
 * kind and the change date.
 */
package ch.talterio.wvtaxmodel.income.changes;

import ch.talterio.dialogs.changes.ChangeCatalog;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueEvent;

public class SignedQuantityField extends NumberField implements FieldListener
{
	public SignedQuantityField()
	{
		super();
		setFormat("#,##0.####");
		setScale(4);
		setName("WM0_NMengeMitVorzeichen");
		setMode(5);		
	}

	@Override
	public double computeValue()
	{
		double q = getFieldNumber("WM0_NMenge");
		int t = ChangeCatalog.getBookingType(getFieldNumber("WM0_NArt"));
		double Q = 0.0;

		// The field is active only while the quantity is 0 and a change date is set, for example a
		// dated movement whose quantity has not been entered yet.
		if (q == 0.0 && getFieldValue("WM0_DtVeraenderung") != null)
			setActive(true);
		else
			setActive(false);

		// booking type 2 reduces the holding, 1 adds to it
		if (t == 2)
		{
			// Examples: a quantity of 5 gives -5 for type 2 and 5 for type 1. Any other type
			// leaves 0.0.
			Q = q * -1.0;
		}
		else if (t == 1)
			Q = q;

		return Q;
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
		getField("WM0_NMenge").addListener(this);
		getField("WM0_NArt").addListener(this);
		getField("WM0_DtVeraenderung").addListener(this);
	}

	@Override
	public void disconnect()
	{
		super.disconnect();
		if (getField("WM0_NMenge") != null)
			getField("WM0_NMenge").removeListener(this);
		if (getField("WM0_NArt") != null)
			getField("WM0_NArt").removeListener(this);
		if (getField("WM0_DtVeraenderung") != null)
			getField("WM0_DtVeraenderung").removeListener(this);
	}
}
