/*
 * Presents the value of the sibling element WE0_NErtragTotal under the name
 * WE0_NErtragTotal_Ganzzahl. The number is read on each call, and any value stored in this element
 * itself is not used.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.elements.ModelElement;
import ch.talterio.jastine.elements.NumericElement;
import ch.talterio.jfw.event.ValueChangeEvent;

public class TotalIncomeField extends NumericElement implements ModelElement {

    public TotalIncomeField() {
        this.setName("WE0_NErtragTotal_Ganzzahl");
        this.setMaxLength(10);
        this.setGroup(5);
    }

    @Override
    public double getNumericValue() {
        double lret = getNumber("WE0_NErtragTotal");
        return lret;


    }

    @Override
    public boolean validate(ValueChangeEvent pEvent) {
        return super.validate(pEvent);
    }

    @Override
    public void addDependencies() {
        super.addDependencies();
        // Listening to WE0_NErtragTotal lets its changes reach this field. Removal is null-guarded
        // in case that element is gone.
        getElement("WE0_NErtragTotal").addListener(this);
    }

    @Override
    public void removeDependencies() {
        super.removeDependencies();
        if (getElement("WE0_NErtragTotal") != null)
            getElement("WE0_NErtragTotal").removeListener(this);
    }

}
