/*
 * Boolean element registered as WE0_BIstRetrozession. Every override, including the numeric value
 * read, just calls the BooleanElement method, so it adds no rules or listeners of its own.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.elements.BooleanElement;
import ch.talterio.jastine.elements.ModelElement;
import ch.talterio.jfw.event.ValueChangeEvent;

public class RetrocessionAmountField extends BooleanElement implements ModelElement  {

	public RetrocessionAmountField () {
		setName("WE0_BIstRetrozession");
	}

	@Override
	public double getNumericValue() {
		return super.getNumericValue();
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
