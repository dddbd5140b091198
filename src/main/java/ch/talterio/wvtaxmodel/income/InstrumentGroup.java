/*
 * Holds the string field WV0_CKlInstrumentGroup with no rules of its own: calculation, change
 * handling and listener registration all delegate to the inherited StringFieldModel, and no other
 * field is listened to.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.StringFieldModel;
import ch.talterio.jfw.util.FieldValue;

/**
 * Model für das Field <code>WV0_CKlInstrumentGroup</code>.
 * 
 */
public class InstrumentGroup	extends StringFieldModel	implements FieldListener	 {
	public InstrumentGroup() {
		setFieldName("WV0_CKlInstrumentGroup");
	}
	@Override
	public String calculateString() {
		return (super.calculateString());
	}
	@Override
	public boolean onFieldChanged(final FieldValue field) {
		return (super.onFieldChanged(field));
	}
	@Override
	public void registerListeners() {
		super.registerListeners();
	}
	@Override
	public void unregisterListeners() {
		super.unregisterListeners();
	}
}
