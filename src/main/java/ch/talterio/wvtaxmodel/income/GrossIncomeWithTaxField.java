/*
 * Computes WV0_NStErtragMitVstFinal from WV0_NStErtragTotalMitVst. When WV0_BESteuerAuszug is set,
 * the total is multiplied by WV0_NEStAProzBeteiligung; otherwise it passes through. Listeners on
 * all three inputs keep the value current.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChange;

public class GrossIncomeWithTaxField extends NumberField implements FieldDefinition
{
	public GrossIncomeWithTaxField()
	{
		// The pattern #,##0.00 always shows two decimals, so 1500 displays as 1,500.00.
		setFormat("#,##0.00");
		setDecimals(2);
		setFieldName("WV0_NStErtragMitVstFinal");
		setMode(5);
	}

	@Override
	public double getValue()
	{

		final double value = getDouble("WV0_NStErtragTotalMitVst");
		final boolean isStatement = getBoolean("WV0_BESteuerAuszug");
		// Takes the value state from the source total, so the result carries the same state as its
		// input.
		setValueState(((NumberField) getField("WV0_NStErtragTotalMitVst")).getValueState());

		// Example: 800.00 with a factor of 0.5 gives 400.00. The factor is used as stored, not as
		// a percent.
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
		getField("WV0_NStErtragTotalMitVst").addListener(this);
		getField("WV0_BESteuerAuszug").addListener(this);
		getField("WV0_NEStAProzBeteiligung").addListener(this);
	}

	@Override
	public void unregisterListeners()
	{
		super.unregisterListeners();
		if (getField("WV0_NStErtragTotalMitVst") != null) getField("WV0_NStErtragTotalMitVst").removeListener(this);
		if (getField("WV0_BESteuerAuszug") != null) getField("WV0_BESteuerAuszug").removeListener(this);
		if (getField("WV0_NEStAProzBeteiligung") != null) getField("WV0_NEStAProzBeteiligung").removeListener(this);
	}
}
