/*
 * Supplies the flat tax credit percentage for key WV0_NPauschSteueranrechnungProzent, with three
 * decimals and validated to lie between 0 and 100. For security kinds 1 and 4 it takes the
 * percentage from the rows of WE0_TblErtraege: the shared value when all rows agree, and 0 when
 * they differ. In other cases, including an empty table, it falls back to the dialog value
 * WV0_NPauschSteueranrechnungProzentInDlg. attach subscribes to every input, to the table and to
 * its percentage column. detach unsubscribes from each one that is still found.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldDefinition;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jfw.util.FieldValue;

public class FlatTaxCreditPercentField extends NumberField implements FieldDefinition
{

public FlatTaxCreditPercentField()
{
	super.setFormatPattern( "#,##0.###" );
	super.setFractionDigits( 3 );
	super.setKey( "WV0_NPauschSteueranrechnungProzent" );
	super.setMaxLength( 9 );
}

public double computeValue() {
	getBoolean("WV0_BAusDialog"); // man muss auch hier noch drauf lauschen..
	// intValue truncates toward zero, so a stored 4.0 gives kind 4 and 1.9 gives kind 1.
	int wertschriftArt = new Double(getDouble("WV0_NWertschriftArt")).intValue();
	if (wertschriftArt == 1 || wertschriftArt == 4) {
		int rowCount = ((TableModel) getModel().getElement( "WE0_TblErtraege" )).getRowCount();
		// lese rückgabewert aus tabelle und übernimm ihn
		if (rowCount == 1) {
			return ((TableModel) getModel().getElement( "WE0_TblErtraege" )).getRowAt(0) .getColumn("WE0_NPauschSteueranrechnungProzent").getNumericValue();
		}
		else if (rowCount > 1) {
			double d = ((TableModel) getModel().getElement( "WE0_TblErtraege" )).getRowAt(0) .getColumn("WE0_NPauschSteueranrechnungProzent").getNumericValue();
			// prüfe ob alle weiteren Zeilen den gleichen Wert wie die 1. haben, wenn ja übernimm diesen, ansonsten 0
			for (int i = 1; i < rowCount; i++) {
				// Exact double comparison: rows holding 2.5 and 2.5000001 count as different, and
				// the whole result becomes 0.
				if (d != ((TableModel) getModel().getElement( "WE0_TblErtraege" )).getRowAt(i) .getColumn("WE0_NPauschSteueranrechnungProzent").getNumericValue()) {
					return 0;
				}
			}
			return d;
		}
	}
	// Reached for kinds other than 1 and 4, and for kinds 1 and 4 when the table has no rows.
	return getDouble("WV0_NPauschSteueranrechnungProzentInDlg");
}

public boolean validate(FieldValue value) {
	// value not negative
	Double d = (Double) value.getValue();
	// A null value passes both checks and is accepted. For example, 100 is accepted, 100.001 fails
	// with the min/max message naming 0 and 100, and -0.5 fails as negative.
	if (d != null && d.doubleValue() < 0) {
		showError("_Validierung.WertNegativ");
		return false;
	} else {
		/* Prüfung auf Maximum */
		if (d != null && d.doubleValue() > 100) {               
			showFormattedError("_NumberMethoden_MinMaxValue", new String[] { "0", "100" });
			return false;
		} else {
			return true;
		}		
	}
}

public void attach() {
	super.attach();
	getField("WV0_BAusDialog").addListener(this);
	getField("WV0_NWertschriftArt").addListener(this);
	((TableModel) getField("WE0_TblErtraege")).addListener(this);
	((TableModel) getField("WE0_TblErtraege")).addColumnListener(this, "WE0_NPauschSteueranrechnungProzent");
	getField("WV0_NPauschSteueranrechnungProzentInDlg").addListener(this);
}

public void detach() {
	super.detach();
	if (getField("WV0_BAusDialog") != null) {
		getField("WV0_BAusDialog").removeListener(this);
	}
	if (getField("WV0_NWertschriftArt") != null) {
		getField("WV0_NWertschriftArt").removeListener(this);
	}
	if((TableModel) getField("WE0_TblErtraege") != null)
	((TableModel) getField("WE0_TblErtraege")).removeListener(this);
	if((TableModel) getField("WE0_TblErtraege") != null)
	((TableModel) getField("WE0_TblErtraege")).removeColumnListener(this, "WE0_NPauschSteueranrechnungProzent");
	if (getField("WV0_NPauschSteueranrechnungProzentInDlg") != null) {
		getField("WV0_NPauschSteueranrechnungProzentInDlg").removeListener(this);
	}
}
}
