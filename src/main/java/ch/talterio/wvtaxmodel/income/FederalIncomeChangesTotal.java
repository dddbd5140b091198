/*
 * Computes the read-only number WV0_NStErtragTeilLiqMitVstBund as an aggregate of the
 * WM0_NBundMitVst column of the WM0_TblVeraenderungen table. The value is derived on every read
 * rather than stored. The listeners on the table as a whole and on two of its columns make the
 * field re-evaluate when rows or those cells change.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jfw.value.FieldValue;

public class FederalIncomeChangesTotal extends NumberField implements FieldListener {

	public FederalIncomeChangesTotal() {
        setFormat("#,##0.##");
		setDecimalPlaces(2);
		setFieldName("WV0_NStErtragTeilLiqMitVstBund");
		setPartlyDueReason(9);
        setDueReason(5);
	}
	
	@Override
	public double getValue() {
		// The table is looked up on every call, so getValue must not run before the container
		// holds it; the 2048 is passed to aggregate unchanged.
		TableModel tab = (TableModel) getContainer().getElement("WM0_TblVeraenderungen");
		return tab.aggregate("WM0_NBundMitVst", 2048);
	}
	
	@Override
	public boolean validate(FieldValue field) {
		return super.validate(field);
	}

	@Override
	public void registerListeners() {
		super.registerListeners();
        
		((TableModel) getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_NArt");
		((TableModel) getField("WM0_TblVeraenderungen")).addListener(this);
        ((TableModel) getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_NBundMitVst");
	}
	
	@Override
	public void unregisterListeners() {
		super.unregisterListeners();
		if ( (TableModel) getField("WM0_TblVeraenderungen") != null) {
			((TableModel) getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_NArt");
		}
		if ( (TableModel) getField("WM0_TblVeraenderungen") != null) {
			((TableModel) getField("WM0_TblVeraenderungen")).removeListener(this);
		}
		if ( (TableModel) getField("WM0_TblVeraenderungen") != null) {
			((TableModel) getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_NBundMitVst");
		}
		
	}
}
