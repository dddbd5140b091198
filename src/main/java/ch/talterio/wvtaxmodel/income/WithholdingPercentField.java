/*
 * WV0_NRueckbehaltProzent returns its stored value, except when WV0_NWertschriftArt is 1. In that
 * case it takes the WE0_NRueckbehaltProzent shared by every row of WE0_TblErtraege. Validation
 * accepts null and any value from 0 to 100 inclusive, and it never calls the base validation.
 * Listeners on WV0_BAusDialog, WV0_NWertschriftArt, the table, its percent column and the field
 * itself make it react to any of these inputs.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.event.ValueChange;

public class WithholdingPercentField extends NumberField implements FieldDefinition
{
	public WithholdingPercentField()
	{
		setFormat("#,##0.###");
		setDecimals(3);

		setFieldName("WV0_NRueckbehaltProzent");
		setMaxLength(9);
	}

	@Override
	public double getValue()
	{
		getBoolean("WV0_BAusDialog");
		// The security type is cut to an int, so 1.0 takes the table path and every other value
		// uses the stored percentage.
		if (new Double(getDouble("WV0_NWertschriftArt")).intValue() == 1)
		{
			final int rowCount = ((TableModel) getParent().getChild("WE0_TblErtraege")).getRowCount();
			// With one row, that row's percentage is returned as it is.
			if (rowCount == 1)
			{
				return ((TableModel) getParent().getChild("WE0_TblErtraege")).getRowAt(0).getChild("WE0_NRueckbehaltProzent").getDoubleValue();
			}
			if (rowCount > 1)
			{
				// only a percentage shared by all rows is taken over
				TableRow row = ((TableModel) getParent().getChild("WE0_TblErtraege")).getRowAt(0);
				double retPercent = row.getChild("WE0_NRueckbehaltProzent").getDoubleValue();
				double curPercent = 0;
				// Example: rows of 35, 35 and 35 give 35, while rows of 35, 35 and 15 stop at the
				// third row and give 0.0. The comparison is exact double equality.
				for (int i = 1; i < rowCount; i++)
				{
					row = ((TableModel) getParent().getChild("WE0_TblErtraege")).getRowAt(i);
					curPercent = row.getChild("WE0_NRueckbehaltProzent").getDoubleValue();
					if (retPercent != curPercent)
					{
						return 0.0;
					}
				}
				return retPercent;
			}
			// An empty table gives 0.0.
			return 0.0;
		}
		// For every other security type, the value is read through getDouble under this field's
		// own name.
		return getDouble("WV0_NRueckbehaltProzent");
	}

	@Override
	public boolean validate(ValueChange change)
	{
		// The cast needs the new value to be a Double or null, and null passes every check.
		Double value = (Double) change.getNewValue();
		if ((value != null) && (value < 0))
		{
			setError("_Validierung.WertNegativ");
			return false;
		}
		else if ((value != null) && (value > 100.0))
		{
			// Example: 100.0 passes and 100.001 is rejected with the bounds 0 and 100 as
			// arguments. Negative values get their own message above.
			setErrorWithArgs("_NumberMethoden_MinMaxValue", new String[] { "0", "100" });
			return false;
		}
		return true;
	}

	@Override
	public void registerListeners()
	{
		super.registerListeners();
		getField("WV0_BAusDialog").addListener(this);
		getField("WV0_NWertschriftArt").addListener(this);
		((TableModel) getField("WE0_TblErtraege")).addListener(this);
		((TableModel) getField("WE0_TblErtraege")).addColumnListener(this, "WE0_NRueckbehaltProzent");
		// The field registers on itself as well, and unregisterListeners removes that listener
		// last.
		this.addListener(this);
	}

	@Override
	public void unregisterListeners()
	{
		super.unregisterListeners();
		if (getField("WV0_BAusDialog") != null) getField("WV0_BAusDialog").removeListener(this);
		if (getField("WV0_NWertschriftArt") != null) getField("WV0_NWertschriftArt").removeListener(this);
		if (((TableModel) getField("WE0_TblErtraege")) != null) ((TableModel) getField("WE0_TblErtraege")).removeListener(this);
		if (((TableModel) getField("WE0_TblErtraege")) != null) ((TableModel) getField("WE0_TblErtraege")).removeColumnListener(this, "WE0_NRueckbehaltProzent");
		if (this != null) this.removeListener(this);
	}
}
