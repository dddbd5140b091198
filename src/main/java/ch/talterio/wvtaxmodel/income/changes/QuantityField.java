/*
 * Mandatory quantity "WM0_NMenge" of a movement, to four decimals and at most twelve characters.
 * SignedQuantityField reads it.
 */
package ch.talterio.wvtaxmodel.income.changes;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueEvent;

public class QuantityField extends NumberField implements FieldListener
{
	public QuantityField()
	{
		super();
		setFormat("#,##0.####");
		setScale(4);
		setName("WM0_NMenge");
      setMaxLength(12);
	}

	@Override
	public double computeValue()
	{
		return super.computeValue();
	}

	@Override
	public boolean validate(ValueEvent e)
	{
		// A negative quantity shows a message and is rejected. A null or non-negative value is
		// accepted without calling the base validation.
		Double value = (Double) e.getValue();
		if(value != null && value < 0)
		{
			showMessage("_Validierung.WertNegativ");
			return false;
		}
		return true;
	}

	public boolean getIsMandatory()
	{
		return true;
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
