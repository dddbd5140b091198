/*
 * Shows WV0_CIsinValor as one identifier: the ISIN if it is set, otherwise the formatted
 * WV0_NValorNr, otherwise null. The field listens to both sources so the display follows them.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.StringField;
import ch.talterio.jfw.event.ValueChange;

public class IsinValorField extends StringField implements FieldDefinition
{
	@Override
	public String getDisplayText()
	{
		// The ISIN comes first, and the valor number is shown only when the ISIN has no value. If
		// neither has a value, the method returns null.
		if (getField("WV0_CIsin").hasValue()) return getString("WV0_CIsin");
		else if (getField("WV0_NValorNr").hasValue()) return getField("WV0_NValorNr").getFormattedValue();
		else return null;
	}

	public IsinValorField()
	{
		setFieldName("WV0_CIsinValor");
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
		getField("WV0_CIsin").addListener(this);
		getField("WV0_NValorNr").addListener(this);
	}

	@Override
	public void unregisterListeners()
	{
		super.unregisterListeners();
		// Each removal checks that the source field still exists.
		if (getField("WV0_CIsin") != null) getField("WV0_CIsin").removeListener(this);
		if (getField("WV0_NValorNr") != null) getField("WV0_NValorNr").removeListener(this);
	}
}
