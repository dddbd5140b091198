/*
 * Derives the date held in field WV0_DtZugang from the WV0_DtEmission date and the rows of table
 * WM0_TblVeraenderungen. calculateDate starts from the emission date and drops it when DateRange
 * rejects its time. If the table has any rows, it instead takes the WM0_DtVeraenderung of the
 * single row with WM0_NArt 1, and only when the quantity balance is zero; otherwise it yields
 * null. validate rebuilds user input with the session's tax year unless WV0_BAusDialog is true.
 * register attaches this field as a listener to every field and column it reads, and unregister
 * detaches that same set.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.common.convert.NumberConverter;
import ch.talterio.events.AppSession;
import ch.talterio.events.DateRange;
import ch.talterio.jastine.model.DateField;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.types.date.DateValue;
import ch.talterio.jfw.util.FieldValue;

import java.util.Date;
import java.util.Iterator;

public class AcquisitionDateField extends DateField implements FieldListener{
    
    public AcquisitionDateField(){
        setId("WV0_DtZugang");
    }
    
    /**
     * With an empty change table the range-checked emission date is returned unchanged. Once rows
     * exist, the emission date is never the result, because every branch below overwrites it with
     * a row date or null.
     */
    @Override
    public DateValue calculateDate(){
        getBoolean("WV0_BAusDialog");
        DateValue oNeuerZugang = getDate("WV0_DtEmission");
        int oVeraenderungenCount = ((TableModel) getContainer()
                .getTable("WM0_TblVeraenderungen")).getRowCount();
        
        // A null emission date skips the check, and a date whose time DateRange.isValid rejects is
        // treated as if none were set.
        if (oNeuerZugang != null){
            if (DateRange.isValid(oNeuerZugang.getTime()) == false){
                oNeuerZugang = null;
            }
        }
        
        if (oVeraenderungenCount > 0){
            
            // Quantity balance is WV0_NMenge minus the sumByType result for code 4 on column
            // WM0_NMenge, plus the result for code 8. For example, 100 - 100 + 0 = 0 lets the
            // change rows supply the date, while 100 - 40 + 0 = 60 clears it.
            double oAktualMenge = getDouble("WV0_NMenge")
                    - ((TableModel) getContainer()
                            .getTable("WM0_TblVeraenderungen")).sumByType("WM0_NMenge", 4)
                    + ((TableModel) getContainer()
                            .getTable("WM0_TblVeraenderungen"))
                                    .sumByType("WM0_NMenge", 8);
            if (oAktualMenge == 0){
                TableModel oTblVeraenderungen = (TableModel) getContainer()
                        .getTable("WM0_TblVeraenderungen");
                
                // the date is only taken over when exactly one change of type 1 exists
                Iterator oZugangsIter = oTblVeraenderungen.rowIterator();
                DateValue oDateBuffer = null;
                int oCounter = 0;
                // Counts rows of type 1 and keeps the date of the last one seen. The count, not
                // the buffer, decides the outcome, so two type-1 rows give null even though a date
                // was buffered.
                while (oZugangsIter.hasNext()){
                    TableRow oTblZugang = (TableRow) oZugangsIter.next();
                    double oNArt = NumberConverter
                            .toDouble(oTblZugang.getValue("WM0_NArt"));
                    // WM0_NArt is truncated to int, so both 1.0 and 1.7 count as type 1.
                    int oArt = (new Double(oNArt)).intValue();
                    if (oArt == 1){
                        oCounter = oCounter + 1;
                        oDateBuffer = oTblZugang.getDate("WM0_DtVeraenderung");
                    }
                }
                if (oCounter == 1){
                    oNeuerZugang = oDateBuffer;
                } else{
                    oNeuerZugang = null;
                }
            } else{
                oNeuerZugang = null;
            }
        }
        
        return oNeuerZugang;
    }
    
    @Override
    public boolean validate(FieldValue value) {
        // Unless WV0_BAusDialog is true, the raw Date in the value is replaced by a DateValue
        // created from it and the session's tax year. The inherited check below then sees that
        // rebuilt value.
        if (!getBoolean("WV0_BAusDialog")){
            value.setValue(DateValue.create(
                    (Date) value.getValue(),
                    AppSession.getInstance().getSettings().getTaxYear()));
        }
        
        boolean ABln = super.validate(value);
        return ABln;
    }
    
    @Override
    public void register() {
        super.register();
        getField("WV0_BAusDialog").addListener(this);
        getField("WV0_DtEmission").addListener(this);
        ((TableModel) getField("WM0_TblVeraenderungen")).addListener(this);
        getField("WV0_NMenge").addListener(this);
        ((TableModel) getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_NMenge");
        ((TableModel) getField("WM0_TblVeraenderungen")).addColumnListener(this,
                "WM0_DtVeraenderung");
        ((TableModel) getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_NArt");
        
    }
    
    /**
     * Each removal is guarded by a null check, so unregister still completes when some looked-up
     * fields are gone.
     */
    @Override
    public void unregister() {
        super.unregister();
        if (getField("WV0_BAusDialog") != null){
            getField("WV0_BAusDialog").removeListener(this);
        }
        if (getField("WV0_DtEmission") != null){
            getField("WV0_DtEmission").removeListener(this);
        }
        if (((TableModel) getField("WM0_TblVeraenderungen")) != null){
            ((TableModel) getField("WM0_TblVeraenderungen")).removeListener(this);
        }
        if (getField("WV0_NMenge") != null){
            getField("WV0_NMenge").removeListener(this);
        }
        if (((TableModel) getField("WM0_TblVeraenderungen")) != null){
            ((TableModel) getField("WM0_TblVeraenderungen")).removeColumnListener(this,
                    "WM0_NMenge");
        }
        if (((TableModel) getField("WM0_TblVeraenderungen")) != null){
            ((TableModel) getField("WM0_TblVeraenderungen")).removeColumnListener(this,
                    "WM0_DtVeraenderung");
        }
        if (((TableModel) getField("WM0_TblVeraenderungen")) != null){
            ((TableModel) getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_NArt");
        }
    }
}
