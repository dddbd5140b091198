/*
 * Declares the boolean field WV0_BIstNichtNeu. Its value, validation and listener hooks are plain
 * pass-throughs to BooleanField, so setting the name in the constructor is its only behaviour of
 * its own.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jfw.value.FieldValue;

public class IsNotNewFlag extends BooleanField implements FieldListener {

	public IsNotNewFlag() {
		setFieldName("WV0_BIstNichtNeu");
	}
	

	@Override
	public double getValue() {
		return super.getValue();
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
