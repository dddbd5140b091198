/*
 * Declares the plain string field WV0_CDatenquelle. Every override passes straight through to
 * StringField.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.StringField;
import ch.talterio.jfw.event.ValueChange;

public class DataSourceField extends StringField implements FieldDefinition
{
	@Override
	public String getDisplayText()
	{
		return super.getDisplayText();
	}

	public DataSourceField()
	{
		// The field name is the only setting this class makes.
		setFieldName("WV0_CDatenquelle");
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
	}

	@Override
	public void unregisterListeners()
	{
		super.unregisterListeners();
	}
}
