/*
 * Mandatory numeric field WV0_NWaehrung. When a non-null value is validated, it sets mode 13 on
 * WV0_NWaehrungKurs, on WV0_NWaehrungKursErtrag and on the WE0_NWaehrungKurs cell of each
 * non-empty income row. It then defers to the base validation.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.common.RowUtil;
import ch.talterio.jastine.model.Field;
import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.event.ValueChange;

public class CurrencyField extends NumberField implements FieldDefinition
{
	public CurrencyField()
	{
		setFieldName("WV0_NWaehrung");
	}

	public boolean getIsMandatory()
	{
		return true;
	}

	@Override
	public double getValue()
	{
		return super.getValue();
	}

	@Override
	public boolean isAcceptable(Object o)
	{
		return super.isAcceptable(o);
	}

	@Override
	public boolean validate(ValueChange change)
	{
		// A null new value skips every mode change and only runs the base check.
		if (change.getNewValue() != null)
		{
			((TableCell) getField("WV0_NWaehrungKurs")).setMode(13);
			((TableCell) getField("WV0_NWaehrungKursErtrag")).setMode(13);
			TableModel ertraegeTbl = (TableModel) getField("WE0_TblErtraege");
			for (int i = 0; i < ertraegeTbl.getRowCount(); i++)
			{
				TableRow tmpRow = ertraegeTbl.getRowAt(i);
				// Rows that RowUtil reports as empty are skipped, and so is a child that is not a
				// TableCell.
				if (!RowUtil.isEmpty(tmpRow))
				{
					Field cell = tmpRow.getChild("WE0_NWaehrungKurs");
					if (cell instanceof TableCell) ((TableCell) cell).setMode(13);
				}
			}
		}
		// The base result alone decides acceptance, and the mode changes above stay in place even
		// if it rejects the value.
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
