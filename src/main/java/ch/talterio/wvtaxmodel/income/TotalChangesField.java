/*
 * Computes the net change in quantity under key WV0_NZuAbgaengeTotal from the rows of table
 * WM0_TblVeraenderungen. Quantities of type 16 are counted as additions and those of type 32 as
 * subtractions. attach listens to the table and to its type, quantity and date columns. detach
 * removes each of those listeners when the table is still found.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jfw.util.FieldValue;

public class TotalChangesField extends NumberField implements FieldDefinition
{

public TotalChangesField()
{
	super.setFormatPattern( "#,##0.####" );
	super.setFractionDigits( 4 );
	super.setKey( "WV0_NZuAbgaengeTotal" );
	super.setVisibilityMask( 5 );
}

public double computeValue() {
	double retval = 0;
	
	((TableModel) getModel().getElement( "WM0_TblVeraenderungen" )).sum("WM0_NArt");
	// quantities of type 16 are added, those of type 32 subtracted
	retval = retval + ((TableModel) getModel().getElement( "WM0_TblVeraenderungen" )).sumForType("WM0_NMenge", 16)
			- ((TableModel) getModel().getElement( "WM0_TblVeraenderungen" )).sumForType("WM0_NMenge", 32);
	// Example: type-16 rows with quantities 10 and 5 and a type-32 row with quantity 3 give 0 + 15
	// - 3 = 12. Rows of any other type do not affect the result.
	return retval;
}

public boolean validate(FieldValue value) {
	return super.validate(value);
}

public void attach() {
	super.attach();
	((TableModel) getField("WM0_TblVeraenderungen")).addListener(this);
	((TableModel) getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_NArt");
	((TableModel) getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_NMenge");
	((TableModel) getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_DtVeraenderung");
}

public void detach() {
	super.detach();
	if((TableModel) getField("WM0_TblVeraenderungen") != null)
	((TableModel) getField("WM0_TblVeraenderungen")).removeListener(this);
	if((TableModel) getField("WM0_TblVeraenderungen") != null)
	((TableModel) getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_NArt");
	if((TableModel) getField("WM0_TblVeraenderungen") != null)
	((TableModel) getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_NMenge");
	if((TableModel) getField("WM0_TblVeraenderungen") != null)
	((TableModel) getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_DtVeraenderung");
}
}
