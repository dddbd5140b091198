/*
 * Shows the percentage from WE0_NPauschSteueranrechnungProzent under the name
 * WE0_NRueckbehaltProzent, but only while WE0_NRueckbehaltUSA has a value; otherwise it reports 0.
 * Both inputs are subscribed so that a change in either reaches this field.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.elements.ModelElement;
import ch.talterio.jastine.elements.NumericElement;
import ch.talterio.jfw.event.ValueChangeEvent;

public class WithholdingPercentField extends NumericElement implements ModelElement {

    public WithholdingPercentField() {
        this.setFormat("#,##0.##");
        this.setDecimals(2);

        this.setName("WE0_NRueckbehaltProzent");
        this.setGroup(5);
    }

    @Override
    public double getNumericValue() {
        double lRueckbehaltProzentAnzeigen = 0D;

        // Example: with 15 in WE0_NPauschSteueranrechnungProzent, an empty WE0_NRueckbehaltUSA
        // yields 0 and a filled one yields 15. The stored value of this element is never read.
        if (getElement("WE0_NRueckbehaltUSA").hasValue())
            lRueckbehaltProzentAnzeigen = getNumber("WE0_NPauschSteueranrechnungProzent");

        return lRueckbehaltProzentAnzeigen;
    }

    @Override
    public boolean validate(ValueChangeEvent pEvent) {
        return super.validate(pEvent);
    }

    @Override
    public void addDependencies() {
        super.addDependencies();
        getElement("WE0_NRueckbehaltUSA").addListener(this);
        getElement("WE0_NPauschSteueranrechnungProzent").addListener(this);
    }

    @Override
    public void removeDependencies() {
        super.removeDependencies();
        if (getElement("WE0_NRueckbehaltUSA") != null)
            getElement("WE0_NRueckbehaltUSA").removeListener(this);
        if (getElement("WE0_NPauschSteueranrechnungProzent") != null)
            getElement("WE0_NPauschSteueranrechnungProzent").removeListener(this);
    }

}
