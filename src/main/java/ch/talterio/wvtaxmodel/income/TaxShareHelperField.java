/*
 * Copies WV0_NEStAProzBeteiligung into WV0_NEStAProzBeteilHilf but reports 0.0 while the parent
 * row is locked. The field listens to WV0_BAusDialog and WV0_NEStAProzBeteiligung, so a change to
 * either one reaches it.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.event.ValueChange;

public class TaxShareHelperField extends NumberField implements FieldDefinition
{
	public TaxShareHelperField()
	{
		setFieldName("WV0_NEStAProzBeteilHilf");
		setMode(5);
	}

	@Override
	public double getValue()
	{

		getField("WV0_BAusDialog").getBooleanValue();
		// The parent is cast to TableRow, so this field must sit in a table row; under any other
		// parent the cast throws ClassCastException.
		if (((TableRow) getParent()).isLocked())
		{
			return 0.0;
		}
		else
		{
			return getField("WV0_NEStAProzBeteiligung").getDoubleValue();
		}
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
		getField("WV0_BAusDialog").addListener(this);
		getField("WV0_NEStAProzBeteiligung").addListener(this);
	}

	@Override
	public void unregisterListeners()
	{
		super.unregisterListeners();
		if (getField("WV0_BAusDialog") != null) getField("WV0_BAusDialog").removeListener(this);
		if (getField("WV0_NEStAProzBeteiligung") != null) getField("WV0_NEStAProzBeteiligung").removeListener(this);
	}
}
