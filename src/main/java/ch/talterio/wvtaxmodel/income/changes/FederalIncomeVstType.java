/*
 * Classifies which federal income amounts are present and stores the code in
 * "WM0_NBundErtragVstTyp". connect listens to the kind and to both amounts so the code is
 * recomputed when any of them changes, and disconnect removes those listeners.
 */
package ch.talterio.wvtaxmodel.income.changes;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueEvent;

public class FederalIncomeVstType extends NumberField implements FieldListener
{
	public FederalIncomeVstType()
	{
		super();
		setName("WM0_NBundErtragVstTyp");
		setMode(5);
	}

	@Override
	public double computeValue()
	{
		
		// Without a kind the result is 0.0, the same value as the "both" code.
		if (!getField("WM0_NArt").hasValue())
			return 0.0;

		// 1: without Vst only, 2: with Vst only, 0: both amounts present
		int typ = 1;

		// Examples: with 100 and without 0 gives 2; with 100 and without 50 gives 0; with 0 gives
		// 1 whatever the without amount is.
		if (getFieldNumber("WM0_NBundMitVst") != 0.0)
		{
			typ = 2;
			if (getFieldNumber("WM0_NBundOhneVst") != 0.0)
			{
				typ = 0;
			}
		}
		return typ;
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
		getField("WM0_NBundMitVst").addListener(this);
		getField("WM0_NBundOhneVst").addListener(this);
	}

	@Override
	public void disconnect()
	{
		super.disconnect();
		if (getField("WM0_NArt") != null)
			getField("WM0_NArt").removeListener(this);
		if (getField("WM0_NBundMitVst") != null)
			getField("WM0_NBundMitVst").removeListener(this);
		if (getField("WM0_NBundOhneVst") != null)
			getField("WM0_NBundOhneVst").removeListener(this);
	}
}
