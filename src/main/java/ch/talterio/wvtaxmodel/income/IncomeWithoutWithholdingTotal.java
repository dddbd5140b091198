/*
 * Number field WV0_NStErtragTotalOhneVst, the sum of WV0_NErtragOhneVst and WV0_NBundOhneVst. It
 * returns 0.0 when WV0_BESteuerAuszugRevoked is set. Listeners on all four inputs trigger
 * recalculation.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.fields.CalculatedField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.util.FieldInput;

public class IncomeWithoutWithholdingTotal extends NumberField implements CalculatedField
{
	public IncomeWithoutWithholdingTotal()
	{
		super();
		setName("WV0_NStErtragTotalOhneVst"); //$NON-NLS-1$
		setFieldKind(9);
	}

	@Override
	public double calculate()
	{
		// The early return comes before setDefined, so when revoked the defined flag keeps
		// whatever state it had.
		boolean revoked = getBooleanValue("WV0_BESteuerAuszugRevoked");
		if (revoked)
			return 0.0;
		// The field counts as defined if any of the three inputs has a value, including
		// WV0_NErtragOhneVstKursliste, which does not enter the sum. If only that one is set, the
		// field is defined and shows the sum of the other two.
		setDefined(getField("WV0_NErtragOhneVst").hasValue() ||  //$NON-NLS-1$
						getField("WV0_NBundOhneVst").hasValue() ||  //$NON-NLS-1$
						getField("WV0_NErtragOhneVstKursliste").hasValue());  //$NON-NLS-1$
		
		return getDoubleValue("WV0_NErtragOhneVst") + getDoubleValue("WV0_NBundOhneVst"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public boolean validate(FieldInput field)
	{
		return super.validate(field);
	}
	
	@Override
	public void registerDependencies()
	{
		super.registerDependencies();
		getField("WV0_BESteuerAuszugRevoked").addListener(this); //$NON-NLS-1$
		getField("WV0_NErtragOhneVst").addListener(this); //$NON-NLS-1$
		getField("WV0_NBundOhneVst").addListener(this); //$NON-NLS-1$
		getField("WV0_NErtragOhneVstKursliste").addListener(this); //$NON-NLS-1$
	}
	@Override
	public void unregisterDependencies()
	{
		super.unregisterDependencies();
		if (getField("WV0_BESteuerAuszugRevoked") != null) //$NON-NLS-1$
			getField("WV0_BESteuerAuszugRevoked").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NErtragOhneVst") != null) //$NON-NLS-1$
			getField("WV0_NErtragOhneVst").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NBundOhneVst") != null) //$NON-NLS-1$
			getField("WV0_NBundOhneVst").removeListener(this); //$NON-NLS-1$
		if (getField("WV0_NErtragOhneVstKursliste") != null) //$NON-NLS-1$
			getField("WV0_NErtragOhneVstKursliste").removeListener(this); //$NON-NLS-1$
	}
}
