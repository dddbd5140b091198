/*
 * Backs the number field WV0_NStaat, whose validate changes other fields before the base check
 * runs. A defined value resets WV0_BAusPerueb to 0. The field
 * WV0_NPauschSteueranrechnungProzentInDlg, and the matching cell in each row of WE0_TblErtraege,
 * get due reason 13. The field also reports itself as mandatory.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.common.Rows;
import ch.talterio.jastine.model.Field;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.value.FieldValue;

public class ForeignTaxCreditForm extends NumberField implements FieldListener {

    public ForeignTaxCreditForm() {
        setFieldName("WV0_NStaat");
    }


    @Override
    public double getValue() {
        return super.getValue();
    }


    @Override
    @SuppressWarnings("unused")
    public boolean validate(FieldValue fld) {

        if (fld.getValue() != UNDEFINED) {
            ((TableCell) getField("WV0_BAusPerueb")).setValue(new Double(0));
        }

        ((TableCell) getField("WV0_NPauschSteueranrechnungProzentInDlg")).setDueReason(13);
        TableModel tabData = (TableModel) getField("WE0_TblErtraege");
        // Rows flagged by Rows.isSkipped are left alone. A row whose cell is not a TableCell is
        // passed over instead of failing the cast.
        for (int i = 0; i < tabData.getRowCount(); i++) {
            TableRow row = tabData.getRowAt(i);
            if (Rows.isSkipped(row)) {
                continue;
            }
            Field fld4Row = row.getCell("WE0_NPauschSteueranrechnungProzent");
            if (fld4Row instanceof TableCell) {
                ((TableCell) fld4Row).setDueReason(13);
            }
        }

        return super.validate(fld);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
    }

    public boolean getIsMandatory() {
        return true;
    }
}
