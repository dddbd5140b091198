/*
 * Text element registered as WE0_CKlSign. Each override only delegates to TextElement, adding no
 * validation rule and no listener of its own.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.elements.ModelElement;
import ch.talterio.jastine.elements.TextElement;
import ch.talterio.jfw.event.ValueChangeEvent;

public class SignField extends TextElement implements ModelElement {

	public SignField() {
		setName("WE0_CKlSign");
	}

	@Override
	public String getStringValue() {
		return super.getStringValue();
	}

	@Override
	public boolean validate(ValueChangeEvent pEvent) {
		return super.validate(pEvent);
	}

	@Override
	public void addDependencies() {
		super.addDependencies();
	}

	@Override
	public void removeDependencies() {
		super.removeDependencies();
	}

}
