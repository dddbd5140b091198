/*
 * Computes the date in WV0_DtAbgang from the WM0_TblVeraenderungen table or from the due date
 * WV0_DtFaelligkeit. calculateDate reads the table only when it has rows, and then returns a date
 * only if WV0_NMenge is zero and exactly one row has WM0_NArt equal to 2. When WV0_BAusDialog is
 * false, validate rebuilds an entered value as a DateValue. The listener methods subscribe this
 * field to every field and table column that calculateDate and validate read.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.DateField;
import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.FieldValue;

import java.util.Date;
import java.util.Iterator;

public class DepartureDateField extends DateField implements ModelField {

	public DepartureDateField() {
		setFieldName("WV0_DtAbgang"); //$NON-NLS-1$
	}

	@Override
	public DateValue calculateDate() {

		getBoolean("WV0_BAusDialog"); //$NON-NLS-1$

		// The row count picks the branch: if there are any rows, the due date is ignored, even
		// when it lies in range.
		int vctSize = ((TableModel) getModel().lookupField("WM0_TblVeraenderungen")).getRowCount(); //$NON-NLS-1$
		double nbrFNT = getDouble("WV0_NMenge"); //$NON-NLS-1$
		DateValue frDate = getDate("WV0_DtFaelligkeit"); //$NON-NLS-1$

		if(frDate != null) { // discard a due date outside the valid range
			// A null due date skips the range check, and the filtered value is used only when the
			// table is empty.
			if(!ch.talterio.events.DateRange.contains(frDate.getTime())) {
				frDate = null;
			}
		}

		if(vctSize > 0) {

			// With rows present, a nonzero WV0_NMenge returns null without scanning the table.
			if(nbrFNT == 0) {

				// 1. Count the changes of type 2 and remember the last date
				int rowsout = 0;
				DateValue lastDate = null;
				Iterator xrows = ((TableModel) getModel().lookupField("WM0_TblVeraenderungen")).rowIterator(); //$NON-NLS-1$
				while(xrows.hasNext()) {
					TableRow row = (TableRow) xrows.next();
					double cDep = ch.talterio.dialogs.util.Conversion.toDouble(row.getCellValue("WM0_NArt")); //$NON-NLS-1$
					// Truncation by intValue means a WM0_NArt of 2.7 also counts as code 2.
					int accountTypeCode = new Double(cDep).intValue();
					if(accountTypeCode == 2) {
						rowsout++;
						// Each match overwrites lastDate, but several matches return null anyway.
						lastDate = row.getCellDate("WM0_DtVeraenderung"); //$NON-NLS-1$
					}
				}
				// 2. Only a single such change gives the date
				if(rowsout == 1) {
					return lastDate;
				} else {
					// No match, or two or more matches, give null; for example, codes 2, 1, 2
					// yield null rather than either date.
					return null;
				}
			}

			return null;

		} else {
			// Empty table: the due date if it passed the range check, otherwise null.
			return frDate;
		}
	}

	@Override
	public boolean validate(FieldValue value) {

		if(!getBoolean("WV0_BAusDialog")) { //$NON-NLS-1$
			// Only with WV0_BAusDialog false is the raw value rebuilt with the session calendar;
			// the cast requires it to be a java.util.Date.
			value.setValue(DateValue.from((Date) value.getValue(), AppSession.getInstance().getConfiguration().getCalendar()));
		}

		return super.validate(value);
	}

	@Override
	public void registerListeners() {

		super.registerListeners();

		getField("WV0_BAusDialog").addListener(this); //$NON-NLS-1$
		((TableModel) getField("WM0_TblVeraenderungen")).addListener(this); //$NON-NLS-1$
		getField("WV0_NMenge").addListener(this); //$NON-NLS-1$
		getField("WV0_DtFaelligkeit").addListener(this); //$NON-NLS-1$
		((TableModel) getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_NArt"); //$NON-NLS-1$ //$NON-NLS-2$
		((TableModel) getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_DtVeraenderung"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void unregisterListeners() {
		super.unregisterListeners();
		// Each removal is null-guarded, so unregistering continues when a referenced field is
		// absent from the model.
		if(getField("WV0_BAusDialog") != null) { //$NON-NLS-1$
			getField("WV0_BAusDialog").removeListener(this); //$NON-NLS-1$
		}
		if(((TableModel) getField("WM0_TblVeraenderungen")) != null) { //$NON-NLS-1$
			((TableModel) getField("WM0_TblVeraenderungen")).removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_NMenge") != null) { //$NON-NLS-1$
			getField("WV0_NMenge").removeListener(this); //$NON-NLS-1$
		}
		if(getField("WV0_DtFaelligkeit") != null) { //$NON-NLS-1$
			getField("WV0_DtFaelligkeit").removeListener(this); //$NON-NLS-1$
		}
		if(((TableModel) getField("WM0_TblVeraenderungen")) != null) { //$NON-NLS-1$
			((TableModel) getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_NArt"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if(((TableModel) getField("WM0_TblVeraenderungen")) != null) { //$NON-NLS-1$
			((TableModel) getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_DtVeraenderung"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

}
