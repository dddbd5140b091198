/*
 * Declares the string field WV0_CBezeichnungFormular with partly-due reason 70. Every override
 * only forwards to StringField, so the label, validation and listener behaviour are those of the
 * base class.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.StringField;
import ch.talterio.jfw.value.FieldValue;

public class FormDescriptionLabel extends StringField implements FieldListener {

	public FormDescriptionLabel() {
		setFieldName("WV0_CBezeichnungFormular");
        setPartlyDueReason(70);
	}
	

	@Override
	public String getLabel() {
		return super.getLabel();
	}


	@Override
	@SuppressWarnings("unused")
	public boolean validate(FieldValue fld) {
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
}
