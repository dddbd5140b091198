/*
 * Computes WV0_NSteuerwertFinal from WV0_NBuchwertOderSteuerwert. When WV0_BESteuerAuszug is set,
 * the value is multiplied by WV0_NEStAProzBeteiligung; otherwise it passes through unchanged.
 * Listeners on all three inputs let the field hear any change to them.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChange;

public class FinalTaxValueField extends NumberField implements FieldDefinition
{
	public FinalTaxValueField()
	{
		setFieldName("WV0_NSteuerwertFinal");
		setMode(5);
	}

	@Override
	public double getValue()
	{

		final double value = getDouble("WV0_NBuchwertOderSteuerwert");
		final boolean isStatement = getBoolean("WV0_BESteuerAuszug");
		// Takes the value state from the source field, so the derived number carries the same
		// state as its input.
		setValueState(((NumberField) getField("WV0_NBuchwertOderSteuerwert")).getValueState());

		// Example: 10000 with a factor of 0.25 gives 2500. The factor is used as stored, with no
		// division by 100.
		if (isStatement) return getDouble("WV0_NEStAProzBeteiligung") * value;

		else return value;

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
		getField("WV0_NBuchwertOderSteuerwert").addListener(this);
		getField("WV0_BESteuerAuszug").addListener(this);
		getField("WV0_NEStAProzBeteiligung").addListener(this);
	}

	@Override
	public void unregisterListeners()
	{
		super.unregisterListeners();
		if (getField("WV0_NBuchwertOderSteuerwert") != null) getField("WV0_NBuchwertOderSteuerwert").removeListener(this);
		if (getField("WV0_BESteuerAuszug") != null) getField("WV0_BESteuerAuszug").removeListener(this);
		if (getField("WV0_NEStAProzBeteiligung") != null) getField("WV0_NEStAProzBeteiligung").removeListener(this);
	}
}
