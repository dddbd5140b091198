/*
 * Holds the string field WV0_CBezeichnungKursliste as a plain value: every override only calls the
 * StringFieldModel implementation, so it neither derives its text from other fields nor listens to
 * any.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.StringFieldModel;
import ch.talterio.jfw.util.FieldValue;

/**
 * Model für das Field <code>WV0_CBezeichnungKursliste</code>.
 * 
 */
public class ListingDescription	extends StringFieldModel	implements FieldListener	 {
	public ListingDescription() {
		setFieldName("WV0_CBezeichnungKursliste");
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
