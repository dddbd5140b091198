/*
 * Computes the flag WV0_BESteuerAuszugUnchanged. It is 1 only when WV0_BESteuerAuszug is set and
 * WV0_BESteuerAuszugChanged is not, and 0 in the other three cases. Both inputs are listened to,
 * so the flag follows a change to either one.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jfw.event.ValueChange;

public class UnchangedTaxStatementField extends BooleanField implements FieldDefinition
{
	@Override
	public double getValue()
	{
		// Example: statement true and changed false gives 1, statement true and changed true gives
		// 0, and statement false gives 0 whatever the changed flag holds.
		final boolean wasStatement = getBoolean("WV0_BESteuerAuszug");
		final boolean isChanged = getBoolean("WV0_BESteuerAuszugChanged");
		getField("WV0_BESteuerAuszugChanged").getObjectValue();
		getField("WV0_BESteuerAuszug").getObjectValue();
		if (wasStatement && !isChanged) return 1; // Steuerausweis! Nicht editierbar und nicht manuell geändert.
		else return 0; // Kein Steuerauszug oder Gleichung hat manuell einen Steuerauszug erzeugt.
	}

	public UnchangedTaxStatementField()
	{
		setFieldName("WV0_BESteuerAuszugUnchanged");
		setMode(5);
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
		getField("WV0_BESteuerAuszug").addListener(this);
		getField("WV0_BESteuerAuszugChanged").addListener(this);
	}

	@Override
	public void unregisterListeners()
	{
		super.unregisterListeners();
		if (getField("WV0_BESteuerAuszug") != null) getField("WV0_BESteuerAuszug").removeListener(this);
		if (getField("WV0_BESteuerAuszugChanged") != null) getField("WV0_BESteuerAuszugChanged").removeListener(this);
	}
}
