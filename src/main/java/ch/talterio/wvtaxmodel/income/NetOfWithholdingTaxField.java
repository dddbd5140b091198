/*
 * Shows, under key WV0_NBundOhneVst, the total of column WM0_NBundOhneVst over the rows of table
 * WM0_TblVeraenderungen, formatted with up to two decimals. attach registers both as a table
 * listener and as a column listener on that column, so changes to the table and edits to the
 * summed cells both reach this field. detach removes both listeners when the table is still found.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jfw.util.FieldValue;

public class NetOfWithholdingTaxField extends NumberField implements FieldDefinition
{

public NetOfWithholdingTaxField()
{
	super.setFormatPattern( "#,##0.##" );
	super.setFractionDigits( 2 );
	super.setKey( "WV0_NBundOhneVst" );
	super.setMaxLength( 9 );
	super.setVisibilityMask( 5 );
}

public double computeValue() {
	// Ergebnis aus der Tabellenfunktion
	return ((TableModel) getModel().getElement( "WM0_TblVeraenderungen" )).sum("WM0_NBundOhneVst");
}

public boolean validate(FieldValue value) {
	return super.validate(value);
}

public void attach() {
	super.attach();
	((TableModel) getField("WM0_TblVeraenderungen")).addListener(this);
	((TableModel) getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_NBundOhneVst");
}

public void detach() {
	super.detach();
	if((TableModel) getField("WM0_TblVeraenderungen") != null)
	((TableModel) getField("WM0_TblVeraenderungen")).removeListener(this);
	if((TableModel) getField("WM0_TblVeraenderungen") != null)
	((TableModel) getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_NBundOhneVst");
}
}
