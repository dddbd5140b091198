/*
 * ISIN text field WV0_CIsin, limited to twelve characters. Validation turns any non-null input to
 * upper case on the change itself. It then rejects the value with error key _ISIN_Modulo if
 * IsinValidator finds it invalid, and only after that defers to StringField.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.StringField;
import ch.talterio.jfw.event.ValueChange;
import ch.talterio.jfw.validation.IsinValidator;

public class IsinField extends StringField implements FieldDefinition
{
	@Override
	public String getDisplayText()
	{
		return super.getDisplayText();
	}

	public IsinField()
	{
		setFieldName("WV0_CIsin");
		setMaxLength(12);
	}

	@Override
	public boolean validate(ValueChange change)
	{
		getField("WV0_BAusPerueb").getBooleanValue();
		if ((String) change.getNewValue() != null)
		{
			// mit allen grossen Buchstaben speichern
			change.setNewValue(((String) change.getNewValue()).toUpperCase());

			// The check runs on the upper-case text, so valid input typed in lower case passes and
			// is stored in upper case.
			if (!new IsinValidator().isValid((String) change.getNewValue()))
			{
				setError("_ISIN_Modulo");
				// On rejection the base validation is not reached.
				return false;
			}
		}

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
