/*
 * Declares the string field WV0_CVermoegenCode and limits it to three characters. Display text,
 * validation and listener registration all pass through to StringField without change.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.StringField;
import ch.talterio.jfw.event.ValueChange;

public class AssetCodeField extends StringField implements FieldDefinition
{
	@Override
	public String getDisplayText()
	{
		return super.getDisplayText();
	}

	public AssetCodeField()
	{
		setFieldName("WV0_CVermoegenCode");
		// The three-character limit is the only rule this class adds to the base string field.
		setMaxLength(3);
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
