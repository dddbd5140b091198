/*
 * Derives WV0_NStErtragTeilLiqOhneVstBund as a column sum over the sibling table
 * WM0_TblVeraenderungen instead of keeping its own value. It registers on the table and on its
 * WM0_NArt and WM0_NBundOhneVst columns, so changes to the rows or to either column reach this
 * field. unregisterListeners removes the same three listeners, and each removal checks that the
 * table exists.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jfw.event.ValueChange;

public class PartialIncomeWithoutTaxField extends NumberField implements FieldDefinition
{
	public PartialIncomeWithoutTaxField()
	{
		// The pattern #,##0.## drops trailing zeros, so 1500.50 displays as 1,500.5.
		setFormat("#,##0.##");
		setDecimals(2);

		setFieldName("WV0_NStErtragTeilLiqOhneVstBund");
		setMaxLength(9);
		setMode(5);
	}

	@Override
	public double getValue()
	{
		// Any stored value is ignored, and each read sums WM0_NBundOhneVst afresh, passing 2048 to
		// sumColumn as given.
		return ((TableModel) getParent().getChild("WM0_TblVeraenderungen")).sumColumn("WM0_NBundOhneVst",
		    2048);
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
		((TableModel) getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_NArt");
		((TableModel) getField("WM0_TblVeraenderungen")).addListener(this);
		((TableModel) getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_NBundOhneVst");
	}

	@Override
	public void unregisterListeners()
	{
		super.unregisterListeners();
		if ((TableModel) getField("WM0_TblVeraenderungen") != null)
			((TableModel) getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_NArt");
		if ((TableModel) getField("WM0_TblVeraenderungen") != null)
			((TableModel) getField("WM0_TblVeraenderungen")).removeListener(this);
		if ((TableModel) getField("WM0_TblVeraenderungen") != null)
			((TableModel) getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_NBundOhneVst");
	}
}
