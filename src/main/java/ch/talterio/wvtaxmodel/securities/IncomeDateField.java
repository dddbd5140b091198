/*
 * Derives an income date from the sibling dates WE0_DtZinstermin and WE0_DtZahlbar, choosing
 * between them by the WV0_NKategorie and WV0_NWertart numbers of the grandparent element. The date
 * is computed on every read rather than stored. addDependencies subscribes the field to all four
 * inputs so that their changes reach it, and removeDependencies detaches it again.
 */
package ch.talterio.wvtaxmodel.securities;

import ch.talterio.jastine.elements.DateElement;
import ch.talterio.jastine.elements.ModelElement;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.event.ValueChangeEvent;

public class IncomeDateField extends DateElement implements ModelElement  {

    public IncomeDateField() {
        this.setName("WE0_DtErtragDatum");
        this.setGroup(5);
    }

    @Override
    public DateValue getDateValue() {
        // Kategorie is compared after truncation to int, so 3.9 counts as 3, while Wertart must
        // equal 2 exactly.
        double lKategorie = this.getParent().getParent().getNumber("WV0_NKategorie");
        double lWertart = this.getParent().getParent().getNumber("WV0_NWertart");

        if (lWertart == 2D){
            if ( new Double(lKategorie).intValue() == 3)
                return getDate("WE0_DtZinstermin");
            // With Wertart 2 and Kategorie 2 but no WE0_DtZahlbar, control falls through to the
            // Kategorie 5 check below and ends in null.
            if ( new Double(lKategorie).intValue()== 2 && getElement("WE0_DtZahlbar").hasValue())
                return getDate("WE0_DtZahlbar");
        }else {
            if ( new Double(lKategorie).intValue() == 3)
                return getDate("WE0_DtZinstermin");
            if ( new Double(lKategorie).intValue() == 2)
                return getDate("WE0_DtZinstermin");
        }
        if (new Double(lKategorie).intValue() == 5 && getElement("WE0_DtZahlbar").hasValue())
            return getDate("WE0_DtZahlbar");
        // Any other Kategorie, such as 1 or 4, yields no date.
        return null;
    }

    @Override
    public boolean validate(ValueChangeEvent pEvent) {
        return super.validate(pEvent);

    }

    @Override
    public void addDependencies() {
        super.addDependencies();
        getParent().getParent().getElement("WV0_NKategorie").addListener(this);
        getParent().getParent().getElement("WV0_NWertart").addListener(this);
        getElement("WE0_DtZinstermin").addListener(this);// Saven abhängig von Datum im Detail
        getElement("WE0_DtZahlbar").addListener(this);
    }

    @Override
    public void removeDependencies() {
        super.removeDependencies();
        // Null checks let removal run even when an input can no longer be found.
        if (this.getParent().getParent().getElement("WV0_NKategorie") != null)
            getParent().getParent().getElement("WV0_NKategorie").removeListener(this);
        if (this.getParent().getParent().getElement("WV0_NWertart") != null)
            getParent().getParent().getElement("WV0_NWertart").removeListener(this);
        if (this.getElement("WE0_DtZinstermin") != null)
            getElement("WE0_DtZinstermin").removeListener(this);
        if (this.getElement("WE0_DtZahlbar") != null)
            getElement("WE0_DtZahlbar").removeListener(this);
    }

}
